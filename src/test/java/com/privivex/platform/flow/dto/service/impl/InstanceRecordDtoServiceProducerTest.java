/*
 * Drives each instance record producer through its customer interface by reflection, saving,
 * paging, fetching and deleting one row. The group producer's batch replace and the read record
 * service's record and queryRecord are then checked. result and crud take the interface class, so
 * one pair of helpers serves all seven producers, each method looked up by name with two String
 * parameters. Read records pick up the user set on LoginUtils, which a finally block clears again.
 */
package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.LoginUtils;
import com.privivex.platform.base.utils.SecurityUserBeanInfo;
import com.privivex.platform.flow.dto.service.InstanceAcDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.InstanceCsDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.InstanceGroupDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.InstanceReadRecordDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.InstanceStepDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.InstanceTransitionRecordDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.InstanceVariableDtoServiceCustomer;
import com.privivex.platform.flow.service.InstanceReadRecordService;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The instance record producers as the program wires them, against MariaDB.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class InstanceRecordDtoServiceProducerTest {

	@Autowired
	private InstanceAcDtoServiceCustomer instanceAc;
	@Autowired
	private InstanceCsDtoServiceCustomer instanceCs;
	@Autowired
	private InstanceStepDtoServiceCustomer instanceStep;
	@Autowired
	private InstanceTransitionRecordDtoServiceCustomer instanceTransitionRecord;
	@Autowired
	private InstanceVariableDtoServiceCustomer instanceVariable;
	@Autowired
	private InstanceGroupDtoServiceCustomer instanceGroup;
	@Autowired
	private InstanceReadRecordDtoServiceCustomer instanceReadRecord;
	@Autowired
	private InstanceReadRecordService instanceReadRecordService;

	private static String result(Class<?> customer, Object producer, String method, String json) throws Exception {
		// The method is found on the customer interface, so the producer must have it with a
		// (String, String) signature; the first argument goes in as null and the second is JSON or
		// a bare id.
		String answer = (String) customer.getMethod(method, String.class, String.class).invoke(producer, null, json);
		DubboServiceResultInfo info = JacksonUtils.fromJson(answer, DubboServiceResultInfo.class);
		// A failed answer stops the test with the method name and the producer's exception
		// message.
		assertTrue(method + ": " + info.getExceptionMsg(), info.isSucess());
		return info.getResult();
	}

	/** save, getPage, getObjectById and deleteObjectById of one row */
	private static void crud(Class<?> customer, Object producer, String property) throws Exception {
		// nanoTime gives the saved property a value no earlier run left behind.
		String value = "v" + System.nanoTime();
		String id = (String) map(result(customer, producer, "save", "{\"" + property + "\":\"" + value + "\"}")).get("id");
		// Filtering the page by the new id must give exactly one row, and that row holds the saved
		// value.
		Map<String, Object> page = map(result(customer, producer, "getPage", "{\"id\":\"" + id + "\",\"start\":0,\"limit\":10}"));
		assertEquals(1, page.get("total"));
		assertEquals(value, ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get(property));
		assertEquals(value, map(result(customer, producer, "getObjectById", "{\"id\":\"" + id + "\"}")).get(property));
		assertEquals("1", result(customer, producer, "deleteObjectById", "{\"id\":\"" + id + "\"}"));
		// Once the row is deleted, getObjectById answers the text null rather than failing.
		assertEquals("null", result(customer, producer, "getObjectById", "{\"id\":\"" + id + "\"}"));
	}

	@Test
	public void instanceAcCrud() throws Exception {
		crud(InstanceAcDtoServiceCustomer.class, instanceAc, "acName");
	}

	@Test
	public void instanceCsCrud() throws Exception {
		crud(InstanceCsDtoServiceCustomer.class, instanceCs, "userName");
	}

	@Test
	public void instanceStepCrud() throws Exception {
		crud(InstanceStepDtoServiceCustomer.class, instanceStep, "stepId");
	}

	@Test
	public void instanceTransitionRecordCrud() throws Exception {
		crud(InstanceTransitionRecordDtoServiceCustomer.class, instanceTransitionRecord, "approverName");
	}

	@Test
	public void instanceVariableCrud() throws Exception {
		crud(InstanceVariableDtoServiceCustomer.class, instanceVariable, "value");
	}

	@Test
	public void instanceGroupCrudAndReplace() throws Exception {
		Class<?> c = InstanceGroupDtoServiceCustomer.class;
		crud(c, instanceGroup, "participantName");
		String post = "post" + System.nanoTime();
		// Both rows share one acPostId so the check can show that replace leaves acPostId alone.
		String a = (String) map(result(c, instanceGroup, "save", "{\"acPostId\":\"" + post + "\",\"participantId\":\"u1\",\"postId\":\"p1\"}")).get("id");
		String b = (String) map(result(c, instanceGroup, "save", "{\"acPostId\":\"" + post + "\",\"participantId\":\"u2\",\"postId\":\"p2\"}")).get("id");
		// Each entry names a row by id and gives its new participant and post fields; the answer
		// is a fixed text rather than a count.
		assertEquals("批量修改完成", result(c, instanceGroup, "replaceInstanceGroup",
				"[{\"id\":\"" + a + "\",\"participantId\":\"n1\",\"participantName\":\"N1\",\"postId\":\"q1\",\"postName\":\"Q1\"},"
				+ "{\"id\":\"" + b + "\",\"participantId\":\"n2\",\"participantName\":\"N2\",\"postId\":\"q2\",\"postName\":\"Q2\"}]"));
		Map<String, Object> row = map(result(c, instanceGroup, "getObjectById", "{\"id\":\"" + b + "\"}"));
		// b now carries the second entry's participant and post values with its original acPostId,
		// and a the first entry's participant.
		assertEquals("n2 N2 q2 Q2 " + post, row.get("participantId") + " " + row.get("participantName") + " " + row.get("postId") + " "
				+ row.get("postName") + " " + row.get("acPostId"));
		assertEquals("n1", map(result(c, instanceGroup, "getObjectById", "{\"id\":\"" + a + "\"}")).get("participantId"));
	}

	@Test
	public void readRecordCrudAndQueryRecordOfOneInstance() throws Exception {
		crud(InstanceReadRecordDtoServiceCustomer.class, instanceReadRecord, "userName");
		String a = "fi" + System.nanoTime();
		String b = a + "b";
		// The login user has two posts; P is marked default and is the post name the record is
		// expected to carry.
		LoginUtils.setSecurityUserBeanInfo(JacksonUtils.fromJson("{\"securityUserDto\":{\"loginName\":\"u1\",\"realName\":\"User One\"},"
				+ "\"securityPostDtoList\":[{\"name\":\"P\",\"isDefault\":\"1\"},{\"name\":\"Q\",\"isDefault\":\"0\"}]}", SecurityUserBeanInfo.class));
		try {
			instanceReadRecordService.record(a, "PC");
			instanceReadRecordService.record(b, "PC");
		} finally {
			// Clearing the login user keeps it from reaching later tests and sets up the call
			// without a user.
			LoginUtils.setSecurityUserBeanInfo(null);
		}
		// With no login user this call is expected to write nothing, as the single row found below
		// shows.
		instanceReadRecordService.record(a, "no user: no record");
		// queryRecord takes the bare instance id; the record for b, whose id only extends a's,
		// must not be included.
		List<?> rows = JacksonUtils.fromJson(result(InstanceReadRecordDtoServiceCustomer.class, instanceReadRecord, "queryRecord", a), List.class);
		assertEquals(1, rows.size());
		Map<?, ?> row = (Map<?, ?>) rows.get(0);
		// The row holds the instance id, the login name, real name, default post name and the
		// source passed to record.
		assertEquals(a + " u1 User One P PC", row.get("fiId") + " " + row.get("userId") + " " + row.get("userName") + " " + row.get("postName") + " "
				+ row.get("source"));
	}
}
