package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK replay broadcast message.
 */
public class BroadCastMsg {
    private final String content;

    public BroadCastMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
