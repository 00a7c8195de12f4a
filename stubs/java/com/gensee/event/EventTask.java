package com.gensee.event;

/**
 * Stand-in for the Gensee SDK event submit result; code 200 is accepted.
 */
public class EventTask {
    private final int code;

    public EventTask(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "EventTask{code=" + code + "}";
    }
}
