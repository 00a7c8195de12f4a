package com.gensee.routine;

/**
 * Stand-in for the Gensee SDK publish/record state, sent as a byte value.
 */
public enum State {
    S_STOPPED((byte) 0), S_RUNNING((byte) 1), ON_DEMAND((byte) 2), S_PAUSED((byte) 3);

    private final byte value;

    State(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    public static State valueOf(byte value) {
        for (State s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return S_STOPPED;
    }
}
