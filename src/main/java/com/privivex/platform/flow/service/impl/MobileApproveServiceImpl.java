/*
 * Assembles what a mobile client needs to approve one flow task into a MobileApproveDto.
 * queryMobileApproveByParamMap fills the DTO in a fixed order: the form fields of the instance,
 * the attachments of the business object from a remote attachment service, the approval history,
 * the operations allowed for the approver's role, and finally the status of the current task. Each
 * helper reads its own keys from the same request map (instanceId, businessId, typeCode,
 * approveRole), and the main method reads taskId last.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.base.utils.AttachmentDto;
import com.privivex.platform.base.utils.DubboServiceResultInfo;
import com.privivex.platform.base.utils.LoginUtils;
import com.privivex.platform.base.utils.SecurityUserBeanInfo;
import com.privivex.platform.flow.dto.ApprovalList;
import com.privivex.platform.flow.dto.ApproveOperationDto;
import com.privivex.platform.flow.dto.MobileApproveDto;
import com.privivex.platform.flow.dto.MobileFormDto;
import com.privivex.platform.flow.entity.Instance;
import com.privivex.platform.flow.entity.InstanceTask;
import com.privivex.platform.flow.entity.MobileForm;
import com.privivex.platform.flow.service.ApproveOperationService;
import com.privivex.platform.flow.service.InstanceService;
import com.privivex.platform.flow.service.InstanceTaskService;
import com.privivex.platform.flow.service.MobileApproveService;
import com.privivex.platform.flow.service.MobileFormService;
import com.privivex.platform.tools.data.JacksonUtils;
import com.privivex.platform.univ.attachment.dto.service.AttachmentDtoServiceCustomer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MobileApproveServiceImpl extends BaseServiceImpl<String, Instance> implements MobileApproveService {
	@Autowired
	private MobileFormService mobileFormService;
	
	@Autowired
	private AttachmentDtoServiceCustomer attachmentDtoServiceCustomer;
	
	@Autowired
	private InstanceService instanceService;
	
	@Autowired
	private InstanceTaskService instanceTaskService;
	
	@Autowired
	private ApproveOperationService approveOperationService;
	

	/**
	 * Runs inside a read-write transaction and joins the caller's transaction if one exists. The
	 * map needs a taskId naming an existing task, because the status is read from the task that
	 * this id loads.
	 */
	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public MobileApproveDto queryMobileApproveByParamMap(Map<String, Object> paramMap) throws Exception {
		
        System.out.println("\n\n----->>> queryMobileApproveByParamMap 001");
		MobileApproveDto mobileApprove = new MobileApproveDto();
		// The operation type is set to DB for every response built here.
		mobileApprove.setOpType("DB");
		
        System.out.println("----->>> queryMobileApproveByParamMap 002");
		mobileApprove.setDataList(getMobileFormData(paramMap));
		System.out.println("----->>> queryMobileApproveByParamMap 003 setDataList()");
		
		mobileApprove.setFileList(getFlowAttachment(paramMap));
		System.out.println("----->>> queryMobileApproveByParamMap 004 setFileList()");
		
		mobileApprove.setFlowList(getApprovalLists(paramMap));
		System.out.println("----->>> queryMobileApproveByParamMap 005 setFlowList()");
		
		mobileApprove.setNextList(getApproveOperation(paramMap));
		System.out.println("----->>> queryMobileApproveByParamMap 006 setNextList()");
		
		
		String taskId = (String)paramMap.get("taskId");
		InstanceTask task = instanceTaskService.getObjectById(taskId);
		
		mobileApprove.setCurrentTaskStatus(task.getStatus()); // 当前任务状态。 
		System.out.println("----->>> queryMobileApproveByParamMap 007 currentTaskStatus=" + mobileApprove.getCurrentTaskStatus());
		
		return mobileApprove;
	}

	/**
	 * Copies each MobileForm of the instance into a DTO; Spring's BeanUtils takes the source first
	 * and the target second.
	 */
	private List<MobileFormDto> getMobileFormData(Map<String, Object> paramMap) throws Exception{
		List<MobileFormDto> mobileFormDtos = new ArrayList<MobileFormDto>();
		HashMap<String,Object> conMap=new HashMap<String,Object>();
		
		conMap.put("instanceId", paramMap.get("instanceId"));
		
		List<MobileForm> mobileForms = mobileFormService.queryList(conMap);
		for(MobileForm i:mobileForms){
			MobileFormDto dataDto = new MobileFormDto();
			BeanUtils.copyProperties(i, dataDto);
			mobileFormDtos.add(dataDto);
		}
		return mobileFormDtos;
	}

	private List<AttachmentDto> getFlowAttachment(Map<String, Object> paramMap) throws Exception{
		List<AttachmentDto> attachmentDtos = new ArrayList<AttachmentDto>();
		
		// The current user's session info is sent as JSON with the query, because the remote call
		// takes both of its arguments as strings.
		SecurityUserBeanInfo userBeanInfo = LoginUtils.getSecurityUserBeanInfo();
		String userInfo = JacksonUtils.toJson(userBeanInfo);
		
		HashMap<String, Object> conMap = new HashMap<String, Object>();
		// businessId is wrapped in a one-element array before serialization, so the query
		// condition is a JSON array even for a single id.
		String[] businessIdArray = new String[1];
		businessIdArray[0] = (String)paramMap.get("businessId");
		
		conMap.put("businessId", businessIdArray);
		String dubboResultInfo = attachmentDtoServiceCustomer.queryListByObject(userInfo, JacksonUtils.toJson(conMap));
		DubboServiceResultInfo resultInfo = JacksonUtils.fromJson(dubboResultInfo, DubboServiceResultInfo.class);

		// When the remote result is not successful, the empty list created above is returned, so
		// callers get no attachments instead of an error.
		if (resultInfo.isSucess()) {
			attachmentDtos = JacksonUtils.fromJson(resultInfo.getResult(), ArrayList.class, new Class[]{AttachmentDto.class});
		}
		
		return attachmentDtos;
	}

	/**
	 * Approval history is requested with the source fixed to mobile and null for the third
	 * argument.
	 */
	private List<ApprovalList> getApprovalLists(Map<String, Object> paramMap) {
		return instanceService.queryApprovalList((String)paramMap.get("instanceId"), "mobile", null);
	}

	/**
	 * Looks up the operations available for the flow type code and the approver role taken from
	 * the request map.
	 */
	private List<ApproveOperationDto> getApproveOperation(Map<String, Object> paramMap) throws Exception{
		String typeCode = (String)paramMap.get("typeCode");
		String approveRole = (String)paramMap.get("approveRole");
		
		return approveOperationService.queryListByApproveRoleCode(typeCode, approveRole);
	}

}
