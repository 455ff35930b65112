/*
 * Entity for the reader scope of a flow. Each row names one participant, by id and display name,
 * who falls inside the reading scope of the flow given by flId.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 流程阅读人范围信息
 */
@Table(value="PT_FLOW_PARTICIPANT",desc="流程阅读人范围")
public class Participant extends BaseEntity {

    @Column(value="fl_id",desc="流程id")
    private String flId;

    /**
     * Participant id; the name kept beside it is for display.
     */
    @Column(value="participant_id",desc="阅读人id")
    private String participantId;

    @Column(value="participant_name",desc="阅读人名称")
    private String participantName;

    public String getFlId() {
        return flId;
    }

    public void setFlId(String flId) {
        this.flId = flId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }
}
