/*
 * Asks the organisation post service which posts apply to given flow activities. Spring creates
 * the bean and calls initPostDtoServiceCustomer, which stores the service in a static field; the
 * static parsePost methods read that field, so they work only after the bean has been initialised.
 * Each request sends the current user plus the business variables and activity data as JSON and
 * parses the JSON reply into FlowAcPostDto objects.
 */
package com.privivex.platform.flow.utils;

import com.privivex.platform.base.utils.LoginUtils;
import com.privivex.platform.base.utils.SecurityUserBeanInfo;
import com.privivex.platform.flow.dto.AcDto;
import com.privivex.platform.sys.org.dto.FlowAcPostDto;
import com.privivex.platform.sys.org.dto.service.PostDtoServiceCustomer;
import com.privivex.platform.tools.data.JacksonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流程审批人员工具类
 *
 */
@Service
public class FlowApproverUtils {
    private static Logger log = Logger.getLogger(FlowApproverUtils.class);
    /**
     * Static so the static methods can use it; null until Spring injects it or
     * setPostDtoServiceCustomer is called.
     */
    private static PostDtoServiceCustomer postDtoServiceCustomer;
    
    
    
    /**
     * 解析岗位数据
     *
     * @param acDto
     * @return
     */
    public static List<FlowAcPostDto> parsePost(Map<String, Object> businessVariable, AcDto acDto) {
        // Wraps the single activity in a one-element list so both overloads share one request
        // format.
        List<AcDto> acDtos = new ArrayList<>();
        acDtos.add(acDto);
        return  parsePost(businessVariable, acDtos);
    }

    /**
     * 解析岗位数据
     *
     * @param acDtos
     * @return
     */
    public static List<FlowAcPostDto> parsePost(Map<String, Object> businessVariable, List<AcDto> acDtos) {
        log.info("流程发起时查询岗位信息：");
        log.info("请求报文：businessVariable=" + businessVariable);
        log.info("请求报文：acDtos=" + acDtos);
        
        SecurityUserBeanInfo securityUserBeanInfo = LoginUtils.getSecurityUserBeanInfo();
        // The current user, read from LoginUtils, is sent as a JSON string alongside the body.
        String userInfo = JacksonUtils.toJson(securityUserBeanInfo);
        Map<String, Object> postBodyMap = new HashMap<String, Object>();
        // Each body value is itself a JSON string, so the body is JSON nested inside JSON.
        postBodyMap.put("flow_business_variable_data", JacksonUtils.toJson(businessVariable));
        postBodyMap.put("flow_ac_data", JacksonUtils.toJson(acDtos));
        String flowPostDataStr = postDtoServiceCustomer.getFlowPostData(userInfo, JacksonUtils.toJson(postBodyMap));
        Map<String, Object> flowPostDataMap = JacksonUtils.fromJson(flowPostDataStr, Map.class);
        // The reply's "result" entry is a JSON string rather than an object, so it is parsed a
        // second time into a list of FlowAcPostDto.
        List<FlowAcPostDto> flowAcPostDtoList = JacksonUtils.fromJson((String) flowPostDataMap.get("result"), ArrayList.class, FlowAcPostDto.class);
        log.info("响应报文：flowAcPostDtoList=" + flowAcPostDtoList);
        return flowAcPostDtoList;
    }

    public static PostDtoServiceCustomer getPostDtoServiceCustomer() {
        return postDtoServiceCustomer;
    }

    public static void setPostDtoServiceCustomer(PostDtoServiceCustomer postDtoServiceCustomer) {
        FlowApproverUtils.postDtoServiceCustomer = postDtoServiceCustomer;
    }

    /**
     * 程序启动时（本类的 bean 创建时）设置组织平台的岗位服务
     */
    @Autowired
    public void initPostDtoServiceCustomer(PostDtoServiceCustomer postDtoServiceCustomer) {
        // Writing through the static setter makes the injected service visible to every static
        // caller.
        setPostDtoServiceCustomer(postDtoServiceCustomer);
    }
}
