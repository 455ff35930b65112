/*
 * Holds one row of the monitored-flow list as plain fields, each with a getter and a setter and no
 * checks, so any value may be null. The class keeps two id and name pairs, flId with flName and
 * gFlId with gFlName, plus the monitor text.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 监控流程列表的一行
 */
public class MonitorFlDto implements Serializable {

    /**
     * Fixed at 1, so adding or dropping fields keeps the stream id and older serialized rows still
     * deserialize, with absent fields left null.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String flId;

    private String flName;

    private String gFlId;

    private String gFlName;

    /** 监控人 */
    private String monitor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getFlName() {
        return flName;
    }

    public void setFlName(String flName) {
        this.flName = flName;
    }

    /**
     * The accessors for gFlId and gFlName are spelled with a lowercase g after get and set, so
     * anything that binds properties by accessor name must use these exact spellings.
     */
    public String getgFlId() {
        return gFlId;
    }

    public void setgFlId(String gFlId) {
        this.gFlId = gFlId;
    }

    public String getgFlName() {
        return gFlName;
    }

    public void setgFlName(String gFlName) {
        this.gFlName = gFlName;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }
}
