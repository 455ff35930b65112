/*
 * Drives three overdue producers through their JSON calls. Answers.result parses each answer into
 * a DubboServiceResultInfo, and map reads its result string as a map. The setting test runs one
 * row through save, page, get, partial update and pseudo delete. The notice-exception test scopes
 * two rows by an overdueId made from nanoTime and removes them first softly, then physically. The
 * overdue-flow test saves, reads back and hard-deletes one row.
 */
package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.map;
import static com.privivex.platform.flow.dto.service.impl.Answers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.flow.dto.service.OverdueFlDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.OverdueNoticeExceptionDtoServiceCustomer;
import com.privivex.platform.flow.dto.service.OverdueSettingDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The overdue producers as the program wires them, against MariaDB.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class OverdueDtoServiceProducerTest {

	@Autowired
	private OverdueSettingDtoServiceCustomer overdueSetting;

	@Autowired
	private OverdueNoticeExceptionDtoServiceCustomer overdueNoticeException;

	@Autowired
	private OverdueFlDtoServiceCustomer overdueFl;

	@Test
	public void overdueSettingSavesPagesGetsAndPseudoDeletes() {
		DubboServiceResultInfo saved = result(overdueSetting.save(null, "{\"approveHours\":8,\"isWorkDay\":true}"));
		assertTrue(saved.isSucess());
		// Save answers with the stored object, including its generated 32-character id.
		String id = (String) map(saved.getResult()).get("id");
		assertEquals(32, id.length());

		// Paging by the new id finds exactly that row. JSON numbers come back as Integer, hence
		// the int compare on approveHours.
		Map<String, Object> page = map(result(overdueSetting.getPage(null, "{\"id\":\"" + id + "\",\"start\":0,\"limit\":10}")).getResult());
		assertEquals(1, page.get("total"));
		assertEquals(8, ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("approveHours"));

		Map<String, Object> row = map(result(overdueSetting.getObjectById(null, "{\"id\":\"" + id + "\"}")).getResult());
		assertEquals(Boolean.TRUE, row.get("isWorkDay"));
		assertEquals(Boolean.FALSE, row.get("delflag"));

		// Update answers with the affected count as the string "1".
		assertEquals("1", result(overdueSetting.update(null, "{\"id\":\"" + id + "\",\"approveHours\":9}")).getResult());
		row = map(result(overdueSetting.getObjectById(null, "{\"id\":\"" + id + "\"}")).getResult());
		assertEquals(9, row.get("approveHours"));
		assertEquals("update leaves what the json does not name", Boolean.TRUE, row.get("isWorkDay"));

		// A pseudo delete keeps the row readable and only sets delflag.
		assertEquals("1", result(overdueSetting.deletePseudoObjectById(null, "{\"id\":\"" + id + "\"}")).getResult());
		row = map(result(overdueSetting.getObjectById(null, "{\"id\":\"" + id + "\"}")).getResult());
		assertEquals(Boolean.TRUE, row.get("delflag"));
	}

	@Test
	public void getPageWithQuotedStartFails() {
		// A quoted start makes getPage fail. The failure comes back as isSucess false with a
		// non-empty msg, not as a thrown exception.
		DubboServiceResultInfo failed = result(overdueSetting.getPage(null, "{\"start\":\"0\",\"limit\":10}"));
		assertFalse(failed.isSucess());
		assertTrue(failed.getMsg().length() > 0);
	}

	@Test
	public void overdueNoticeExceptionQueriesAndDeletesSeveral() {
		String overdueId = "overdue-" + System.nanoTime();
		String a = (String) map(result(overdueNoticeException.save(null, "{\"overdueId\":\"" + overdueId + "\",\"exceptionId\":\"u1\"}")).getResult()).get("id");
		String b = (String) map(result(overdueNoticeException.save(null, "{\"overdueId\":\"" + overdueId + "\",\"exceptionId\":\"u2\"}")).getResult()).get("id");

		List<?> rows = JacksonUtils.fromJson(result(overdueNoticeException.queryList(null, "{\"overdueId\":\"" + overdueId + "\"}")).getResult(), List.class);
		assertEquals(2, rows.size());

		// Several ids go comma-joined in the single id member, and the answer is the count, "2".
		assertEquals("2", result(overdueNoticeException.deletePseudoAllObjectByIds(null, "{\"id\":\"" + a + "," + b + "\"}")).getResult());
		// Filtering on delflag false hides both soft-deleted rows.
		rows = JacksonUtils.fromJson(result(overdueNoticeException.queryList(null, "{\"overdueId\":\"" + overdueId + "\",\"delflag\":false}")).getResult(), List.class);
		assertEquals(0, rows.size());

		// The physical delete still finds the two soft-deleted rows. The unfiltered query
		// afterwards shows they are gone.
		assertEquals("2", result(overdueNoticeException.deleteAllObjectByIds(null, "{\"id\":\"" + a + "," + b + "\"}")).getResult());
		rows = JacksonUtils.fromJson(result(overdueNoticeException.queryList(null, "{\"overdueId\":\"" + overdueId + "\"}")).getResult(), List.class);
		assertEquals(0, rows.size());
	}

	@Test
	public void overdueFlSavesAndDeletes() {
		String id = (String) map(result(overdueFl.save(null, "{\"overdueId\":\"o1\",\"flId\":\"fl1\"}")).getResult()).get("id");
		assertEquals("fl1", map(result(overdueFl.getObjectById(null, "{\"id\":\"" + id + "\"}")).getResult()).get("flId"));
		assertEquals("1", result(overdueFl.deleteObjectById(null, "{\"id\":\"" + id + "\"}")).getResult());
		// Getting a removed id answers with the JSON null as its result string.
		assertEquals("null", result(overdueFl.getObjectById(null, "{\"id\":\"" + id + "\"}")).getResult());
	}
}
