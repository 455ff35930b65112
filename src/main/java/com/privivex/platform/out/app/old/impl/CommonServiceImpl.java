/*
 * Implements CommonService for flow callers. sendMsg turns its arguments into a SysNoticeMsg and
 * saves it through SysNoticeMsgService. getNextBizCode asks the numbering rule service for the
 * next bill number and wraps it in a FlowResult. store, unstore, isStored and getMaxBizCode return
 * null without doing anything. Both collaborators use field injection, so they are null unless the
 * object is created by a container that processes @Autowired.
 */
package com.privivex.platform.out.app.old.impl;

import com.privivex.erp.flow.flowutils.bean.FlowResult;
import com.privivex.erp.flow.service.api.extend.CommonService;
import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.LoginUtils;
import com.privivex.platform.base.utils.SecurityUserBeanInfo;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.service.SysNoticeMsgService;
import com.privivex.platform.sys.num.dto.service.RulerSubDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class CommonServiceImpl implements CommonService {
	
	private static Logger log = Logger.getLogger(CommonServiceImpl.class);

    /**
     * Persists the notice messages built by sendMsg.
     */
    @Autowired
    private SysNoticeMsgService sysNoticeMsgService;
    
    /**
     * Remote numbering service used by getNextBizCode.
     */
    @Autowired
    private RulerSubDtoServiceCustomer rulerSubDtoServiceCustomer;

	/**
	 * 发送消息
	 * @param module- 单据业务类型
	 * @param msgId- 消息来源ID
	 * @param title- 消息内容
	 * @param url- PC端的url
	 * @param opType- 操作类型
	 * @param msgType- 消息类型 0:待做, 1:已做
	 * @param loginName- 消息接收人
	 * @param extParm- 扩展参数材料[key,value] 
	 */
	@Override
	public FlowResult<Boolean> sendMsg(String module, String msgId, String title, String url, String typedDate, String opType, String msgType, String loginName,
			Map<String,Object> extParm) {
        SysNoticeMsg msg = new SysNoticeMsg();
		try {
            log.debug("\n\n 001 sendMsg() is caled, msgId=" + msgId + "; typedDate=" + typedDate);
			// An absent, empty or literal "null" id is replaced by a fresh UUID, so every saved
			// message has an id.
			if (msgId == null || "".equals(msgId) || "null".equals(msgId)) {
				msgId = IDGenerator.getUUID();
			}
			
            msg.setId(msgId);
            msg.setAppCode(module);
		    msg.setTitle(title);
            msg.setUrl(url);
            // The mobile URL is always stored empty.
            msg.setMobibleUrl("");
		    msg.setSendDate(new Timestamp(System.currentTimeMillis()));
		    msg.setOpType(opType);
		    // Only the exact string "0" marks a to-do message; "1", null or any other value is
		    // stored as done.
		    if ("0".equals(msgType)) {
	            msg.setMsgType(true);    // 待办
		    } else {
		        msg.setMsgType(false);   // 已办	    
		    }
            msg.setLoginName(loginName);
            // extParm is stored as a JSON string in the extend-info field.
            msg.setExtendInfo(JacksonUtils.toJson(extParm));
            log.debug("002 sendMsg()---- msg=" + JacksonUtils.toJson(msg));    
		    // The save count is only logged. typedDate is never stored and appears only in the
		    // first log line.
		    int result = this.sysNoticeMsgService.save(msg);		   
		    log.debug("003 save(msg) >>---- result=" + result);    
		} catch (Exception e) {
			// Any exception is printed and not rethrown, and null is returned whether or not the
			// save succeeded.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @comment 收藏消息
	 * @param title- 消息内容
	 * @param url- PC端的url
	 */
	@Override
	public FlowResult<Boolean> store(String module, String storeType, String contentType, String contentId, String title, String url) {
		return null;
	}

	/**
	 * @comment 取消收藏消息
	 */
	@Override
	public FlowResult<Boolean> unstore(String module, String storeType, String contentType, String contentId) {
		return null;
	}

	/**
	 * 判断是否已经收藏
	 */
	@Override
	public FlowResult<Boolean> isStored(String module, String storeType, String contentType, String contentId) {
		return null;
	}

	/**
	 * @comment 获得最大业务号
	 */
	@Override
	public FlowResult<String> getMaxBizCode(String defineCode) {
		return null;
	}

    @Override
    public FlowResult<String> getNextBizCode(String defineCode) {
        log.debug("\n\n 001 getNextBizCode() is caled, defineCode=" + defineCode);

        String resultInfo = "";
        
        // The current user is sent to the remote service as JSON.
        SecurityUserBeanInfo userBeanInfo = LoginUtils.getSecurityUserBeanInfo();
        String userJson = JacksonUtils.toJson(userBeanInfo);
        
        Map<String,Object> paramMap = new HashMap<String,Object>();
        // Asks for the rule with this code that has status "1" and delflag 0; the inline notes
        // mark these as valid and not deleted.
        paramMap.put("code",defineCode) ;
        paramMap.put("status", "1"); //有效
        paramMap.put("delflag", 0);   //删除标识
        log.debug("002 getNextBizCode() paramMap=" + JacksonUtils.toJson(paramMap));
        String dubboResultInfo = this.rulerSubDtoServiceCustomer.getBillNumber(userJson,paramMap);
        // The reply is a JSON string parsed into DubboServiceResultInfo, whose result string
        // carries the generated number.
        DubboServiceResultInfo dubboServiceResultInfo = JacksonUtils.fromJson(dubboResultInfo, DubboServiceResultInfo.class);
        // When the service reports failure, resultInfo stays an empty string and the result is
        // marked failed.
        if (dubboServiceResultInfo.isSucess()) {
            resultInfo = dubboServiceResultInfo.getResult();
        }
        log.debug("003 getNextBizCode() resultInfo=" + resultInfo);
        
        FlowResult<String> flowResult = new FlowResult<String>();
        flowResult.setResult(resultInfo);
        // The success flag is copied from the remote reply rather than decided here.
        flowResult.setSuccess(dubboServiceResultInfo.isSucess());
        
        return flowResult;
    }

}
