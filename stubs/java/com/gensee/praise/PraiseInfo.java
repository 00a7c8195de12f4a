package com.gensee.praise;

/**
 * Stand-in for the Gensee SDK medal/praise count of one user.
 */
public class PraiseInfo {
    private final long userId;
    private final String userName;
    private int total;

    public PraiseInfo(long userId, String userName, int total) {
        this.userId = userId;
        this.userName = userName;
        this.total = total;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
