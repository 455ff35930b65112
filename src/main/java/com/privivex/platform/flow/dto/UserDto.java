/*
 * Holds a user's id, name and login name as plain strings.
 */
package com.privivex.platform.flow.dto;

/**
 * 消息接收人
 */
public class UserDto {

    private String id;
    private String name;
    private String loginName;

    public UserDto() {
    }

    /**
     * Sets only id and name; loginName stays null until setLoginName is called.
     */
    public UserDto(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

}
