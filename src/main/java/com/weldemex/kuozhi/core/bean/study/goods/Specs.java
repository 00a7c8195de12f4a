/*
 * Describes one purchasable spec of a goods item, with IDs, prices and usage times kept as strings
 * and converted by the getters on each call. Numeric IDs and the display price are parsed with
 * Integer or Float, usage times are read as seconds and formatted through TimeUtils, and
 * buying-window fields are returned unchanged. Missing values become 0, "0" or an empty array,
 * while a string that is not a valid number makes the parse throw NumberFormatException.
 */
package com.weldemex.kuozhi.core.bean.study.goods;

import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.bean.Access;
import com.weldemex.kuozhi.core.bean.Price;
import com.weldemex.kuozhi.core.bean.Teacher;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.user.User;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Specs implements Serializable {
    private String id;
    private String goodsId;
    private String targetId;
    private String title;
    private String usageMode;
    private String usageDays;
    @Expose(deserialize = false)
    private Service[] services;
    private String buyableStartTime;
    private String buyableEndTime;
    private String displayPrice;
    private String usageStartTime;
    private String usageEndTime;
    private String buyableMode;
    private String buyable;
    private Price priceObj; //原价
    private Price displayPriceObj; //现价
    private Teacher[] teachers;
    private VipLevel vipLevelInfo;
    private User vipUser;
    private Access access;
    private boolean canVipJoin;
    private boolean isMember;
    private boolean hasCertificate;

    public VipLevel getVipLevelInfo() {
        return vipLevelInfo;
    }

    public User getVipUser() {
        return vipUser;
    }

    public Access getAccess() {
        return access;
    }

    public boolean isCanVipJoin() {
        return canVipJoin;
    }

    public boolean isHasCertificate() {
        return hasCertificate;
    }

    /**
     * A null id gives 0; for example "42" gives 42, while a non-numeric or out-of-int-range string
     * throws NumberFormatException.
     */
    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId != null ? Integer.parseInt(goodsId) : 0;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getTargetId() {
        return targetId != null ? Integer.parseInt(targetId) : 0;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsageMode() {
        return usageMode;
    }

    public void setUsageMode(String usageMode) {
        this.usageMode = usageMode;
    }

    public String getUsageDays() {
        return usageDays;
    }

    public void setUsageDays(String usageDays) {
        this.usageDays = usageDays;
    }

    /**
     * The stored value is taken as seconds and multiplied by 1000 for milliseconds, so "1500"
     * becomes 1500000 before formatting; a null value returns the literal string "0" instead of a
     * date.
     */
    public String getUsageStartTime() {
        if (usageStartTime != null) {
            long time = Long.parseLong(usageStartTime) * 1000;
            return TimeUtils.conver2Date(time);
        }
        return "0";
    }

    public void setUsageStartTime(String usageStartTime) {
        this.usageStartTime = usageStartTime;
    }

    /**
     * Uses the same seconds-to-milliseconds conversion and "0" fallback as getUsageStartTime.
     */
    public String getUsageEndTime() {
        if (usageEndTime != null) {
            long time = Long.parseLong(usageEndTime) * 1000;
            return TimeUtils.conver2Date(time);
        }
        return "0";
    }

    public void setUsageEndTime(String usageEndTime) {
        this.usageEndTime = usageEndTime;
    }

    public String getBuyableStartTime() {
        return buyableStartTime;
    }

    public void setBuyableStartTime(String buyableStartTime) {
        this.buyableStartTime = buyableStartTime;
    }

    public String getBuyableEndTime() {
        return buyableEndTime;
    }

    public void setBuyableEndTime(String buyableEndTime) {
        this.buyableEndTime = buyableEndTime;
    }

    public String getBuyableMode() {
        return buyableMode;
    }

    public void setBuyableMode(String buyableMode) {
        this.buyableMode = buyableMode;
    }

    public String getBuyable() {
        return buyable;
    }

    public void setBuyable(String buyable) {
        this.buyable = buyable;
    }

    /**
     * Never returns null, so callers can iterate without a check; a missing array becomes a new
     * empty one on each call.
     */
    public Service[] getServices() {
        return services == null ? new Service[0] : services;
    }

    public void setServices(Service[] services) {
        this.services = services;
    }

    public Price getPriceObj() {
        return priceObj;
    }

    public void setPriceObj(Price priceObj) {
        this.priceObj = priceObj;
    }

    public Price getDisplayPriceObj() {
        return displayPriceObj;
    }

    public void setDisplayPriceObj(Price displayPriceObj) {
        this.displayPriceObj = displayPriceObj;
    }

    /**
     * Parses the string on every call; null gives 0, and "19.9" gives 19.9f.
     */
    public float getDisplayPrice() {
        return displayPrice != null ? Float.parseFloat(displayPrice) : 0;
    }

    /**
     * The original price comes from priceObj rather than a string field; a missing priceObj gives
     * 0.
     */
    public float getOriginPrice() {
        return priceObj != null ? priceObj.getPrice() : 0;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    /**
     * Unlike getServices, this returns the stored array as is, so it can be null.
     */
    public Teacher[] getTeachers() {
        return teachers;
    }

    public void setTeachers(Teacher[] teachers) {
        this.teachers = teachers;
    }

    /**
     * Its retention is SOURCE, so it serves only as a named group of string constants and performs
     * no check at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExpiryMode {
        String DAYS = "days";
        String DATE = "date";
        String END_DATE = "end_date";
        String FOREVER = "forever";
    }

    /**
     * Plain record of one service's full name, short name and summary, read through public fields.
     */
    public static class Service implements Serializable {
        public String fullName;
        public String shortName;
        public String summary;
    }
}
