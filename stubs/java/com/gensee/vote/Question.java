package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK vote question with the answers given to it.
 */
public class Question {
    private final List<Answer> answers = new ArrayList<>();

    public void appendAnswer(Answer answer) {
        if (answer != null) {
            answers.add(answer);
        }
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
