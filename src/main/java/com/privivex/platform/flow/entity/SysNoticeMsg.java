/*
 * Entity for one message pushed to a user's message centre. It holds what the message is, where it
 * comes from, who receives it, when it was sent and handled, and where to open it on PC and on
 * mobile. The opType code (FQ, DB, DY, YB or YY) picks the list the message belongs to, and
 * msgType separates to-do from done. The mobile page gets its parameters as MobileParam JSON in
 * mobibleParam. Three free category levels and an extendInfo JSON string hold anything else.
 */
package com.privivex.platform.flow.entity;

import java.sql.Timestamp;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 消息推送信息（消息中心）：待办 DB、待阅 DY、已办 YB、已阅 YY、发起 FQ
 */
@Table(value="PT_FLOW_SYS_NOTICE_MSG",desc="消息推送信息")
public class SysNoticeMsg extends BaseEntity {

    @Column(value="code",desc="消息编码")
    private String code;

    @Column(value="title",desc="消息标题")
    private String title;

    /**
     * Code of the application the message belongs to.
     */
    @Column(value="app_code",desc="应用编码")
    private String appCode;

    /**
     * Boxed Boolean, so besides true (to do) and false (done) it can be null, and unboxing it in a
     * test such as if (msgType) would then throw NullPointerException. DB and DY name to-do lists
     * while YB and YY name done ones, so this flag should match opType.
     */
    @Column(value="msg_type",desc="消息类型 true:待做 false:已做")
    private Boolean msgType;

    @Column(value="send_date",desc="发送时间")
    private Timestamp sendDate;

    /**
     * Handling time, kept apart from sendDate; a message that is still to do has not been handled
     * yet.
     */
    @Column(value="deal_date",desc="处理时间")
    private Timestamp dealDate;

    @Column(value="user_id",desc="接收人id")
    private String userId;

    @Column(value="user_name",desc="接收人姓名")
    private String userName;

    /**
     * Login name of the receiver, kept beside userId and userName.
     */
    @Column(value="login_name",desc="接收人登录名")
    private String loginName;

    /**
     * One of the two-letter codes from the class comment, compared as a string.
     */
    @Column(value="op_type",desc="操作类型 FQ/DB/DY/YB/YY")
    private String opType;

    @Column(value="url",desc="PC端url")
    private String url;

    /**
     * The field and the column both use the spelling mobible; keep the two the same when renaming.
     */
    @Column(value="mobible_url",desc="移动端url")
    private String mobibleUrl;

    /**
     * JSON text of a MobileParam, which holds the instance, business, app, type code, task and
     * approve role that the mobile approval page opens with.
     */
    @Column(value="mobible_param",desc="移动端参数")
    private String mobibleParam;

    /**
     * First of three category levels; all three are free strings and the entity does not check
     * them.
     */
    @Column(value="first_type",desc="一级分类")
    private String firstType;

    @Column(value="second_type",desc="二级分类")
    private String secondType;

    @Column(value="third_type",desc="三级分类")
    private String thirdType;

    /**
     * Free-form JSON text for data outside the fixed columns; the entity stores it but does not
     * parse it.
     */
    @Column(value="extend_info",desc="扩展信息json")
    private String extendInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public Boolean getMsgType() {
        return msgType;
    }

    public void setMsgType(Boolean msgType) {
        this.msgType = msgType;
    }

    public Timestamp getSendDate() {
        return sendDate;
    }

    public void setSendDate(Timestamp sendDate) {
        this.sendDate = sendDate;
    }

    public Timestamp getDealDate() {
        return dealDate;
    }

    public void setDealDate(Timestamp dealDate) {
        this.dealDate = dealDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobibleUrl() {
        return mobibleUrl;
    }

    public void setMobibleUrl(String mobibleUrl) {
        this.mobibleUrl = mobibleUrl;
    }

    public String getMobibleParam() {
        return mobibleParam;
    }

    public void setMobibleParam(String mobibleParam) {
        this.mobibleParam = mobibleParam;
    }

    public String getFirstType() {
        return firstType;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public String getSecondType() {
        return secondType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

}
