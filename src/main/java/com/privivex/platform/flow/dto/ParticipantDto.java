/*
 * Serializable row that links one flow, by flId, to one reader, given by participantId and
 * participantName. The id field identifies this row itself. Every field is a plain string with no
 * validation, so a row may hold a name without an id or the other way round.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 流程阅读人
 */
public class ParticipantDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String flId;

    private String participantId;

    private String participantName;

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
