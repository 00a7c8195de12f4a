package com.gensee.entity.qa;

/**
 * Stand-in for the Gensee SDK live question with its answer.
 */
public class RtQaMsg {
    private final String questionId;
    private final String question;
    private final long questionOwnerId;
    private final String questionOwner;
    private final long questionTime;
    private String answer;
    private String answerOwner;
    private long answerTime;
    private boolean published;

    public RtQaMsg(String questionId, String question, long questionOwnerId, String questionOwner, long questionTime) {
        this.questionId = questionId;
        this.question = question;
        this.questionOwnerId = questionOwnerId;
        this.questionOwner = questionOwner;
        this.questionTime = questionTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public long getQuestionOwnerId() {
        return questionOwnerId;
    }

    public String getQuestionOwner() {
        return questionOwner;
    }

    public long getQuestionTime() {
        return questionTime;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswer(String answer, String answerOwner, long answerTime) {
        this.answer = answer;
        this.answerOwner = answerOwner;
        this.answerTime = answerTime;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }
}
