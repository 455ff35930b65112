/*
 * One statistics row per first-level type, with to-do and to-read counts kept as strings that
 * callers parse themselves. It has no id and is not Serializable.
 */
package com.privivex.platform.flow.dto;

/**
 * 按一级分类的消息统计：待办数、待阅数
 */
public class SysNoticeMsgStatDto {

    private String firstType;
    private String toDoSum;
    private String toReadSum;

    public String getFirstType() {
        return firstType;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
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

}
