/*
 * Saves monitor settings through MonitorSettingService, wired by the Spring context from every
 * META-INF/spring XML file, then reads them back and queries them. Each test builds settings with
 * setting(), all sharing one nanoTime suffix u, and saves them with saveAllSettingData, which
 * writes the stored id back into the dto. It then checks the child lists and the monitor lookups
 * by flow, by user and on exception. Rows are never deleted, so monitorsOf narrows each lookup to
 * the setting under test.
 */
package com.privivex.platform.flow.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.flow.dto.MonitorSettingDto;
import com.privivex.platform.flow.enumeration.FlowMonitorPoint;
import com.privivex.platform.flow.enumeration.FlowMonitorType;
import com.privivex.platform.flow.model.FlowMonitorBean;
import com.privivex.platform.flow.service.MonitorSettingService;

/**
 * Monitor settings through MonitorSettingService as the program wires it, against MariaDB.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class MonitorSettingServiceTest {

	/**
	 * Injected by SpringJUnit4ClassRunner from the loaded context.
	 */
	@Autowired
	private MonitorSettingService monitorSettingService;

	/**
	 * Pairs alternate key and value, so row("id", "a", "name", "b") gives {id=a, name=b}; an odd
	 * count throws ArrayIndexOutOfBoundsException on the last key. Being a HashMap, the result
	 * equals the service's maps whatever their key order.
	 */
	private static Map<String, String> row(String... keyValues) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put(keyValues[i], keyValues[i + 1]);
		}
		return m;
	}

	/** a new valid setting of the given type, from an hour ago to an hour on */
	private static MonitorSettingDto setting(FlowMonitorType type, String u, String point) {
		MonitorSettingDto dto = new MonitorSettingDto();
		// The first test shows that saving with this id stores a new setting and replaces the id
		// with a 32-character one.
		dto.setId("-1");
		dto.setMonitorType(type.getValue());
		// The second test sets status "1" and the setting then names no monitors, so "0" is the
		// status under which lookups find it.
		dto.setStatus("0");
		long now = System.currentTimeMillis();
		// 3600000 ms is one hour either side of now; a period already over (as set at the end of
		// the second test) makes lookups empty.
		dto.setStartTime(new Timestamp(now - 3600000));
		dto.setEndTime(new Timestamp(now + 3600000));
		// Every list gets exactly one row, its ids carrying u so the lookups can be aimed at this
		// run's rows; the point row's handle "notice" shows up in monitorsOf's strings.
		dto.setMonitorList(Arrays.asList(row("id", "monitor" + u, "name", "M" + u, "type", "user")));
		dto.setMonitoredList(Arrays.asList(row("id", "user" + u, "name", "U" + u, "type", "user")));
		dto.setFlowList(Arrays.asList(row("code", "fl" + u, "flName", "F" + u)));
		dto.setPointList(Arrays.asList(row("pointId", point, "pointName", "P", "handle", "notice")));
		return dto;
	}

	/**
	 * Renders each bean of the given setting as monitorId@pointId/handle, for example
	 * "monitor123@FLOW_START/notice", so one assertEquals compares a whole result.
	 */
	private static List<String> monitorsOf(String settingId, List<FlowMonitorBean> beans) {
		List<String> ids = new ArrayList<String>();
		for (FlowMonitorBean b : beans) {
			if (settingId.equals(b.getMonitorSettingId())) {
				ids.add(b.getMonitorId() + "@" + b.getPointId() + "/" + b.getHandle());
			}
		}
		return ids;
	}

	@Test
	public void savesASettingWithItsRowsAndReplacesThemOnChange() throws Exception {
		// A fresh suffix keeps this run's ids apart from rows left by earlier runs.
		String u = Long.toString(System.nanoTime());
		MonitorSettingDto dto = setting(FlowMonitorType.PERSON, u, "FLOW_START");
		monitorSettingService.saveAllSettingData(dto);
		String id = dto.getId();
		assertEquals(32, id.length());
		assertEquals("PERSON", monitorSettingService.getObjectById(id).getType());
		assertEquals(Arrays.asList(row("id", "monitor" + u, "name", "M" + u, "type", "user")), monitorSettingService.queryMonitorList(id));
		assertEquals(Arrays.asList(row("id", "user" + u, "name", "U" + u, "type", "user")), monitorSettingService.queryMonitoredList(id));
		assertEquals(Arrays.asList(row("pointId", "FLOW_START", "pointName", "P", "handle", "notice")), monitorSettingService.queryPointList(id));
		// setting() filled flowList too, yet a PERSON setting stores no flow rows.
		assertTrue(monitorSettingService.queryFlowList(id).isEmpty());

		// an existing id: the child rows are replaced, and a TEMPLATE setting keeps flows instead of monitored persons
		MonitorSettingDto change = setting(FlowMonitorType.TEMPLATE, u, "FLOW_RETURN");
		// Reusing the stored id turns the save into an update.
		change.setId(id);
		monitorSettingService.saveAllSettingData(change);
		assertEquals("TEMPLATE", monitorSettingService.getObjectById(id).getType());
		assertEquals(Arrays.asList(row("code", "fl" + u, "flName", "F" + u)), monitorSettingService.queryFlowList(id));
		assertTrue(monitorSettingService.queryMonitoredList(id).isEmpty());
		// Still one monitor row: the old child rows were replaced, not added to.
		assertEquals(1, monitorSettingService.queryMonitorList(id).size());
		assertEquals("FLOW_RETURN", monitorSettingService.queryPointList(id).get(0).get("pointId"));
	}

	@Test
	public void findsTheMonitorsASettingNamesForAPoint() throws Exception {
		String u = Long.toString(System.nanoTime());
		String start = FlowMonitorPoint.FLOW_START.getValue();
		String ret = FlowMonitorPoint.FLOW_RETURN.getValue();
		// byFlow (TEMPLATE, FLOW_START) is reachable through flow fl+u, byUser (PERSON,
		// FLOW_RETURN) through user user+u.
		MonitorSettingDto byFlow = setting(FlowMonitorType.TEMPLATE, u, start);
		monitorSettingService.saveAllSettingData(byFlow);
		MonitorSettingDto byUser = setting(FlowMonitorType.PERSON, u, ret);
		monitorSettingService.saveAllSettingData(byUser);
		String f = byFlow.getId(), p = byUser.getId();
		List<String> expected = Collections.singletonList("monitor" + u + "@" + start + "/notice");

		assertEquals(expected, monitorsOf(f, monitorSettingService.queryMonitorByFlow("fl" + u, start)));
		// The right flow at a point its setting doesn't name gives nothing at all.
		assertTrue(monitorSettingService.queryMonitorByFlow("fl" + u, ret).isEmpty());
		// Empty as a whole, not merely after filtering: the PERSON setting holds only FLOW_RETURN.
		assertTrue(monitorSettingService.queryMonitorByUser("user" + u, null, start).isEmpty());
		assertEquals(Collections.singletonList("monitor" + u + "@" + ret + "/notice"),
				monitorsOf(p, monitorSettingService.queryMonitorByUser("user" + u, null, ret)));
		// the monitored id may name the user's post
		assertEquals(1, monitorsOf(p, monitorSettingService.queryMonitorByUser("other", "user" + u, ret)).size());
		// With only a point given, the TEMPLATE setting's monitor is still found.
		assertEquals(expected, monitorsOf(f, monitorSettingService.queryMonitorWhenException(start)));

		// an invalid setting, or one whose period is over, names no monitors
		assertEquals(1, monitorSettingService.changeStatusBySettingId(f, "1"));
		assertTrue(monitorSettingService.queryMonitorByFlow("fl" + u, start).isEmpty());
		// byUser already holds its stored id, so this save updates it with a period that ended a
		// second ago.
		byUser.setEndTime(new Timestamp(System.currentTimeMillis() - 1000));
		monitorSettingService.saveAllSettingData(byUser);
		assertTrue(monitorSettingService.queryMonitorByUser("user" + u, null, ret).isEmpty());
	}
}
