package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK subjective vote: its id, time limit in seconds and the questions
 * answered.
 */
public class Vote {
    private final String voteId;
    private final int timelimit;
    private final List<Question> questions = new ArrayList<>();

    public Vote(String voteId, int timelimit) {
        this.voteId = voteId;
        this.timelimit = timelimit;
    }

    public String getVoteId() {
        return voteId;
    }

    public int getTimelimit() {
        return timelimit;
    }

    public void appendQuestion(Question question) {
        questions.add(question);
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
