package com.gensee.hongbao;

/**
 * Stand-in for the Gensee SDK red packet grab: who took how much (cents), when (seconds) and
 * whether it was the best share.
 */
public class GrabInfo {
    private final long userId;
    private final String userName;
    private final int money;
    private final long grabTime;
    private boolean best;

    public GrabInfo(long userId, String userName, int money, long grabTime) {
        this.userId = userId;
        this.userName = userName;
        this.money = money;
        this.grabTime = grabTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getMoney() {
        return money;
    }

    public long getGrabTime() {
        return grabTime;
    }

    public boolean isBest() {
        return best;
    }

    public void setBest(boolean best) {
        this.best = best;
    }
}
