/*
 * Calls the ERP-facing CommonService bean through the Spring context and checks what its calls
 * leave behind. sendMsg must leave one notice row, found again by login name through
 * SysNoticeMsgService. getNextBizCode must count up per rule code in the "<code>-0001" form that
 * RulerSubDtoServiceStandIn hands out.
 */
package com.privivex.platform.out.app.old.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.privivex.erp.flow.service.api.extend.CommonService;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.service.SysNoticeMsgService;

/**
 * The ERP's CommonService as the program wires it.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath*:META-INF/spring/*.xml")
public class CommonServiceImplTest {

	@Autowired
	private CommonService commonService;

	@Autowired
	private SysNoticeMsgService msgService;

	@Test
	public void sendMsgStoresTitleAndUrlApart() {
		// A unique login name means queryList finds only this call's row, so a size of 1 holds.
		String login = "erp" + System.nanoTime();
		// Per CommonService's parameters: module, null msgId, title, url, null typedDate, opType
		// "DB", msgType "0", loginName and empty extParm.
		commonService.sendMsg("erp", null, "报销单待审", "bill/view.html?id=1", null, "DB", "0", login, new HashMap<String, Object>());
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("loginName", login);
		List<SysNoticeMsg> rows = msgService.queryList(param);
		assertEquals(1, rows.size());
		assertEquals("报销单待审", rows.get(0).getTitle());
		assertEquals("bill/view.html?id=1", rows.get(0).getUrl());
		// msgType was passed as the text "0" but reads back as Boolean.TRUE.
		assertEquals(Boolean.TRUE, rows.get(0).getMsgType());
	}

	@Test
	public void getNextBizCodeCountsUpPerRuleCode() {
		// A new code starts its count at 1, so the two calls give -0001 then -0002.
		String code = "BX" + System.nanoTime();
		assertEquals(code + "-0001", commonService.getNextBizCode(code).getResult());
		assertEquals(code + "-0002", commonService.getNextBizCode(code).getResult());
		// An empty code gives an unsuccessful FlowResult, not an exception.
		assertFalse("no number is no success", commonService.getNextBizCode("").isSuccess());
	}
}
