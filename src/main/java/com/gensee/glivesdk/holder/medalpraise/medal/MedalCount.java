/*
 * A changeable record of a user's name, medal count and user id, which is the value handed to
 * OnMedalInfoListener.onNotifyMedalCount.
 */
package com.gensee.glivesdk.holder.medalpraise.medal;

/**
 * How many medals a user has received.
 */
public class MedalCount {
    private String name;
    private int count;
    /**
     * Separate from the name, so two users who share a name can still be told apart.
     */
    private long userid;

    public MedalCount(String name, int count, long userid) {
        this.name = name;
        this.count = count;
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }
}
