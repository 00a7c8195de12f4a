package com.gensee.hongbao;

/**
 * Stand-in for the Gensee SDK red packet: id, sender, wish, kind (3 is directed at one user),
 * total money and count in cents.
 */
public class HongbaoInfo {
    private final String hongbaoId;
    private final long userId;
    private final String userName;
    private final String comment;
    private final int type;
    private final int totalMoney;
    private final int count;

    public HongbaoInfo(String hongbaoId, long userId, String userName, String comment, int type, int totalMoney, int count) {
        this.hongbaoId = hongbaoId;
        this.userId = userId;
        this.userName = userName;
        this.comment = comment;
        this.type = type;
        this.totalMoney = totalMoney;
        this.count = count;
    }

    public String getHongbaoId() {
        return hongbaoId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public int getType() {
        return type;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public int getCount() {
        return count;
    }
}
