/*
 * Starts approval flows through the instance producer and checks its list queries, overdue scan,
 * processChange and plain row operations. Where a service doesn't expose a value, the tests read
 * and change tables directly through a JdbcTemplate. Each test draws a fresh eight-character
 * suffix, so its user, app, flow and business ids match only its own rows in the shared database.
 * Answers are JSON strings that Answers.result unwraps into a DubboServiceResultInfo, and the ids
 * and id helpers parse that result string further.
 */
package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.flow.dto.service.InstanceDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.OverdueFlDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.OverdueNoticeExceptionDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.OverdueSettingDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The instance lists, the overdue scan, processChange and the instance CRUD through the instance
 * producer as the program wires it, against MariaDB. Each flow: starter s, a post pd of a and b
 * (together), a post pg of c; user ids, app, flow and business ids end in a unique suffix.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class InstanceListsTest {

	/**
	 * Producers come from the Spring XML context under META-INF/spring; every call here passes
	 * null as the first argument and a JSON string or bare id after it.
	 */
	@Autowired
	private InstanceDtoServiceCustomer instance;
	@Autowired
	private OverdueSettingDtoServiceCustomer overdueSetting;
	@Autowired
	private OverdueFlDtoServiceCustomer overdueFl;
	@Autowired
	private OverdueNoticeExceptionDtoServiceCustomer overdueNoticeException;
	/**
	 * Used for direct SQL: backdating tasks, editing the calendar and counting rows and messages
	 * that no service here answers.
	 */
	@Autowired
	private DataSource dataSource;

	/** the ids of the rows a list answers */
	private static List<Object> ids(String json) {
		// Parses the result string as a JSON array of objects and keeps each object's id in order;
		// an empty array gives an empty list, which the tests compare with
		// Collections.emptyList().
		List<Object> ids = new ArrayList<Object>();
		for (Object row : JacksonUtils.fromJson(result(json).getResult(), List.class)) {
			ids.add(((Map<?, ?>) row).get("id"));
		}
		return ids;
	}

	private static String id(String json) {
		// For answers whose result is a single JSON object, such as a save, this returns that
		// object's id.
		return (String) JacksonUtils.fromJson(result(json).getResult(), Map.class).get("id");
	}

	private String start(String u, String extra) {
		// The extra fragment is spliced in right after postMultiPerson, so it must be empty or
		// begin with a comma.
		String json = "{\"name\":\"报销" + u + "\",\"businessId\":\"biz" + u + "\",\"appId\":\"app" + u + "\",\"flId\":\"fl" + u + "\",\"startUserId\":\"s" + u
				+ "\",\"startUserName\":\"发起人\",\"postMultiPerson\":\"2\"" + extra + ",\"acDtoList\":["
				+ "{\"id\":\"n1\",\"acName\":\"发起\",\"postList\":[{\"postId\":\"ps" + u + "\",\"postName\":\"员工\",\"userList\":[{\"id\":\"s" + u + "\",\"name\":\"发起人\"}]}],"
				+ "\"ccPerson\":[{\"id\":\"cc" + u + "\",\"name\":\"抄送\"}]},"
				+ "{\"id\":\"n2\",\"acName\":\"部门审批\",\"postList\":[{\"postId\":\"pd" + u + "\",\"postName\":\"经理\",\"userList\":[{\"id\":\"a" + u + "\",\"name\":\"甲\"},{\"id\":\"b" + u + "\",\"name\":\"乙\"}]}]},"
				+ "{\"id\":\"n3\",\"acName\":\"总经理审批\",\"postList\":[{\"postId\":\"pg" + u + "\",\"postName\":\"总经理\",\"userList\":[{\"id\":\"c" + u + "\",\"name\":\"丙\"}]}]}]}";
		// The answer's result is a map whose instanceId names the new instance; the other two
		// arguments stay null here.
		return (String) JacksonUtils.fromJson(result(instance.saveAllInstanceData(null, json, null)).getResult(), Map.class).get("instanceId");
	}

	/** the person in the given post, as main approver (not as starter) */
	@Test
	public void queryListByApprover() {
		// Eight characters of a fresh UUID keep every id in this test apart from other runs' rows.
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "");
		assertEquals(Arrays.asList(id), ids(instance.queryListByApprover(null, "{\"participantId\":\"c" + u + "\",\"postId\":\"pg" + u + "\"}")));
		// c is asked under pd, a post c does not hold in this flow, and the starter s under ps, so
		// both must come back empty.
		assertEquals(Collections.emptyList(), ids(instance.queryListByApprover(null, "{\"participantId\":\"c" + u + "\",\"postId\":\"pd" + u + "\"}")));
		assertEquals(Collections.emptyList(), ids(instance.queryListByApprover(null, "{\"participantId\":\"s" + u + "\",\"postId\":\"ps" + u + "\"}")));
	}

	/** the app's instances, or those of them where one of the comma-separated approvers takes part */
	@Test
	public void queryInstanceBy() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "");
		// The approver list mixes x, which matches no one, with b, so one matching entry is enough
		// for the instance to come back.
		assertEquals(Arrays.asList(id), ids(instance.queryInstanceBy(null, "{\"appId\":\"app" + u + "\",\"approverId\":\"x,b" + u + "\"}")));
		assertEquals(Collections.emptyList(), ids(instance.queryInstanceBy(null, "{\"appId\":\"app" + u + "\",\"approverId\":\"x\"}")));
	}

	/** started by me (in the app, rejected), copied to me */
	@Test
	public void personalQueryList() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "");
		String mine = "\"userId\":\"s" + u + "\",\"appId\":\"app" + u + "\"";
		assertEquals(Arrays.asList(id), ids(instance.personalQueryList(null, "{\"queryType\":\"1\"," + mine + "}")));
		assertEquals(Collections.emptyList(), ids(instance.personalQueryList(null, "{\"queryType\":\"2\"," + mine + "}")));
		// Sets status 4 directly through update, after which the queryType 2 list answers the
		// instance.
		instance.update(null, "{\"id\":\"" + id + "\",\"status\":\"4\"}");
		assertEquals(Arrays.asList(id), ids(instance.personalQueryList(null, "{\"queryType\":\"2\"," + mine + "}")));
		// queryType 4 is asked for the copied person cc, with no appId given.
		assertEquals(Arrays.asList(id), ids(instance.personalQueryList(null, "{\"queryType\":\"4\",\"userId\":\"cc" + u + "\"}")));
	}

	/** the instances named in relateInstanceIds */
	@Test
	public void getRelateInstances() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String first = start(u, "");
		// The second instance names the first and an id, none, that matches no instance, so only
		// the first is expected back.
		String second = start(IDGenerator.getUUID().substring(0, 8), ",\"relateInstanceIds\":\"" + first + ",none\"");
		// getRelateInstances is passed the bare instance id rather than a JSON object.
		assertEquals(Arrays.asList(first), ids(instance.getRelateInstances(null, second)));
	}

	/** the approval records of the flow, business id and app; none answers sucess false */
	@Test
	public void queryApprovalListExternal() {
		String u = IDGenerator.getUUID().substring(0, 8);
		start(u, "");
		DubboServiceResultInfo found = result(instance.queryApprovalListExternal(null, "fl" + u, "biz" + u, "app" + u, null));
		// The flow lists four users, s, a, b and c, and the answer's list is expected to hold four
		// records.
		assertEquals(4, ((List<?>) JacksonUtils.fromJson(found.getResult(), Map.class).get("list")).size());
		// A flow id that matches nothing answers with sucess false rather than an empty list.
		assertFalse(result(instance.queryApprovalListExternal(null, "other", "biz" + u, "app" + u, null)).isSucess());
	}

	private int reminders(String userId, String instanceId) {
		// Counts overdue reminders by the title prefix and by the instanceId parameter found in
		// the message url.
		return new JdbcTemplate(dataSource).queryForObject("SELECT COUNT(*) FROM PT_FLOW_SYS_NOTICE_MSG WHERE user_id = ? AND title LIKE '【超期提醒】%' AND url LIKE ?",
				Integer.class, userId, "%instanceId=" + instanceId + "%");
	}

	/** past the setting's hours: approver and starter reminded once (the starter's interval unset), the exception not at all */
	@Test
	public void scanOverdueAc() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "");
		// Due after 8 hours, with approveIntervalHours 4 for approvers and no interval given for
		// the starter.
		String setting = id(overdueSetting.save(null, "{\"approveHours\":8,\"approveNoticeWay\":\"1\",\"startNoticeWay\":\"1\",\"approveIntervalHours\":4}"));
		// Binds the setting to this flow; b is then exempted through a notice exception.
		overdueFl.save(null, "{\"overdueId\":\"" + setting + "\",\"flId\":\"fl" + u + "\"}");
		overdueNoticeException.save(null, "{\"overdueId\":\"" + setting + "\",\"exceptionId\":\"b" + u + "\"}");
		// The tasks have only just started, so this scan must send a no reminder.
		assertTrue(result(instance.scanOverdueAc(null)).isSucess());
		assertEquals(0, reminders("a" + u, id));
		// Backdates the running tasks (status 1) by 10 hours, past the 8-hour limit.
		new JdbcTemplate(dataSource).update("UPDATE PT_FLOW_INSTANCE_TASK SET start_time = NOW() - INTERVAL 10 HOUR WHERE instance_id = ? AND status = '1'", id);
		assertTrue(result(instance.scanOverdueAc(null)).getResult().startsWith("超期的审批任务"));
		// A second scan moments later must add nothing: each count below stays at 1 after two
		// overdue scans.
		instance.scanOverdueAc(null);
		assertEquals(1, reminders("a" + u, id));
		// b is as overdue as a but is the setting's exception.
		assertEquals(0, reminders("b" + u, id));
		assertEquals(1, reminders("s" + u, id));
	}

	/** counted in working days, calendar rest days don't count */
	@Test
	public void scanOverdueAcInWorkingDays() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "");
		// Counts hours in working days; no interval or starter notice is set here.
		String setting = id(overdueSetting.save(null, "{\"approveHours\":8,\"isWorkDay\":true,\"approveNoticeWay\":\"1\"}"));
		overdueFl.save(null, "{\"overdueId\":\"" + setting + "\",\"flId\":\"fl" + u + "\"}");
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Thirty hours back lies at most two calendar days before today, so today, yesterday and
		// the day before cover the task's whole span.
		jdbc.update("UPDATE PT_FLOW_INSTANCE_TASK SET start_time = NOW() - INTERVAL 30 HOUR WHERE instance_id = ? AND status = '1'", id);
		String days = "DATE_FORMAT(NOW() - INTERVAL ? DAY, '%Y-%m-%d')";
		List<String> calendar = new ArrayList<String>();
		for (int d = 0; d < 3; d++) {
			// Dates come from the database so they follow its clock; d runs 0 to 2, so calendar
			// holds today, yesterday and the day before, and calendar.get(1) is yesterday.
			calendar.add(jdbc.queryForObject("SELECT " + days, String.class, d));
		}
		String rows = "day_text IN (?, ?, ?)";
		// The three placeholders match the three dates; the existing rows for those days are kept
		// to be restored in finally.
		List<Map<String, Object>> kept = jdbc.queryForList("SELECT * FROM PT_FLOW_CALENDAR_DETAIL WHERE " + rows, calendar.toArray());
		try {
			jdbc.update("DELETE FROM PT_FLOW_CALENDAR_DETAIL WHERE " + rows, calendar.toArray());
			for (String day : calendar) {
				// All three days become day_type 2, which this test treats as rest days, so no
				// working time has passed.
				jdbc.update("INSERT INTO PT_FLOW_CALENDAR_DETAIL (id, delflag, day_text, day_type) VALUES (?, 0, ?, '2')", IDGenerator.getUUID(), day);
			}
			instance.scanOverdueAc(null);
			assertEquals(0, reminders("a" + u, id));
			// Only yesterday turns working (type 1), which is expected to take the task past the 8
			// hours.
			jdbc.update("UPDATE PT_FLOW_CALENDAR_DETAIL SET day_type = '1' WHERE day_text = ?", calendar.get(1));
			instance.scanOverdueAc(null);
			assertEquals(1, reminders("a" + u, id));
		} finally {
			// Removes the inserted rows and puts back each kept row with its listed columns, even
			// when an assertion fails.
			jdbc.update("DELETE FROM PT_FLOW_CALENDAR_DETAIL WHERE " + rows, calendar.toArray());
			for (Map<String, Object> row : kept) {
				jdbc.update("INSERT INTO PT_FLOW_CALENDAR_DETAIL (id, delflag, year, month, day, week_day, day_type, day_text) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
						row.get("id"), row.get("delflag"), row.get("year"), row.get("month"), row.get("day"), row.get("week_day"), row.get("day_type"),
						row.get("day_text"));
			}
		}
	}

	/** a processor picked by the change type answers; the instance's nodes stay */
	@Test
	public void processChange() {
		String u = IDGenerator.getUUID().substring(0, 8);
		String id = start(u, "");
		assertTrue(result(instance.processChange(null, "{\"fiId\":\"" + id + "\",\"changeType\":\"addLabel\",\"approvalList\":[{\"acName\":\"x\"}]}")).isSucess());
		// The change must leave the instance with its three nodes, n1 to n3.
		assertEquals(3, new JdbcTemplate(dataSource).queryForObject("SELECT COUNT(*) FROM PT_FLOW_INSTANCE_AC WHERE instance_id = ?", Integer.class, id).intValue());
	}

	/** save, get, update, page, list and the deletes of the instance rows */
	@Test
	public void crud() {
		String u = IDGenerator.getUUID().substring(0, 8);
		// Plain rows sharing one appId, saved without starting a flow.
		String a = id(instance.save(null, "{\"name\":\"n" + u + "\",\"appId\":\"crud" + u + "\"}"));
		String b = id(instance.save(null, "{\"name\":\"m" + u + "\",\"appId\":\"crud" + u + "\"}"));
		assertEquals("1", result(instance.update(null, "{\"id\":\"" + a + "\",\"name\":\"k" + u + "\"}")).getResult());
		assertEquals("k" + u, JacksonUtils.fromJson(result(instance.getObjectById(null, "{\"id\":\"" + a + "\"}")).getResult(), Map.class).get("name"));
		// start 0 and limit 1: total still counts both rows while the list holds one.
		Map<?, ?> page = JacksonUtils.fromJson(result(instance.getPage(null, "{\"appId\":\"crud" + u + "\",\"start\":0,\"limit\":1}")).getResult(), Map.class);
		assertEquals(2, page.get("total"));
		assertEquals(1, ((List<?>) page.get("list")).size());
		assertEquals("1", result(instance.deletePseudoObjectById(null, "{\"id\":\"" + a + "\"}")).getResult());
		// With delflag false only b is listed, so the pseudo delete flagged a rather than removing
		// it.
		assertEquals(Arrays.asList(b), ids(instance.queryList(null, "{\"appId\":\"crud" + u + "\",\"delflag\":false}")));
		// Two comma-separated ids answer "2", pseudo-deleted a included, after which no row of the
		// app is listed at all.
		assertEquals("2", result(instance.deleteAllObjectByIds(null, "{\"id\":\"" + a + "," + b + "\"}")).getResult());
		assertEquals(Collections.emptyList(), ids(instance.queryList(null, "{\"appId\":\"crud" + u + "\"}")));
	}
}
