/*
 * Stores and queries notice messages through SysNoticeMsgDao, and forwards to-do messages to an
 * instant-messaging server over HTTP. Most methods pass their parameter map straight to the DAO.
 * updateStatusOfNoticeMsg and deleteOpTypeDataByParamMap first turn a comma-separated userId into
 * an array with processParamUserId. newFlowMsg builds an unsaved message whose URLs carry its own
 * id. saveAndNotifyOthers saves the message and, for op types DB or DY, builds a JSON string and
 * posts it with httpPostWithJSON; a failed post is logged and does not leave that method.
 */
package com.privivex.platform.flow.service.impl;

import com.alibaba.dubbo.common.json.JSONObject;
import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.IDGenerator;
import com.privivex.platform.base.utils.Page;
import com.privivex.platform.flow.dao.SysNoticeMsgDao;
import com.privivex.platform.flow.dto.SysNoticeMsgDto;
import com.privivex.platform.flow.dto.SysNoticeMsgStatDto;
import com.privivex.platform.flow.dto.UserDto;
import com.privivex.platform.flow.entity.SysNoticeMsg;
import com.privivex.platform.flow.service.SysNoticeMsgService;
import com.privivex.platform.flow.utils.ConfigurationUtil;
import com.privivex.platform.tools.data.JacksonUtils;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息推送信息 Service实现
 *
 */
@Service
public class SysNoticeMsgServiceImpl extends BaseServiceImpl<String,SysNoticeMsg> implements SysNoticeMsgService{
	
	private static Logger log = Logger.getLogger(SysNoticeMsgServiceImpl.class);
	
	@Autowired
	private SysNoticeMsgDao msgDao;
	
	/**
	 * The request header declares application/json, while the entity below is given text/json as
	 * its own content type.
	 */
	private static final String APPLICATION_JSON = "application/json";
    private static final String CONTENT_TYPE_TEXT_JSON = "text/json";

    @Override
    public List<SysNoticeMsgDto> queryTwoSumData(Map<String, String> paramMap) {
        return msgDao.queryTwoSumData(paramMap);
    }

    @Override
    public List<SysNoticeMsg> queryHaveDoneList(Map<String, String> paramMap) {
        return msgDao.queryHaveDoneList(paramMap);
    }
	
	@Override
	public boolean completeMessage(String msgId,String status) {
		// opType takes the status argument, and dealDate is stamped with the current time.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("opType",status);
		paramMap.put("msgId", msgId);
		paramMap.put("dealDate", new Timestamp(System.currentTimeMillis()));
		// Runs the mapped statement named after the entity class plus ".completeMessage". The
		// affected row count is only logged, and true is returned whatever it is.
		int result = msgDao.update(SysNoticeMsg.class.getName()+".completeMessage", paramMap);
		log.debug("\n\n 001 completeMessage() is done,completeMessage() paramMap="+JacksonUtils.toJson(paramMap)+"; result="+result);
		return true;
	}

	@Override
	public boolean setMessageOpened(String messageId) {
		msgDao.setMessageOpened(messageId);
		return true;
	}

	@Override
	public List<SysNoticeMsg> queryDBDYList(Map<String, String> paramMap) {
		// Times the DAO call in milliseconds and logs both timestamps and their difference at
		// debug level.
		long time1 = System.currentTimeMillis();
		log.debug("\nDao queryDBDYList >> time1="+time1);
		List<SysNoticeMsg> list = msgDao.queryDBDYList(paramMap);
		long time2 = System.currentTimeMillis();
		log.debug("\nDao queryDBDYList >> time2="+time2);
		log.debug("\nDao queryDBDYList >> time2-time1="+(time2-time1));
		return list;
	}

	@Override
	public int updateStatusOfNoticeMsg(Map<String, Object> paramMap) throws Exception {
		// processParamUserId changes the same map in place and returns it, so the caller's map
		// also sees the rewritten userId.
		paramMap = this.processParamUserId(paramMap);
		return msgDao.updateStatusOfNoticeMsg(paramMap);
	}

	@Override
	public List<SysNoticeMsg> searchDataByKeyword(Map<String, String> paramMap) {
		return msgDao.searchDataByKeyword(paramMap);
	}

