package com.gensee.hongbao;

/**
 * Stand-in for the Gensee SDK record of a red packet the current user took.
 */
public class UserGrabInfo {
    private final String hongbaoId;
    private final String userName;
    private final int money;
    private final long grabTime;
    private final boolean best;

    public UserGrabInfo(String hongbaoId, String userName, int money, long grabTime, boolean best) {
        this.hongbaoId = hongbaoId;
        this.userName = userName;
        this.money = money;
        this.grabTime = grabTime;
        this.best = best;
    }

    public String getHongbaoId() {
        return hongbaoId;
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
}
