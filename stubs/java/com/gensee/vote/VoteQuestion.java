package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK question of a vote group: single or multiple choice, with its
 * answers.
 */
public class VoteQuestion {
    private final String m_strId;
    private final String m_strText;
    private final boolean m_bMulti;
    private final List<VoteAnswer> m_answers = new ArrayList<>();

    public VoteQuestion(String id, String text, boolean multi) {
        this.m_strId = id;
        this.m_strText = text;
        this.m_bMulti = multi;
    }

    public String getM_strId() {
        return m_strId;
    }

    public String getM_strText() {
        return m_strText;
    }

    public boolean isM_bMulti() {
        return m_bMulti;
    }

    public List<VoteAnswer> getM_answers() {
        return m_answers;
    }
}
