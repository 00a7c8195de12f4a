package com.gensee.card;

/**
 * Stand-in for the Gensee SDK answer card: a question with a number of options and a time limit
 * in seconds.
 */
public class Card {
    private final int cardId;
    private final String question;
    private final int optionCount;
    private final int timeLimit;

    public Card(int cardId, String question, int optionCount, int timeLimit) {
        this.cardId = cardId;
        this.question = question;
        this.optionCount = optionCount;
        this.timeLimit = timeLimit;
    }

    public int getCardId() {
        return cardId;
    }

    public String getQuestion() {
        return question;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
