/*
 * A fixed record of a user's name and received applause, built by PraiseImpl from
 * PraiseUserInfo.getRecv.
 */
package com.gensee.glivesdk.holder.medalpraise.praise;

/**
 * How much applause a user has received.
 */
public class PraiseCount {
    private final String name;
    private final int count;

    public PraiseCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
