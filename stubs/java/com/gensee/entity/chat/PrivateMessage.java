package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK private chat row, which also names the receiver.
 */
public class PrivateMessage extends AbsChatMessage {
    private String receiveName;

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }
}
