package com.gensee.vote;

/**
 * Stand-in for the Gensee SDK vote group (a questionnaire) published to the room.
 */
public class VoteGroup {
    private final String m_strId;
    private final String m_strText;

    public VoteGroup(String id, String text) {
        this.m_strId = id;
        this.m_strText = text;
    }

    public String getM_strId() {
        return m_strId;
    }

    public String getM_strText() {
        return m_strText;
    }
}
