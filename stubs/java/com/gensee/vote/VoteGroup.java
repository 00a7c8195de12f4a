package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK vote group (a questionnaire) published to the room: its questions
 * with their answers; an attendee marks the answers he chooses and submits the group.
 */
public class VoteGroup {
    private final String m_strId;
    private final String m_strText;
    private final List<VoteQuestion> m_questions = new ArrayList<>();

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

    public List<VoteQuestion> getM_questions() {
        return m_questions;
    }
}
