package com.privivex.platform.flow.dto.service.impl;

import static com.privivex.platform.flow.dto.service.impl.Answers.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.platform.flow.dto.service.MobileMeetingDtoServiceCustomer;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.service.SysNoticeMsgService;
import com.privivex.platform.im.ImServerStandIn;
import com.privivex.platform.tools.data.JacksonUtils;

/**
 * The message centre: MobileMeetingDtoServiceProducer as the program wires it, and the message
 * statements the flow's operations rely on.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class MobileMeetingDtoServiceProducerTest {

	@Autowired
	private MobileMeetingDtoServiceCustomer mobileMeeting;

	@Autowired
	private SysNoticeMsgService msgService;

	@Autowired
	private ImServerStandIn im;

	@Test
	public void saveStoresAndPushesOnlyToDoAndToRead() throws Exception {
		String user = "u" + System.nanoTime();
		int pushed = im.getReceived().size();
		// The title carries the user id so the decoded push can be matched to this test.
		String db = "{\"title\":\"请审批 " + user + "\",\"userId\":\"" + user + "\",\"opType\":\"DB\",\"firstType\":\"TASKTODO\",\"url\":\"a.html?x=1\",\"mobibleUrl\":\"m.html\"}";
		assertTrue(result(mobileMeeting.save(null, db)).isSucess());
		assertTrue(result(mobileMeeting.save(null, "{\"title\":\"done\",\"userId\":\"" + user + "\",\"opType\":\"YB\"}")).isSucess());

		assertEquals("the YB message is not pushed", pushed + 1, im.getReceived().size());
		Map<String, Object> push = im.getReceived().get(pushed);
		// msgContent arrives URL-encoded in UTF-8 and decodes back to the title.
		assertEquals("请审批 " + user, URLDecoder.decode((String) push.get("msgContent"), "UTF-8"));
		assertEquals(Arrays.asList(user), push.get("toUser"));

		// Paging by opType DB counts only the to-do message, while listing by user alone returns
		// both.
		Map<?, ?> page = JacksonUtils.fromJson(result(mobileMeeting.getPage(null, "{\"userId\":\"" + user + "\",\"opType\":\"DB\",\"start\":0,\"limit\":10}")).getResult(), Map.class);
		assertEquals(1, page.get("total"));
		List<?> rows = JacksonUtils.fromJson(result(mobileMeeting.queryList(null, "{\"userId\":\"" + user + "\"}")).getResult(), List.class);
		assertEquals(2, rows.size());
	}

	@Test
	public void statusStatementsFollowTheirKeys() throws Exception {
		String user = "u" + System.nanoTime();
		String instance = "instanceId=" + user;
		// Both URLs contain the same instanceId text, which the update and delete below match on.
		SysNoticeMsg toDo = message(user, "DB", "approve.html?" + instance);
		SysNoticeMsg toRead = message(user, "DY", "view.html?" + instance);
		Map<String, String> byUser = new HashMap<String, String>();
		byUser.put("userId", user);
		assertEquals("1", msgService.queryTotalStatData(byUser).getToDoSum());
		assertEquals("1", msgService.queryTotalStatData(byUser).getToReadSum());

		Map<String, Object> done = new HashMap<String, Object>();
		done.put("instanceIdText", instance);
		done.put("newStatus", "YB");
		done.put("oldStatus", "DB");
		done.put("userId", user);
		// The update hits only rows with the given old status, user and instance text, so the DY
		// message is untouched and the count is 1.
		assertEquals(1, msgService.updateStatusOfNoticeMsgByCurrentUser(done));
		assertEquals("YB", msgService.getObjectById(toDo.getId()).getOpType());
		assertEquals(1, msgService.queryHaveDoneList(byUser).size());

		msgService.completeMessage(toRead.getId(), "YY");
		assertEquals("YY", msgService.getObjectById(toRead.getId()).getOpType());

		Map<String, Object> delete = new HashMap<String, Object>();
		delete.put("instanceIdText", instance);
		delete.put("composeOpTypes", new String[] { "YY", "DY", "DB", "YB" });
		delete.put("currentUserId", "someone-else");
		// With another current user nothing is deleted, even though instance text and types match.
		assertEquals("currentUserId limits the delete", 0, msgService.deleteOpTypeDataByParamMap(delete));
		delete.put("currentUserId", user);
		// Both messages match: one is now YB and the other YY.
		assertEquals(2, msgService.deleteOpTypeDataByParamMap(delete));
	}

	private SysNoticeMsg message(String user, String opType, String url) throws Exception {
		SysNoticeMsg msg = new SysNoticeMsg();
		msg.setUserId(user);
		msg.setOpType(opType);
		msg.setUrl(url);
		// getId is read later from this same object, so save fills the id in on the passed
		// message.
		msgService.save(msg);
		return msg;
	}
}
