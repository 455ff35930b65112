package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.service.InstanceDtoServiceCustomer;
import com.privivex.platform.flow.exception.FlowException;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The engine's operations through the instance producer as the program wires it, against MariaDB:
 * assist, reply, talk to the starter, transfer, return, withdraw a task, restart.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class InstanceOperationsTest {

	@Autowired
	private InstanceDtoServiceCustomer instance;
	@Autowired
	private DataSource dataSource;

	/** starts a flow: starter s (copied to cc), a post of a and b (all together, or the people given), a last node c */
	private String start(String u, String dept, String extra) {
		String json = "{\"name\":\"报销 " + u + "\",\"businessId\":\"biz" + u + "\",\"postMultiPerson\":\"2\",\"userNote\":\"请审批\"" + extra + ",\"acDtoList\":["
				+ "{\"id\":\"n1\",\"acName\":\"发起\",\"postList\":[{\"postName\":\"员工\",\"userList\":[{\"id\":\"s" + u + "\",\"name\":\"发起人\"}]}],"
				+ "\"ccPerson\":[{\"id\":\"cc" + u + "\",\"name\":\"抄送\"}]},"
				+ "{\"id\":\"n2\",\"acName\":\"部门审批\",\"postList\":[{\"postName\":\"经理\",\"userList\":[" + dept + "]}]},"
				+ "{\"id\":\"n3\",\"acName\":\"总经理审批\",\"postList\":[{\"postName\":\"总经理\",\"userList\":[{\"id\":\"c" + u + "\",\"name\":\"丙\"}]}]}]}";
		DubboServiceResultInfo started = result(instance.saveAllInstanceData(null, json, null));
		assertTrue(started.isSucess());
		return (String) JacksonUtils.fromJson(started.getResult(), Map.class).get("instanceId");
	}

	private String start(String u) {
		return start(u, "{\"id\":\"a" + u + "\",\"name\":\"甲\"},{\"id\":\"b" + u + "\",\"name\":\"乙\"}", "");
	}

	private JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource);
	}

	/** the approver's tasks, open ones first, then the latest: status, type, comments, message id */
	private List<Map<String, Object>> tasks(String instanceId, String approverId) {
		return jdbc().queryForList("SELECT t.id, t.status, t.task_type, t.task_comments, t.msg_id FROM PT_FLOW_INSTANCE_TASK t"
				+ " JOIN PT_FLOW_INSTANCE_GROUP g ON g.id = t.group_id WHERE t.instance_id = ? AND g.participant_id = ? ORDER BY t.end_time IS NULL DESC, t.start_time DESC, g.approver_seq DESC",
				instanceId, approverId);
	}

	private Object task(String instanceId, String approverId, String column) {
		return tasks(instanceId, approverId).get(0).get(column);
	}

	/** the op type of the approver's latest task's message (DB to do, YB done) */
	private String message(String instanceId, String approverId) {
		return jdbc().queryForObject("SELECT op_type FROM PT_FLOW_SYS_NOTICE_MSG WHERE id = ?", String.class, task(instanceId, approverId, "msg_id"));
	}

	private int messages(String instanceId, String userId, String opType) {
		return jdbc().queryForObject("SELECT COUNT(*) FROM PT_FLOW_SYS_NOTICE_MSG WHERE user_id = ? AND op_type = ? AND url LIKE ?", Integer.class, userId, opType,
				"%instanceId=" + instanceId + "%");
	}

	private DubboServiceResultInfo approve(String instanceId, String approverId, String operationType, String more) {
		return result(instance.approval(null, "{\"instanceId\":\"" + instanceId + "\",\"taskId\":\"" + task(instanceId, approverId, "id") + "\",\"operationType\":\""
				+ operationType + "\",\"operationName\":\"op\",\"userNote\":\"ok\"" + more + "}"));
	}

	private Map<String, Object> row(String instanceId) {
		return jdbc().queryForMap("SELECT * FROM PT_FLOW_INSTANCE WHERE id = ?", instanceId);
	}

	/** assist: each assister gets a running assist task with a to-do, the approver's own task goes on in a copy */
	@Test
	public void assist() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		assertTrue(approve(id, "a" + u, "basic-operation-type-004", ",\"assisters\":\"x" + u + ",y" + u + "\",\"assistersName\":\"X,Y\"").isSucess());
		assertEquals("1", task(id, "x" + u, "status"));
		assertEquals("3", task(id, "y" + u, "task_type"));
		assertEquals("DB", message(id, "y" + u));
		assertEquals("协办到【X,Y】:ok", tasks(id, "a" + u).get(1).get("task_comments"));
		assertEquals("1", task(id, "a" + u, "status"));
		assertEquals("COOPERATE", jdbc().queryForObject("SELECT operate_type FROM PT_FLOW_INSTANCE_OPERATE_LOG WHERE instance_id = ? AND operate_type = 'COOPERATE'",
				String.class, id));
	}

	/** reply: the assister's task is finished with the reply and its to-do done; the approver then goes on */
	@Test
	public void reply() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		approve(id, "a" + u, "basic-operation-type-004", ",\"assisters\":\"x" + u + "\",\"assistersName\":\"X\"");
		assertTrue(approve(id, "x" + u, "basic-operation-type-005", "").isSucess());
		assertEquals("2", task(id, "x" + u, "status"));
		assertEquals("【回复：甲】 意见：ok", task(id, "x" + u, "task_comments"));
		assertEquals("YB", message(id, "x" + u));
		approve(id, "a" + u, "basic-operation-type-001", "");
		approve(id, "b" + u, "basic-operation-type-001", "");
		assertEquals("1", task(id, "c" + u, "status"));
	}

	/** talk to the starter: a running starter task after the approver; the starter's reply hands the task back */
	@Test
	public void talkToStarter() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		assertTrue(approve(id, "a" + u, "basic-operation-type-006", "").isSucess());
		assertEquals("1", task(id, "s" + u, "status"));
		assertEquals("DB", message(id, "s" + u));
		assertEquals("YB", message(id, "a" + u));
		assertEquals("发起人,乙", row(id).get("current_approvers"));
		assertTrue(approve(id, "s" + u, "basic-operation-type-005", "").isSucess());
		assertEquals("1", task(id, "a" + u, "status"));
		assertEquals("DB", message(id, "a" + u));
		assertEquals("2", task(id, "s" + u, "status"));
	}

	/** transfer: the approver's task ends with the transfer comment, the transferee's task runs with a to-do */
	@Test
	public void transfer() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		assertTrue(approve(id, "a" + u, "basic-operation-type-002", ",\"transferId\":\"t" + u + "\",\"transferName\":\"丁\"").isSucess());
		assertEquals("【转办到：丁】意见：ok", task(id, "a" + u, "task_comments"));
		assertEquals("YB", message(id, "a" + u));
		assertEquals("1", task(id, "t" + u, "status"));
		assertEquals("DB", message(id, "t" + u));
		assertEquals("丁,乙", row(id).get("current_approvers"));
	}

	/** return to an earlier approver (from queryApproverBeReturn): the path from there is rebuilt and runs again to the end */
	@Test
	public void returnToApprover() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		approve(id, "a" + u, "basic-operation-type-001", "");
		approve(id, "b" + u, "basic-operation-type-001", "");
		List<?> targets = JacksonUtils.fromJson(result(instance.queryApproverBeReturn(null, id, (String) task(id, "c" + u, "id"))).getResult(), List.class);
		assertEquals(3, targets.size());
		Map<?, ?> target = (Map<?, ?>) targets.get(1);
		assertEquals("甲", target.get("returnApproverName"));
		assertTrue(approve(id, "c" + u, "basic-operation-type-003",
				",\"returnApprover\":\"" + target.get("returnApprover") + "\",\"returnApproverName\":\"甲\"").isSucess());
		assertEquals("打回到【甲】:ok", tasks(id, "c" + u).get(0).get("task_comments"));
		assertEquals("1", task(id, "a" + u, "status"));
		assertEquals("DB", message(id, "a" + u));
		assertEquals(2, tasks(id, "a" + u).size());
		assertEquals(5, jdbc().queryForObject("SELECT COUNT(*) FROM PT_FLOW_INSTANCE_AC WHERE instance_id = ?", Integer.class, id).intValue());
		approve(id, "a" + u, "basic-operation-type-001", "");
		approve(id, "b" + u, "basic-operation-type-001", "");
		approve(id, "c" + u, "basic-operation-type-001", "");
		assertEquals("2", row(id).get("status"));
	}

	/** return from one of a node's two posts: the other post's running task and to-do go, the comment names the approver from the records */
	@Test
	public void returnBesideARunningPost() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String json = "{\"name\":\"报销 " + u + "\",\"postMultiPerson\":\"2\",\"acDtoList\":["
				+ "{\"id\":\"n1\",\"acName\":\"发起\",\"postList\":[{\"postName\":\"员工\",\"userList\":[{\"id\":\"s" + u + "\",\"name\":\"发起人\"}]}]},"
				+ "{\"id\":\"n2\",\"acName\":\"部门审批\",\"postList\":[{\"postName\":\"经理\",\"userList\":[{\"id\":\"a" + u + "\",\"name\":\"甲\"}]}]},"
				+ "{\"id\":\"n3\",\"acName\":\"会签\",\"postList\":[{\"postName\":\"财务\",\"userList\":[{\"id\":\"c" + u + "\",\"name\":\"丙\"}]},"
				+ "{\"postName\":\"法务\",\"userList\":[{\"id\":\"d" + u + "\",\"name\":\"丁\"}]}]}]}";
		String id = (String) JacksonUtils.fromJson(result(instance.saveAllInstanceData(null, json, null)).getResult(), Map.class).get("instanceId");
		approve(id, "a" + u, "basic-operation-type-001", "");
		Map<?, ?> target = (Map<?, ?>) JacksonUtils.fromJson(result(instance.queryApproverBeReturn(null, id, (String) task(id, "c" + u, "id"))).getResult(), List.class).get(1);
		assertTrue(approve(id, "c" + u, "basic-operation-type-003", ",\"returnApprover\":\"" + target.get("returnApprover") + "\"").isSucess());
		assertEquals("打回到【甲】:ok", tasks(id, "c" + u).get(tasks(id, "c" + u).size() - 1).get("task_comments"));
		assertTrue(tasks(id, "d" + u).isEmpty());
		assertEquals(0, messages(id, "d" + u, "DB"));
		assertEquals("1", task(id, "a" + u, "status"));
	}

	/** return to the starter: the instance is rejected, unfinished rows go, the starter gets a to-read; started again with the
	 * rejected instance's records, the new one's cc persons get their to-read */
	@Test
	public void returnToStarter() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		approve(id, "a" + u, "basic-operation-type-001", "");
		String starter = (String) ((Map<?, ?>) JacksonUtils.fromJson(result(instance.queryApproverBeReturn(null, id, (String) task(id, "b" + u, "id"))).getResult(),
				List.class).get(0)).get("returnApprover");
		assertTrue(approve(id, "b" + u, "basic-operation-type-003", ",\"returnApprover\":\"" + starter + "\",\"returnApproverName\":\"发起人\"").isSucess());
		assertEquals("4", row(id).get("status"));
		assertEquals(1, messages(id, "s" + u, "DY"));
		assertTrue(tasks(id, "c" + u).isEmpty());
		String again = start(u, "{\"id\":\"a" + u + "\",\"name\":\"甲\"}", ",\"instanceIdBeforeReturn\":\"" + id + "\"");
		assertEquals(1, messages(again, "cc" + u, "DY"));
	}

	/** withdraw: the approver who just acted gets the running task again, the next approver's task and to-do go */
	@Test
	public void withdrawTask() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		approve(id, "a" + u, "basic-operation-type-001", "");
		Thread.sleep(1100);
		approve(id, "b" + u, "basic-operation-type-001", "");
		assertEquals("success", result(instance.withDrawTask(null, id, (String) task(id, "b" + u, "id"))).getResult());
		assertEquals("1", task(id, "b" + u, "status"));
		assertEquals("DB", message(id, "b" + u));
		assertEquals(Arrays.asList(null, null, null, null), new ArrayList<Object>(jdbc().queryForMap("SELECT task_result, task_result_name, task_comments, end_time"
				+ " FROM PT_FLOW_INSTANCE_TASK WHERE id = ?", task(id, "b" + u, "id")).values()));
		assertTrue(tasks(id, "c" + u).isEmpty());
		assertEquals(0, messages(id, "c" + u, "DB"));
		assertEquals("乙", row(id).get("current_approvers"));
		approve(id, "b" + u, "basic-operation-type-001", "");
		assertEquals("1", task(id, "c" + u, "status"));
	}

	/** a withdraw after the next approver has acted answers so and changes nothing */
	@Test
	public void withdrawAfterNextActed() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "{\"id\":\"a" + u + "\",\"name\":\"甲\"}", "");
		Thread.sleep(1100);
		approve(id, "a" + u, "basic-operation-type-001", "");
		approve(id, "c" + u, "basic-operation-type-001", "");
		assertEquals("后续审批人已处理，不能撤回", result(instance.withDrawTask(null, id, (String) task(id, "a" + u, "id"))).getResult());
		assertEquals("2", task(id, "a" + u, "status"));
		assertEquals("2", row(id).get("status"));
	}

	/** restart: a flow hung up at a post without approvers is released and goes on */
	@Test
	public void restart() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "", ",\"approvalPersonIsNull\":\"HANGUP\"");
		assertEquals("3", row(id).get("status"));
		assertEquals("0", task(id, "c" + u, "status"));
		assertTrue(result(instance.flowRestart(null, id)).isSucess());
		assertEquals("1", row(id).get("status"));
		assertEquals("1", task(id, "c" + u, "status"));
		assertEquals(1, messages(id, "c" + u, "DB"));
	}

	/** a restart of a flow that is not hung up fails in the producer and changes nothing */
	@Test
	public void restartNotHungUp() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u);
		try {
			instance.flowRestart(null, id);
			fail();
		} catch (FlowException e) {
			assertEquals("1", row(id).get("status"));
			assertEquals("1", task(id, "a" + u, "status"));
		}
	}
}