	@Override
	public SysNoticeMsg newFlowMsg(UserDto user, String msgType,
			String msgTitle, String url, String mobileUrl, String mobileParam) 
	{
		SysNoticeMsg msg = new SysNoticeMsg();
		// Id and code both get the same new UUID, which is appended to the URLs below.
		msg.setId(IDGenerator.getUUID());
		msg.setCode(msg.getId());
		msg.setTitle(msgTitle);
		msg.setAppCode("flow");
		msg.setMsgType(true);
		msg.setSendDate(new Timestamp(System.currentTimeMillis()));
		msg.setUserId(user.getId());
		msg.setUserName(user.getName());
		msg.setLoginName(user.getLoginName());
		msg.setOpType(msgType);
		// Appends "&msgId=<id>" with an ampersand, so the given url is expected to already carry a
		// query string.
		msg.setUrl(url+"&msgId="+msg.getId());
		// For example, "/mobile/a.html" becomes
		// "/mobile/a.html?msgId=<id>&users=&isback=N&opCode=NA&tabIdx=0". A URL that already
		// contains "?msgId=" is kept as is, and null stays null.
		if(mobileUrl!=null && mobileUrl.indexOf("?msgId=")<0){
			mobileUrl+="?msgId="+msg.getId()+"&users=&isback=N&opCode=NA&tabIdx=0";
		}
		msg.setMobibleUrl(mobileUrl);
		// Only DB and DY op types are marked TASKTODO; any other type keeps the firstType the new
		// entity starts with.
		if("DB".equals(msg.getOpType()) || "DY".equals(msg.getOpType())){
			msg.setFirstType("TASKTODO");
		}
		msg.setMobibleParam(mobileParam);
		return msg;
	}

	@Override
	public int deleteOpTypeDataByParamMap(Map<String, Object> paramMap) {
		paramMap = this.processParamUserId(paramMap);
		return msgDao.deleteOpTypeDataByParamMap(paramMap);
	}
	
	/**
	 * Example: "30,31,32" becomes the array {"30","31","32"}, and "7" becomes {"7"}. Null, empty
	 * or "-1" removes the key, so the DAO gets no userId filter. A non-String userId value fails
	 * the cast with ClassCastException.
	 */
	private Map<String,Object> processParamUserId(Map<String,Object> map){
		//userId=30,31,32
		String userId = (String) map.get("userId");
		if (userId == null || "-1".equals(userId) || "".equals(userId)) {
			map.remove("userId");
		}else{
			log.debug("\n\nbusiObjectId="+userId);
			String[] itemIds = userId.split(",");
			map.put("userId", itemIds);
		} 
		return map;
	}

	@Override
	public Page pageQueryByParamMap(Map<String, Object> map,Integer start, Integer limit) throws Exception {
		return msgDao.pageQueryByParamMap(map, start, limit);
	}

	@Override
	public int updateStatusOfNoticeMsgByCurrentUser(Map<String, Object> paramMap) {
		return msgDao.updateStatusOfNoticeMsgByCurrentUser(paramMap);
	}
	
	@Override
	public void saveAndNotifyOthers(SysNoticeMsg msg) throws Exception {
		// Saving comes first and outside the try, so save errors propagate, while notification
		// errors below are only logged.
		this.save(msg);
		try {
			String opType = msg.getOpType();
			if ("DB".equals(opType) || "DY".equals(opType)) {
				// The title is URL-encoded as UTF-8, so, for example, spaces become "+".
				String content = URLEncoder.encode(msg.getTitle(), "UTF-8");
				String urlText = "platform-app/"+msg.getMobibleUrl();
				// Checks for "?msgId" without "="; URLs from newFlowMsg already contain it, so
				// nothing is appended to them.
				if(urlText != null && urlText.indexOf("?msgId")<0){
					urlText+="?msgId="+msg.getId()+"&users=&isback=N&opCode=NA&tabIdx=0";
				}
				// Values are concatenated into the JSON text as they are. Null second or third
				// types appear as the text null, and toUser holds only this message's user id.
				String msgStr = "{\"fromUser\":\"system\",\"firstType\":\"" + msg.getFirstType() + "\",\"secondType\":\"" + msg.getSecondType()
										  + "\",\"thirdType\":\"" + msg.getThirdType() + "\"," + " \"msgContent\":\"" + content + "\","
										  + "\"mobileMsgUrl\":\"" + urlText
										  + "\",\"pcMsgUrl\":\"" + "platform-app/"+msg.getUrl() + "\",\"toUser\":[\"" + msg.getUserId() + "\"],\"token\":\"YOUR_IM_TOKEN\"}";
										  
				System.out.println("\n\n saveAndNotifyOthers msgStr=" + msgStr);
				httpPostWithJSON(msgStr);
				System.out.println("------------------ httpPostWithJSON() is done.......");
			}
		} catch (Exception e) {
			// Catches failures from encoding and from posting, so a caller such as
			// batchSaveAndNotifyOthers goes on to the next message.
			log.error("同步消息到IM接口调用失败!!!!" + e.getLocalizedMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts to the URL configured under imServer.sendMessage with a client closed afterwards. The
	 * response body is read only on HTTP 200, and the method always returns null.
	 */
	public static JSONObject httpPostWithJSON(String json) throws Exception {
		// The target URL is read from configuration on every call.
		String sendUrl = ConfigurationUtil.getValue("imServer.sendMessage");
		System.out.println("001 sendUrl="+sendUrl);
		// Try-with-resources closes the client even when execute throws; that exception then goes
		// to the caller.
		try (CloseableHttpClient httpClient = HttpClientBuilder.create().build()) {
	        HttpPost httpPost = new HttpPost(sendUrl);
	        httpPost.addHeader("Content-Type", APPLICATION_JSON);
	        StringEntity se = new StringEntity(json);
	        se.setContentType(CONTENT_TYPE_TEXT_JSON); 
	        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,APPLICATION_JSON)); 
	        httpPost.setEntity(se);
	        HttpResponse res = httpClient.execute(httpPost);
	        
	        // On HTTP 200 the body is read and logged; any other status is only logged below.
	        if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	        	String result = EntityUtils.toString(res.getEntity());
	        	log.debug("result>>> result="+result);
	        	System.out.println("002 result="+result);
	        }
	        log.debug("result>>> StatusCode="+res.getStatusLine().getStatusCode());
	        System.out.println("003 StatusCode="+res.getStatusLine().getStatusCode());
		}
        return null;
        
    }
	
