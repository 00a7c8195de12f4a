package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK replay question and answer.
 */
public class QAMsg {
    private final String question;
    private final String answer;

    public QAMsg(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
