/*
 * Holds one order of the user's order list. Its fields are read-only except state, which can be
 * changed in place. Two helpers format the paid amount and turn the creation time into
 * milliseconds.
 */
package com.weldemex.zhixiang.core.bean.order;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.Cover;

import java.io.Serializable;
import java.util.Locale;

/**
 * An order of the user's order list. state is "created" (unpaid), "paid", "success",
 * "finished", "closed" or "refunded".
 */
public class OrderListItem implements Serializable {

    private String sn;

    private String state;

    private String title;

    private Cover cover;

    private String targetType;

    /**
     * Text here, while goodsId and specsId are numbers that read 0 when unset.
     */
    private String targetId;

    private int goodsId;

    private int specsId;

    private double payAmount;

    private String createdTime;

    public String getSn() {
        return sn;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public Cover getCover() {
        return cover;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getSpecsId() {
        return specsId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    /**
     * E.g. "¥12.00".
     */
    public String getPayAmountWithUnit() {
        // Locale.US keeps a dot as the decimal point with two places, so 9.9 becomes "¥9.90".
        return String.format(Locale.US, "¥%.2f", payAmount);
    }

    /**
     * The order time in milliseconds.
     */
    public long getCreatedTime() {
        // Conversion is left to TimeUtils.getMillisecond; no getter returns the raw createdTime
        // text.
        return TimeUtils.getMillisecond(createdTime);
    }
}
