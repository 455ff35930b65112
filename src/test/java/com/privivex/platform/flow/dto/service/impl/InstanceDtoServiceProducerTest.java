/*
 * Starts flows whose business object names a callback, then drives them through the instance
 * producer. It checks the task and instance rows in the database, what the im bean received and
 * the notices the businessSystem bean records. start saves the business object first, because the
 * instance JSON refers to its id. The postMultiPerson strategy decides how a node's two approvers
 * work: "1" one after the other, "2" together, "3" the first to act completes the post. task,
 * taskStatus and row read the outcome by instance and participant, and every suffix is unique to
 * one call.
 */
package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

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

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.business.BusinessSystemStandIn;
import com.privivex.platform.flow.dto.service.InstanceDtoServiceCustomer;
import com.privivex.platform.flow.entity.BusinessObject;
import com.privivex.platform.flow.service.BusinessObjectService;
import com.privivex.platform.flow.operation.OperationFactory;
import com.privivex.platform.flow.operation.OperationType;
import com.privivex.platform.flow.utils.ConfigurationUtil;
import com.privivex.platform.im.ImServerStandIn;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The flow engine through the instance producer as the program wires it, against MariaDB: a flow of
 * three nodes (starter, one post of two approvers, a last node).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class InstanceDtoServiceProducerTest {

	@Autowired
	private InstanceDtoServiceCustomer instance;
	@Autowired
	private BusinessObjectService businessObjectService;
	@Autowired
	private ImServerStandIn im;
	@Autowired
	private BusinessSystemStandIn businessSystem;
	@Autowired
	private DataSource dataSource;

	/** starts a flow whose business object calls the business system stand-in back; answers its id */
	private String start(String strategy, String u) throws Exception {
		BusinessObject object = new BusinessObject();
		object.setCode("bo" + u);
		// The callback class comes from configuration, and the start answer must join it with the
		// method as callbackUrl.
		object.setCallbackClass(ConfigurationUtil.getValue("businessSystem.callback"));
		object.setCallbackMethod("flowNotice");
		businessObjectService.save(object);
		// userNote becomes the starter's comment, which recordLists reads back. Only n2 carries an
		// approval type.
		String json = "{\"name\":\"报销 " + u + "\",\"businessId\":\"biz" + u + "\",\"businessObjectId\":\"" + object.getId() + "\",\"postMultiPerson\":\"" + strategy
				+ "\",\"userNote\":\"请审批\",\"acDtoList\":["
				+ "{\"id\":\"n1\",\"acName\":\"发起\",\"postList\":[{\"postName\":\"员工\",\"userList\":[{\"id\":\"s" + u + "\",\"name\":\"发起人\"}]}]},"
				+ "{\"id\":\"n2\",\"acName\":\"部门审批\",\"approvalTypeId\":\"basic-approve-type-001\",\"postList\":[{\"postName\":\"经理\",\"userList\":[{\"id\":\"a" + u + "\",\"name\":\"甲\"},{\"id\":\"b" + u + "\",\"name\":\"乙\"}]}]},"
				+ "{\"id\":\"n3\",\"acName\":\"总经理审批\",\"postList\":[{\"postName\":\"总经理\",\"userList\":[{\"id\":\"c" + u + "\",\"name\":\"丙\"}]}]}]}";
		DubboServiceResultInfo started = result(instance.saveAllInstanceData(null, json, null));
		assertTrue(started.isSucess());
		Map<?, ?> answer = JacksonUtils.fromJson(started.getResult(), Map.class);
		assertEquals(ConfigurationUtil.getValue("businessSystem.callback") + "/flowNotice", answer.get("callbackUrl"));
		return (String) answer.get("instanceId");
	}

	/**
	 * Expects exactly one task per participant on the instance; queryForObject fails otherwise.
	 */
	private String task(String instanceId, String approverId) {
		return new JdbcTemplate(dataSource).queryForObject("SELECT t.id FROM PT_FLOW_INSTANCE_TASK t JOIN PT_FLOW_INSTANCE_GROUP g ON g.id = t.group_id"
				+ " WHERE t.instance_id = ? AND g.participant_id = ?", String.class, instanceId, approverId);
	}

	private String taskStatus(String instanceId, String approverId) {
		return new JdbcTemplate(dataSource).queryForObject("SELECT t.status FROM PT_FLOW_INSTANCE_TASK t JOIN PT_FLOW_INSTANCE_GROUP g ON g.id = t.group_id"
				+ " WHERE t.instance_id = ? AND g.participant_id = ?", String.class, instanceId, approverId);
	}

	private DubboServiceResultInfo approve(String instanceId, String approverId, String operationType) {
		// Builds the approval from the approver's current task, with operationName and userNote
		// fixed.
		return result(instance.approval(null, "{\"instanceId\":\"" + instanceId + "\",\"taskId\":\"" + task(instanceId, approverId)
				+ "\",\"operationType\":\"" + operationType + "\",\"operationName\":\"op\",\"userNote\":\"ok\"}"));
	}

	private Map<String, Object> row(String instanceId) {
		return new JdbcTemplate(dataSource).queryForMap("SELECT * FROM PT_FLOW_INSTANCE WHERE id = ?", instanceId);
	}

	/** the instance runs, the starter's task is done, both approvers of the second node have a to-do pushed to IM */
	@Test
	public void startFlow() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start("2", u);
		// The instance is 1, running. The starter's task is done, a's is running and c's is 0, not
		// started.
		assertEquals("1", row(id).get("status"));
		assertEquals("甲,乙", row(id).get("current_approvers"));
		assertEquals("2", taskStatus(id, "s" + u));
		assertEquals("1", taskStatus(id, "a" + u));
		assertEquals("0", taskStatus(id, "c" + u));
		// The to-do messages link to the instance by an instanceId parameter in their url, one
		// each for a and b.
		assertEquals(2, new JdbcTemplate(dataSource).queryForObject("SELECT COUNT(*) FROM PT_FLOW_SYS_NOTICE_MSG WHERE op_type = 'DB' AND url LIKE ?",
				Integer.class, "%instanceId=" + id + "%").intValue());
		// Checks only that b's id reached im and that the instance id reached businessSystem.
		assertTrue(im.getReceived().toString().contains("b" + u));
		assertTrue(businessSystem.getReceived().toString().contains(id));
	}

	/** together: the node waits for both approvers; after the last node the instance is finished and the business system told */
	@Test
	public void approveToTheEnd() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start("2", u);
		// After a alone, c is still not started, because the node waits for both approvers.
		assertTrue(approve(id, "a" + u, "basic-operation-type-001").isSucess());
		assertEquals("0", taskStatus(id, "c" + u));
		assertTrue(approve(id, "b" + u, "basic-operation-type-007").isSucess());
		assertEquals("1", taskStatus(id, "c" + u));
		assertEquals("丙", row(id).get("current_approvers"));
		// The last node's approval ends the flow: status 2, end_date set and current_approvers
		// emptied.
		assertTrue(approve(id, "c" + u, "basic-operation-type-008").isSucess());
		Map<String, Object> done = row(id);
		assertEquals("2", done.get("status"));
		assertNotNull(done.get("end_date"));
		assertEquals("", done.get("current_approvers"));
		int notices = 0;
		// businessSystem keeps notices from every instance, so only those naming this one count.
		// Two are expected: the one at the start and the one at the end.
		for (Map<String, Object> notice : businessSystem.getReceived()) {
			notices += id.equals(notice.get("instanceId")) ? 1 : 0;
		}
		assertEquals(2, notices);
	}

	/** competition: one approver finishes the post, the other's to-do is withdrawn; serial: one at a time */
	@Test
	public void postStrategies() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start("3", u);
		// Under "3", b's approval completes the post: a's task drops back to 0 and c starts.
		assertTrue(approve(id, "b" + u, "basic-operation-type-009").isSucess());
		assertEquals("0", taskStatus(id, "a" + u));
		assertEquals("1", taskStatus(id, "c" + u));

		String v = IDGenerator.getUUID().substring(0, 8);
		String serial = start("1", v);
		// Under "1", b waits at 0 until a approves; then b runs while c still waits.
		assertEquals("0", taskStatus(serial, "b" + v));
		assertTrue(approve(serial, "a" + v, "basic-operation-type-001").isSucess());
		assertEquals("1", taskStatus(serial, "b" + v));
		assertEquals("0", taskStatus(serial, "c" + v));
	}

	/** an unknown operation code answers sucess false and changes nothing */
	@Test
	public void unknownOperation() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start("2", u);
		// An unknown operation code is answered with sucess false and a message, and the task
		// stays running.
		DubboServiceResultInfo answer = approve(id, "a" + u, "NO_SUCH_OPERATION");
		assertFalse(answer.isSucess());
		assertNotNull(answer.getMsg());
		assertEquals("1", taskStatus(id, "a" + u));
	}

	/** each call gets its own operation, so concurrent approvals keep their own current location */
	@Test
	public void operationPerCall() throws Exception {
		// Two calls with the same code must yield distinct objects.
		assertNotSame(OperationFactory.newOperation(OperationType.AGREE.getCode(), null), OperationFactory.newOperation(OperationType.AGREE.getCode(), null));
	}

	/** the approval records, the finished ones, and the steps after a task's node */
	@Test
	public void recordLists() throws Exception {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start("2", u);
		// Four records come back, the starter first and then the three later approvers.
		List<?> records = JacksonUtils.fromJson(result(instance.queryApprovalList(null, id, "PC")).getResult(), List.class);
		assertEquals(4, records.size());
		assertEquals("发起人", ((Map<?, ?>) records.get(0)).get("approverName"));
		// Only the starter's task is finished, and its comments are the userNote given at start.
		List<?> finished = JacksonUtils.fromJson(result(instance.queryTransferList(null, id, "PC")).getResult(), List.class);
		assertEquals(1, finished.size());
		assertEquals("请审批", ((Map<?, ?>) finished.get(0)).get("taskComments"));
		// over Dubbo as a consumer calls it: a userInfo naming no user leaves no read record, one naming a user leaves one
		ReferenceConfig<InstanceDtoServiceCustomer> reference = new ReferenceConfig<InstanceDtoServiceCustomer>();
		reference.setApplication(new ApplicationConfig("flow-test"));
		reference.setInterface(InstanceDtoServiceCustomer.class);
		reference.setUrl("injvm://127.0.0.1/" + InstanceDtoServiceCustomer.class.getName());
		// A userInfo of "{}" names no user: the list is still answered and no read record is
		// written.
		assertEquals(1, JacksonUtils.fromJson(result(reference.get().queryTransferList("{}", id, "PC")).getResult(), List.class).size());
		reference.get().queryTransferList("{\"securityUserDto\":{\"loginName\":\"r" + u + "\",\"realName\":\"读者\"}}", id, "PC");
		// The loginName from the second call is the only user with a read record for the instance.
		assertEquals(Arrays.asList("r" + u), new JdbcTemplate(dataSource).queryForList("SELECT user_id FROM PT_FLOW_INSTANCE_READ_RECORD WHERE fi_id = ?", String.class, id));
		// queryNext answers the names of the nodes after a's node as a JSON array.
		assertEquals("[\"总经理审批\"]", result(instance.queryNext(null, id, task(id, "a" + u))).getResult());
	}
}
