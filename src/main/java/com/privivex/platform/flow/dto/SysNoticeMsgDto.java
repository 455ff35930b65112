/*
 * Carries the summary counts for one id: to-do, to-read and to-do within 24 hours. Unlike most
 * DTOs here it is not Serializable.
 */
package com.privivex.platform.flow.dto;

/**
 * 消息汇总：待办数、待阅数、24小时内的待办数
 */
public class SysNoticeMsgDto {

    private String id;
    /**
     * All three counts are Strings, so callers must parse them before doing arithmetic, and a null
     * or non-numeric value passes through unchanged.
     */
    private String toDoSum;
    private String toReadSum;
    private String toDoSum24Hours;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToDoSum() {
        return toDoSum;
    }

    public void setToDoSum(String toDoSum) {
        this.toDoSum = toDoSum;
    }

    public String getToReadSum() {
        return toReadSum;
    }

    public void setToReadSum(String toReadSum) {
        this.toReadSum = toReadSum;
    }

    public String getToDoSum24Hours() {
        return toDoSum24Hours;
    }

    public void setToDoSum24Hours(String toDoSum24Hours) {
        this.toDoSum24Hours = toDoSum24Hours;
    }

}
