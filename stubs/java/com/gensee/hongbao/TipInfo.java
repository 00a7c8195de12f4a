package com.gensee.hongbao;

/**
 * Stand-in for the Gensee SDK reward board entry: a user and the total given (cents).
 */
public class TipInfo {
    private long userId;
    private String userName;
    private int total;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
