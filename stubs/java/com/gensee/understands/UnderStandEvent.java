package com.gensee.understands;

/**
 * Stand-in for the Gensee SDK "did you understand" prompt: its id and the answer time in seconds.
 */
public class UnderStandEvent {
    private final String understandId;
    private final int confirm;

    public UnderStandEvent(String understandId, int confirm) {
        this.understandId = understandId;
        this.confirm = confirm;
    }

    public String getUnderstandId() {
        return understandId;
    }

    public int getConfirm() {
        return confirm;
    }
}
