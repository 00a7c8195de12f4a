package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK replay chat row: a chat message with its time from the start of the
 * recording and the sender's role.
 */
public class VodChatMessage extends AbsChatMessage {
    private long relativeTime;
    private int sendRole;

    public long getRelativeTime() {
        return relativeTime;
    }

    public void setRelativeTime(long relativeTime) {
        this.relativeTime = relativeTime;
    }

    public int getSendRole() {
        return sendRole;
    }

    public void setSendRole(int sendRole) {
        this.sendRole = sendRole;
    }
}
