package com.gensee.praise;

/**
 * Stand-in for the Gensee SDK praise party: a user and how many he has received.
 */
public class PraiseUserInfo {
    private final long userId;
    private final String userName;
    private final int recv;

    public PraiseUserInfo(long userId, String userName, int recv) {
        this.userId = userId;
        this.userName = userName;
        this.recv = recv;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getRecv() {
        return recv;
    }
}
