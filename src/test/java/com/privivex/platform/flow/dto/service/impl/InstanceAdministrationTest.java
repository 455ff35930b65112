/*
 * Starts one flow per test, with an eight-character suffix of its own on every user id, calls one
 * administrative operation of the instance producer, and reads the outcome straight from the
 * PT_FLOW tables with JdbcTemplate. The tasks helper squeezes all task rows into one string, so a
 * single assertion checks every approver's status, result and message type. As these tests read
 * them, the instance status is 1 while running, 2 after finish, 5 after cancel and 6 after
 * withdrawal. A task is 0 before it starts, 1 while running and 2 when done; messages are DB on
 * running tasks, YB on closed ones, DY for readers and FQ for the starter.
 */
package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.LoginUtils;
import com.privivex.platform.base.utils.SecurityUserBeanInfo;
import com.privivex.platform.flow.dto.MonitorSettingDto;
import com.privivex.platform.flow.dto.service.InstanceDtoServiceCustomer;
import com.privivex.platform.flow.service.MonitorSettingService;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The administrator's moves, withdrawal, readers, reminders and node changes through the instance producer,
 * against MariaDB: a flow of three nodes (starter s, approvers a and b together, c).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class InstanceAdministrationTest {

	@Autowired
	private InstanceDtoServiceCustomer instance;
	@Autowired
	private DataSource dataSource;
	@Autowired
	private MonitorSettingService monitorSettingService;

	/**
	 * postMultiPerson "2" makes a and b approve together, and retract is passed through as given.
	 * The answer's result is JSON whose instanceId is returned.
	 */
	private String start(String u, boolean retract) throws Exception {
		String json = "{\"name\":\"报销 " + u + "\",\"businessId\":\"biz" + u + "\",\"flId\":\"fl" + u + "\",\"retract\":" + retract
				+ ",\"postMultiPerson\":\"2\",\"acDtoList\":["
				+ "{\"id\":\"n1\",\"acName\":\"发起\",\"postList\":[{\"postName\":\"员工\",\"userList\":[{\"id\":\"s" + u + "\",\"name\":\"发起人\"}]}]},"
				+ "{\"id\":\"n2\",\"acName\":\"部门审批\",\"postList\":[{\"postName\":\"经理\",\"userList\":[{\"id\":\"a" + u + "\",\"name\":\"甲\"},{\"id\":\"b" + u + "\",\"name\":\"乙\"}]}]},"
				+ "{\"id\":\"n3\",\"acName\":\"总经理审批\",\"postList\":[{\"postName\":\"总经理\",\"userList\":[{\"id\":\"c" + u + "\",\"name\":\"丙\"}]}]}]}";
		return (String) JacksonUtils.fromJson(result(instance.saveAllInstanceData(null, json, null)).getResult(), Map.class).get("instanceId");
	}

	/**
	 * Builds a new JdbcTemplate over the test's DataSource for each query; nothing is kept between
	 * calls.
	 */
	private JdbcTemplate jdbc() {
		return new JdbcTemplate(dataSource);
	}

	/** the task status, result and message type of each approver, in order: "s:2/START/FQ a:1/null/DB ..." */
	private String tasks(String instanceId) {
		StringBuilder sb = new StringBuilder();
		// LEFT(participant_id, 1) keeps the letter in front of the suffix. Every id shares the
		// suffix, so ordering by participant_id sorts by letter: a, b, c or their replacements,
		// then s. The LEFT JOIN keeps tasks that have no message, shown as null.
		for (Map<String, Object> row : jdbc().queryForList("SELECT LEFT(g.participant_id, 1) p, t.status, t.task_result, m.op_type FROM PT_FLOW_INSTANCE_TASK t"
				+ " JOIN PT_FLOW_INSTANCE_GROUP g ON g.id = t.group_id LEFT JOIN PT_FLOW_SYS_NOTICE_MSG m ON m.id = t.msg_id"
				+ " WHERE t.instance_id = ? ORDER BY g.participant_id", instanceId)) {
			sb.append(row.get("p")).append(':').append(row.get("status")).append('/').append(row.get("task_result")).append('/').append(row.get("op_type")).append(' ');
		}
		return sb.toString().trim();
	}

	private String status(String instanceId) {
		return jdbc().queryForObject("SELECT status FROM PT_FLOW_INSTANCE WHERE id = ?", String.class, instanceId);
	}

	/** a retractable flow nobody has approved is withdrawn: its to-dos are gone; once someone approved, nothing changes */
	@Test
	public void withDrawFlow() throws Exception {
		// Eight characters of a UUID make the user ids unique in the shared tables.
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, true);
		// The withdrawal answers the new status as its result.
		assertEquals("6", result(instance.withDrawFlow(null, id)).getResult());
		assertEquals("6", status(id));
		// Every approver's task goes back to not started with its message gone, while the
		// starter's task stays done.
		assertEquals("a:0/null/null b:0/null/null c:0/null/null s:2/START/FQ", tasks(id));

		String v = IDGenerator.getUUID().substring(0, 8);
		String approved = start(v, true);
		// Only one group has this participant, so queryForObject finds a's single task.
		String task = jdbc().queryForObject("SELECT t.id FROM PT_FLOW_INSTANCE_TASK t JOIN PT_FLOW_INSTANCE_GROUP g ON g.id = t.group_id WHERE g.participant_id = ?",
				String.class, "a" + v);
		// With the approvers working together, a's approval leaves the node waiting on b, yet it
		// is enough for the withdrawal to be refused.
		instance.approval(null, "{\"instanceId\":\"" + approved + "\",\"taskId\":\"" + task + "\",\"operationType\":\"basic-operation-type-001\"}");
		// The snapshot lets the test prove that the refused withdrawal changed no task.
		String before = tasks(approved);
		assertTrue(result(instance.withDrawFlow(null, approved)).getResult().startsWith("流程不能撤回"));
		assertEquals("1", status(approved));
		assertEquals(before, tasks(approved));
	}

	/** finish: the running tasks are done and the instance finished; cancel: the same, invalid */
	@Test
	public void finishAndCancel() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// finishApproval ends the flow at once. The running tasks of a and b are closed as
		// FINISHFLOW with done messages, and c is never started.
		assertTrue(result(instance.finishApproval(null, id)).isSucess());
		assertEquals("2", status(id));
		assertEquals("a:2/FINISHFLOW/YB b:2/FINISHFLOW/YB c:0/null/null s:2/START/FQ", tasks(id));
		assertNotNull(jdbc().queryForObject("SELECT end_date FROM PT_FLOW_INSTANCE WHERE id = ?", Object.class, id));

		String v = IDGenerator.getUUID().substring(0, 8);
		String cancelled = start(v, false);
		assertTrue(result(instance.cancelInstance(null, cancelled)).isSucess());
		// Cancelling marks the same two tasks INVALID and sets the instance to 5.
		assertEquals("5", status(cancelled));
		assertEquals("a:2/INVALID/YB b:2/INVALID/YB c:0/null/null s:2/START/FQ", tasks(cancelled));
	}

	/** skipping the current approvers moves the flow on to the next node */
	@Test
	public void skipCurrentApprover() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		assertTrue(result(instance.skipCurrentApprover(null, id)).isSucess());
		assertEquals("a:2/SKIPCURRENT/YB b:2/SKIPCURRENT/YB c:1/null/DB s:2/START/FQ", tasks(id));
		// current_approvers now names only the next node's approver.
		assertEquals("丙", jdbc().queryForObject("SELECT current_approvers FROM PT_FLOW_INSTANCE WHERE id = ?", String.class, id));
	}

	/**
	 * Expects exactly one group row for the participant, which the unique suffix gives.
	 */
	private String groupOf(String approverId) {
		return jdbc().queryForObject("SELECT id FROM PT_FLOW_INSTANCE_GROUP WHERE participant_id = ?", String.class, approverId);
	}

	/**
	 * Reads one string column from every row the query returns.
	 */
	private List<String> strings(String sql, Object... args) {
		return jdbc().queryForList(sql, String.class, args);
	}

	/** the given users may read the instance and get a to-read message; an empty list changes nothing */
	@Test
	public void passAndRead() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// The readers are a JSON array of users with id and name. Each reader gets an accessible
		// row and one DY message.
		assertTrue(result(instance.passAndRead(null, id, "[{\"id\":\"r" + u + "\",\"name\":\"读者\"}]")).isSucess());
		assertEquals(Arrays.asList("r" + u), strings("SELECT user_id FROM PT_FLOW_INSTANCE_ACCESSIBLE WHERE instance_id = ?", id));
		assertEquals(Arrays.asList("DY"), strings("SELECT op_type FROM PT_FLOW_SYS_NOTICE_MSG WHERE user_id = ?", "r" + u));
		// Counts every message in the table, so the empty call can be shown to add none anywhere.
		int messages = jdbc().queryForObject("SELECT COUNT(*) FROM PT_FLOW_SYS_NOTICE_MSG", Integer.class);
		instance.passAndRead(null, id, "[]");
		assertEquals(1, strings("SELECT user_id FROM PT_FLOW_INSTANCE_ACCESSIBLE WHERE instance_id = ?", id).size());
		assertEquals(messages, jdbc().queryForObject("SELECT COUNT(*) FROM PT_FLOW_SYS_NOTICE_MSG", Integer.class).intValue());
	}

	/** the readers of one type on the instance are replaced by the given ones */
	@Test
	public void updateReader() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// The first call sets reader r under the type T plus suffix. The second must replace r
		// with q, leaving one row whose node_id holds the type.
		instance.updateReader(null, "T" + u, id, "[{\"id\":\"r" + u + "\",\"name\":\"读者\"}]");
		assertTrue(result(instance.updateReader(null, "T" + u, id, "[{\"id\":\"q" + u + "\",\"name\":\"读者\"}]")).isSucess());
		assertEquals(Arrays.asList("q" + u + "/T" + u), strings("SELECT CONCAT(user_id, '/', node_id) FROM PT_FLOW_INSTANCE_ACCESSIBLE WHERE instance_id = ?", id));
	}

	/** the current approvers get a new to-do message in place of the old one */
	@Test
	public void remind() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// These are the two message ids of the running tasks of a and b; the IN (?, ?) below
		// matches exactly these two.
		List<String> before = strings("SELECT msg_id FROM PT_FLOW_INSTANCE_TASK WHERE instance_id = ? AND status = '1'", id);
		assertTrue(result(instance.remind(null, id)).isSucess());
		assertEquals("a:1/null/DB b:1/null/DB c:0/null/null s:2/START/FQ", tasks(id));
		// The tasks stay running with DB messages, but their message ids are new and the old
		// messages are deleted.
		assertTrue(Collections.disjoint(before, strings("SELECT msg_id FROM PT_FLOW_INSTANCE_TASK WHERE instance_id = ? AND status = '1'", id)));
		assertEquals(0, strings("SELECT id FROM PT_FLOW_SYS_NOTICE_MSG WHERE id IN (?, ?)", before.toArray()).size());
	}

	/** a running approver's replacement takes over the to-do; a later approver is just renamed */
	@Test
	public void updateApprover() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// b, who is running, is replaced by d, and c, not yet started, by e. Each change names the
		// instance, the group and the new approver.
		assertTrue(result(instance.updateApprover(null, "[{\"instanceId\":\"" + id + "\",\"groupId\":\"" + groupOf("b" + u) + "\",\"approverId\":\"d" + u
				+ "\",\"approverName\":\"丁\"},{\"instanceId\":\"" + id + "\",\"groupId\":\"" + groupOf("c" + u) + "\",\"approverId\":\"e" + u + "\",\"approverName\":\"戊\"}]")).isSucess());
		// d inherits b's running task and to-do message, while e's task is still not started and
		// gets no message.
		assertEquals("a:1/null/DB d:1/null/DB e:0/null/null s:2/START/FQ", tasks(id));
		assertEquals(Arrays.asList("a" + u, "d" + u), strings("SELECT user_id FROM PT_FLOW_SYS_NOTICE_MSG WHERE op_type = 'DB' AND url LIKE ? ORDER BY user_id", "%" + id + "%"));
		// current_approvers now lists the running approvers, the replacement included.
		assertEquals("甲,丁", jdbc().queryForObject("SELECT current_approvers FROM PT_FLOW_INSTANCE WHERE id = ?", String.class, id));
	}

	/** a task's comment is replaced */
	@Test
	public void updateApprovalComments() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// The starter's group has one task, and that is the one whose comment is changed.
		String task = jdbc().queryForObject("SELECT id FROM PT_FLOW_INSTANCE_TASK WHERE group_id = ?", String.class, groupOf("s" + u));
		assertTrue(result(instance.updateApprovalComments(null, "[{\"taskId\":\"" + task + "\",\"taskComments\":\"改后的意见\"}]")).isSucess());
		assertEquals("改后的意见", jdbc().queryForObject("SELECT task_comments FROM PT_FLOW_INSTANCE_TASK WHERE id = ?", String.class, task));
	}

	/** the instance is kept in the current user's collection */
	@Test
	public void collection() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// The collection row takes its user_id from the loginName set on LoginUtils. The finally
		// clears the user so that later tests run without one.
		LoginUtils.setSecurityUserBeanInfo(JacksonUtils.fromJson("{\"securityUserDto\":{\"loginName\":\"l" + u + "\"}}", SecurityUserBeanInfo.class));
		try {
			assertTrue(result(instance.collection(null, id)).isSucess());
		} finally {
			LoginUtils.setSecurityUserBeanInfo(null);
		}
		assertEquals(Arrays.asList("l" + u), strings("SELECT user_id FROM PT_FLOW_INSTANCE_COLLECTION WHERE instance_id = ?", id));
	}

	/** a setting that monitors the flow at its start: each monitor it names gets one to-read message */
	@Test
	public void monitorsAtFlowStart() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		MonitorSettingDto setting = new MonitorSettingDto();
		setting.setId("-1");
		setting.setMonitorType("TEMPLATE");
		setting.setStatus("0");
		// The setting is active from an hour before now to an hour after, so the flow started
		// below falls inside it.
		setting.setStartTime(new Timestamp(System.currentTimeMillis() - 3600000));
		setting.setEndTime(new Timestamp(System.currentTimeMillis() + 3600000));
		// The flow code matches the flId that start gives, and FLOW_START is the point being
		// monitored.
		setting.setFlowList(Arrays.asList(Collections.singletonMap("code", "fl" + u)));
		setting.setPointList(Arrays.asList(Collections.singletonMap("pointId", "FLOW_START")));
		// The same monitor is named twice, yet exactly one DY message is expected, so the
		// duplicate must collapse.
		setting.setMonitorList(Arrays.asList(Collections.singletonMap("id", "m" + u), Collections.singletonMap("id", "m" + u)));
		// Saved before the flow starts, since the message is expected from the start itself.
		monitorSettingService.saveAllSettingData(setting);
		String id = start(u, false);
		assertEquals(Arrays.asList("DY"), strings("SELECT op_type FROM PT_FLOW_SYS_NOTICE_MSG WHERE user_id = ? AND url LIKE ?", "m" + u, "%" + id + "%"));
	}

	private List<Map<String, Object>> records(String json) {
		// The result is a JSON array, read as a list of maps.
		return JacksonUtils.fromJson(result(json).getResult(), ArrayList.class, Map.class);
	}

	/** a new node's records: new ids, not started */
	@Test
	public void createAc() throws Exception {
		List<Map<String, Object>> created = records(instance.createAc(null, "{\"acName\":\"财务审批\",\"preAcIds\":\"x\",\"postList\":[{\"postName\":\"财务\",\"userList\":[{\"id\":\"f1\",\"name\":\"财务甲\"},{\"id\":\"f2\",\"name\":\"财务乙\"}]}]}"));
		// One record per user: two users give two records that share one postId.
		assertEquals(2, created.size());
		Map<String, Object> second = created.get(1);
		// The second record carries approverSeq 2, taskStatus 0 for not started and taskType 2,
		// next to the name, preAcIds and post that were given.
		assertEquals("财务审批/x/财务/财务乙/2/0/2", second.get("acName") + "/" + second.get("preAcIds") + "/" + second.get("postName") + "/" + second.get("approverName") + "/"
				+ second.get("approverSeq") + "/" + second.get("taskStatus") + "/" + second.get("taskType"));
		assertEquals(created.get(0).get("postId"), second.get("postId"));
		// Each record gets a fresh taskId of 32 characters.
		assertEquals(32, ((String) second.get("taskId")).length());
	}

	/** a created node is put between the second and the last node, the last node is dropped: the flow goes on to the new node */
	@Test
	public void adjustAc() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, false);
		// Four records come back: s, a, b and c, in that order.
		List<Map<String, Object>> list = records(instance.queryApprovalList(null, id, "PC"));
		Map<String, Object> second = list.get(1);
		// The new node follows the second node, whose acId becomes its preAcIds.
		List<Map<String, Object>> created = records(instance.createAc(null, "{\"acName\":\"财务审批\",\"preAcIds\":\"" + second.get("acId")
				+ "\",\"postList\":[{\"postId\":\"pf" + u + "\",\"postName\":\"财务\",\"userList\":[{\"id\":\"f" + u + "\",\"name\":\"财务甲\"}]}]}"));
		// Dropping record 3 removes c's node, and records 1 and 2, for a and b, now lead to the
		// new node.
		list.remove(3);
		list.get(1).put("nextAcIds", created.get(0).get("acId"));
		list.get(2).put("nextAcIds", created.get(0).get("acId"));
		list.addAll(created);
		// adjustAc takes the whole edited list as JSON: afterwards c's task is gone and f waits,
		// not started.
		assertTrue(result(instance.adjustAc(null, JacksonUtils.toJson(list))).isSucess());
		assertEquals("a:1/null/DB b:1/null/DB f:0/null/null s:2/START/FQ", tasks(id));
		assertEquals(Arrays.asList("发起", "部门审批", "财务审批"), strings("SELECT ac_name FROM PT_FLOW_INSTANCE_AC WHERE instance_id = ? ORDER BY ac_px", id));
		// Skipping a and b now moves the flow on to f instead of c.
		instance.skipCurrentApprover(null, id);
		assertEquals("a:2/SKIPCURRENT/YB b:2/SKIPCURRENT/YB f:1/null/DB s:2/START/FQ", tasks(id));
		// the new approver keeps the organisation post given to createAc
		assertTrue(result(instance.queryListByApprover(null, "{\"participantId\":\"f" + u + "\",\"postId\":\"pf" + u + "\"}")).getResult().contains(id));
	}
}
