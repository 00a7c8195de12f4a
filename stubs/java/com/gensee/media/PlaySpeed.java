package com.gensee.media;

/**
 * Stand-in for the Gensee SDK replay speed. The value is the index in values().
 */
public enum PlaySpeed {
    SPEED_NORMAL(0, 1.0f), SPEED_125(1, 1.25f), SPEED_150(2, 1.5f), SPEED_200(3, 2.0f);

    private final int value;
    private final float rate;

    PlaySpeed(int value, float rate) {
        this.value = value;
        this.rate = rate;
    }

    public int getValue() {
        return value;
    }

    public float getRate() {
        return rate;
    }
}
