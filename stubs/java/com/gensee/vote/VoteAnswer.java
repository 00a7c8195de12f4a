package com.gensee.vote;

/**
 * Stand-in for the Gensee SDK answer (option) of a vote question; chosen when the attendee picks it.
 */
public class VoteAnswer {
    private final String m_strId;
    private final String m_strText;
    private boolean m_bChoose;

    public VoteAnswer(String id, String text) {
        this.m_strId = id;
        this.m_strText = text;
    }

    public String getM_strId() {
        return m_strId;
    }

    public String getM_strText() {
        return m_strText;
    }

    public boolean isM_bChoose() {
        return m_bChoose;
    }

    public void setM_bChoose(boolean choose) {
        this.m_bChoose = choose;
    }
}
