/*
 * Serializable pair of an operation type's id and display name, each with a plain getter and
 * setter and no checks.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 操作类型
 */
public class OperationTypeDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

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
}
