/*
 * Holds one meeting entry for a mobile list: title, user name, meeting time and a mobile link.
 * Unlike some classes in this package it does not implement Serializable.
 */
package com.privivex.platform.flow.dto;

import java.sql.Timestamp;

/**
 * 移动端会议列表项
 */
public class MobileMeetingDto {

    private String title;
    private String userName;
    /**
     * A mutable java.sql.Timestamp, returned by reference from the getter, so edits through it
     * change this object.
     */
    private Timestamp meetingDate;
    private String mobileUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Timestamp getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(Timestamp meetingDate) {
        this.meetingDate = meetingDate;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

}