	/**
	 * Builds a sample message with fixed ids and posts it directly, without saving it and without
	 * the platform-app/ prefix that saveAndNotifyOthers adds.
	 */
	public static void main(String[] args) {
		try {
			SysNoticeMsg msg = new SysNoticeMsg();
			msg.setTitle("【新表单-成本流程借用-D】-测试一部-王-测试公司-测试一部员工1-李明测试060502");
			msg.setUserId("595784def9e142d8b560e1a649c8f084");
			msg.setFirstType("TASKTODO");
			msg.setId("4a84fe9ed87f4b6581768ede366e9aa9");
			msg.setUrl("flow/runtime/approve/approve.html?instanceId=06ac10dc5c4b4b5caecbfed5d9619192&requestSource=DB&taskId=b68d23ef5d9942d0be06bd77c86159d6&taskType=2&approveType=SH&businessId=934a8206bece45dbbe7fc6b3eb45e23a&pcUrl=http://192.168.3.84:8080/platform-app/sysManager/customFormInstance/customFormInstance_flow.html&time=1495594164186&msgId=0078f322c869439cad2cde655c4b187e");
			msg.setMobibleUrl("/mobile/approve/approve_detail.html?msgId="+msg.getId()+"&users=&isback=N&opCode=NA&tabIdx=0");
			String content = URLEncoder.encode(msg.getTitle(), "UTF-8");
			String msgStr = "{\"fromUser\":\"system\",\"firstType\":\"" + msg.getFirstType() + "\",\"secondType\":\"" + msg.getSecondType()
					  + "\",\"thirdType\":\"" + msg.getThirdType() + "\"," + " \"msgContent\":\"" + content + "\","
					  + "\"mobileMsgUrl\":\"" + msg.getMobibleUrl()
					  + "\",\"pcMsgUrl\":\"" + msg.getUrl() + "\",\"toUser\":[\"" + msg.getUserId() + "\"],\"token\":\"YOUR_IM_TOKEN\"}";
			System.out.println("\n\n saveAndNotifyOthers msgStr=" + msgStr);
			httpPostWithJSON(msgStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void batchSaveAndNotifyOthers(List<SysNoticeMsg> messages) throws Exception {
		// Messages are handled one at a time in list order. An exception from save stops the loop
		// after the earlier messages were already saved, while IM failures do not stop it.
		for(SysNoticeMsg msg:messages){
			this.saveAndNotifyOthers(msg);
		}
	}

    @Override
    public SysNoticeMsgDto queryTotalStatData(Map<String, String> paramMap) {
        List<SysNoticeMsgDto> msgList = msgDao.queryTwoSumData(paramMap);
        // Takes the first row of the two-sum query; an empty result throws
        // IndexOutOfBoundsException.
        SysNoticeMsgDto msgDto = msgList.get(0);
        List<SysNoticeMsgDto> msg24List = msgDao.queryMsgDto24Hours(paramMap);
        // Stores the number of rows from the 24-hour query as a string, for example 3 rows gives
        // "3".
        msgDto.setToDoSum24Hours(msg24List.size() +"");
        return msgDto;
    }

    @Override
    public SysNoticeMsgStatDto queryFirstTypeStatData(Map<String, String> map) {
        return msgDao.queryFirstTypeStatData(map);
    }

}
