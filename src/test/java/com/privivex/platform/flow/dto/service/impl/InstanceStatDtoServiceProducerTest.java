/*
 * Checks the flow statistics service end to end against rows written straight into the database.
 * Before each test, flows() seeds a four-day calendar, one business object, three instances (each
 * with one node and one post), their approval tasks and their operation logs. Every id, and the
 * app id itself, starts with the per-run token p, so rows left by other runs never mix in. Each
 * test calls one statistic with a JSON request built by app(). rows() then unwraps the answer,
 * strips p, and renders only the chosen keys, so the expected lists read as bare ids such as A, i1
 * or u1.
 */
package com.privivex.platform.flow.dto.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.flow.dto.service.InstanceStatDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The flow statistics as the program wires them, over rows stored the way the engine keeps them:
 * 2087-03-07 and 03-08 are rest days in the calendar, so a span from Friday 10:00 to Monday 10:00
 * is 24 working hours.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class InstanceStatDtoServiceProducerTest {

	@Autowired
	private InstanceStatDtoServiceCustomer stat;
	@Autowired
	private DataSource dataSource;

	private JdbcTemplate jdbc;
	/**
	 * Per-run prefix in base 36. It is put before every id and used as the app id, and rows()
	 * removes it again from every returned value.
	 */
	private String p;

	/**
	 * The calendar id is the prefix plus the day text. Per the class comment, day type "1" is a
	 * working day and the other two types are rest days.
	 */
	private void day(String day, String dayType) {
		jdbc.update("INSERT INTO PT_FLOW_CALENDAR_DETAIL (id, delflag, day_type, day_text) VALUES (?, 0, ?, ?)", p + day, dayType, day);
	}

	/** an instance with one node and post; end null while it runs */
	private void instance(String id, String fl, String start, String end) {
		// The app id is p itself, and the business object id is p + flow + "bo". Only flow A
		// therefore links to the object inserted in flows(), and flow B reports a null
		// businessObjectName.
		jdbc.update("INSERT INTO PT_FLOW_INSTANCE (id, delflag, app_id, fl_id, business_object_id, name, start_date, end_date, status) VALUES (?, 0, ?, ?, ?, ?, ?, ?, '1')",
				p + id, p, p + fl, p + fl + "bo", "flow " + id, start, end);
		// The single node is named approve, which is the acName that detailTaskLengthList returns.
		jdbc.update("INSERT INTO PT_FLOW_INSTANCE_AC (id, instance_id, ac_name) VALUES (?, ?, 'approve')", p + id + "a", p + id);
		// The post hangs off the node, and task() attaches its group to this post by the id p +
		// instance + "p".
		jdbc.update("INSERT INTO PT_FLOW_INSTANCE_POST (id, ac_id) VALUES (?, ?)", p + id + "p", p + id + "a");
	}

	private void task(String instance, String approver, String start, String end, String status) {
		// The group and its task share one id, so each approver can have only one task per
		// instance.
		String id = p + instance + approver;
		// The participant id and name come back as approverId and approverName once rows() strips
		// the prefix.
		jdbc.update("INSERT INTO PT_FLOW_INSTANCE_GROUP (id, ac_post_id, participant_id, participant_name) VALUES (?, ?, ?, ?)",
				id, p + instance + "p", p + approver, "name " + approver);
		jdbc.update("INSERT INTO PT_FLOW_INSTANCE_TASK (id, instance_id, group_id, status, task_type, start_time, end_time) VALUES (?, ?, ?, ?, '2', ?, ?)",
				id, p + instance, id, status, start, end);
	}

	/**
	 * The log id is the instance plus the operate type, so each instance holds at most one log of
	 * each type. delflag may be 0, 1 or null.
	 */
	private void log(String instance, String type, Integer delflag) {
		jdbc.update("INSERT INTO PT_FLOW_INSTANCE_OPERATE_LOG (id, delflag, instance_id, operate_type, operator_ids) VALUES (?, ?, ?, ?, 'u')",
				p + instance + type, delflag, p + instance, type);
	}

	@Before
	public void flows() {
		jdbc = new JdbcTemplate(dataSource);
		p = Long.toString(System.nanoTime(), 36);
		// Calendar rows carry no app or prefix, so days that earlier runs left for these four
		// dates are cleared before being written again.
		jdbc.update("DELETE FROM PT_FLOW_CALENDAR_DETAIL WHERE day_text BETWEEN '2087-03-06' AND '2087-03-09'");
		day("2087-03-06", "1");
		day("2087-03-07", "2");
		day("2087-03-08", "3");
		day("2087-03-09", "1");
		jdbc.update("INSERT INTO PT_FLOW_BUSINESS_OBJECT (id, delflag, name) VALUES (?, 0, 'Leave')", p + "Abo");
		// i1 runs from Friday 10:00 over the rest days to Monday 10:00, giving 24 working hours.
		// i2 spans 6 hours on Monday. i3 under flow B has no end and is still running.
		instance("i1", "A", "2087-03-06 10:00:00", "2087-03-09 10:00:00");
		instance("i2", "A", "2087-03-09 09:00:00", "2087-03-09 15:00:00");
		instance("i3", "B", "2087-03-09 09:00:00", null);
		// u1 gets 24 + 3 = 27 hours over two tasks, an average of 13.5. u2 gets only the finished
		// 3-hour task: the open task on i3 (status "1", no end) is left out of taskTimes.
		task("i1", "u1", "2087-03-06 10:00:00", "2087-03-09 10:00:00", "2");
		task("i2", "u1", "2087-03-09 09:00:00", "2087-03-09 12:00:00", "2");
		task("i2", "u2", "2087-03-09 12:00:00", "2087-03-09 15:00:00", "2");
		task("i3", "u2", "2087-03-09 09:00:00", null, "1");
		// The expected counts are i1 2, i2 3 and i3 1, so A totals 5 and B totals 1. Both TO_DO
		// rows fall outside the count, while the HAVE_DONE rows with a null delflag are counted.
		log("i1", "MY_START", 0);
		log("i1", "TO_DO", 1);
		log("i1", "HAVE_DONE", null);
		log("i2", "MY_START", 0);
		log("i2", "TRANSFER", 0);
		log("i2", "HAVE_DONE", null);
		log("i3", "MY_START", 0);
		log("i3", "TO_DO", 0);
	}

	/** the result rows, each as "key=value,key=value" of the given keys */
	private List<String> rows(String answer, String... keys) {
		// Asserts success with the service's exception message as the failure text, then parses
		// the result string a second time as a list of maps.
		DubboServiceResultInfo info = JacksonUtils.fromJson(answer, DubboServiceResultInfo.class);
		assertTrue(info.getExceptionMsg(), info.isSucess());
		List<String> rows = new ArrayList<String>();
		for (Object o : JacksonUtils.fromJson(info.getResult(), List.class)) {
			StringBuilder row = new StringBuilder();
			for (String key : keys) {
				Object value = ((Map<?, ?>) o).get(key);
				// A missing key is rendered as null. Rows keep the order the service returned them
				// in.
				row.append(row.length() > 0 ? "," : "").append(key).append('=').append(value == null ? null : value.toString().replace(p, ""));
			}
			rows.add(row.toString());
		}
		return rows;
	}

	private String app(String more) {
		// more is spliced in after appId, so it must begin with a comma or be empty.
		return "{\"appId\":\"" + p + "\"" + more + "}";
	}

	@Test
	public void statUseTimes() {
		// A is used by i1 and i2, and B by i3.
		assertEquals("[flId=A,businessObjectName=Leave,useTimes=2, flId=B,businessObjectName=null,useTimes=1]",
				rows(stat.statUseTimes(null, app("")), "flId", "businessObjectName", "useTimes").toString());
		// The start bound drops i1, which began the day before, and keeps i2 and i3.
		assertEquals("[flId=A,useTimes=1, flId=B,useTimes=1]", rows(stat.statUseTimes(null, app(",\"startDate\":\"2087-03-07\"")), "flId", "useTimes").toString());
		// Only i1 passes: it started at 10:00 on the bound day, so the end bound takes in that
		// whole day.
		assertEquals("[flId=A,useTimes=1]", rows(stat.statUseTimes(null, app(",\"endDate\":\"2087-03-06\"")), "flId", "useTimes").toString());
		// An app id with no rows gives an empty list.
		assertEquals("[]", rows(stat.statUseTimes(null, "{\"appId\":\"initPage\"}")).toString());
	}

	@Test
	public void statInstanceEffiency() {
		// Only finished instances count here: 24 + 6 = 30 hours over 2 uses, an average of 15. B,
		// whose only instance is running, has no row.
		assertEquals("[flId=A,useTimes=2,hourSum=30.0,avgHour=15.0]",
				rows(stat.statInstanceEffiency(null, app("")), "flId", "useTimes", "hourSum", "avgHour").toString());
	}

	@Test
	public void detailInstanceEfficiencyList() {
		assertEquals("[instanceId=i1,startDate=2087-03-06 10:00:00,endDate=2087-03-09 10:00:00,hourSum=24.0, instanceId=i2,startDate=2087-03-09 09:00:00,endDate=2087-03-09 15:00:00,hourSum=6.0]",
				rows(stat.detailInstanceEfficiencyList(null, app(",\"flId\":\"" + p + "A\"")), "instanceId", "startDate", "endDate", "hourSum").toString());
	}

	@Test
	public void statOperateTimes() {
		assertEquals("[flId=A,operateTimes=5, flId=B,operateTimes=1]", rows(stat.statOperateTimes(null, app("")), "flId", "operateTimes").toString());
	}

	@Test
	public void detailOperateTimesList() {
		// i2 comes first with its three counted logs.
		assertEquals("[id=i2,name=flow i2,operateTimes=3, id=i1,name=flow i1,operateTimes=2]",
				rows(stat.detailOperateTimesList(null, app(",\"flId\":\"" + p + "A\"")), "id", "name", "operateTimes").toString());
	}

	@Test
	public void statTaskLength() {
		assertEquals("[approverId=u1,approverName=name u1,taskTimes=2,hourSum=27.0,avgHour=13.5, approverId=u2,approverName=name u2,taskTimes=1,hourSum=3.0,avgHour=3.0]",
				rows(stat.statTaskLength(null, app("")), "approverId", "approverName", "taskTimes", "hourSum", "avgHour").toString());
	}

	@Test
	public void detailTaskLengthList() {
		assertEquals("[instanceId=i1,acName=approve,hourSum=24.0, instanceId=i2,acName=approve,hourSum=3.0]",
				rows(stat.detailTaskLengthList(null, app(",\"approverId\":\"" + p + "u1\"")), "instanceId", "acName", "hourSum").toString());
	}

	@Test
	public void crud() {
		// Saving an empty object still yields a generated 32-character id in the answer.
		DubboServiceResultInfo saved = JacksonUtils.fromJson(stat.save(null, "{}"), DubboServiceResultInfo.class);
		String id = (String) JacksonUtils.fromJson(saved.getResult(), Map.class).get("id");
		assertEquals(32, id.length());
		assertEquals("1", JacksonUtils.fromJson(stat.deletePseudoObjectById(null, "{\"id\":\"" + id + "\"}"), DubboServiceResultInfo.class).getResult());
		// After the pseudo delete the row is still returned, now with delflag true. The quotes
		// appear escaped because the object is JSON nested as a string inside the answer.
		assertTrue(stat.getObjectById(null, "{\"id\":\"" + id + "\"}").contains("\\\"delflag\\\":true"));
		assertEquals("1", JacksonUtils.fromJson(stat.deleteObjectById(null, "{\"id\":\"" + id + "\"}"), DubboServiceResultInfo.class).getResult());
	}
}
