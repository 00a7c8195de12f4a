/*
 * Describes one purchasable spec of a goods item: its ids, title, buying window, usage period,
 * prices, services, teachers and VIP or membership info. Ids and the display price are stored as
 * strings and parsed to numbers on read, with 0 for a missing value. Usage times are stored as
 * second counts and formatted into dates on read, while the buyable fields are returned raw.
 * getAccess and getServices never return null: they supply a default Access or an empty array.
 */
package com.weldemex.zhixiang.core.bean.study.goods;

import androidx.annotation.StringDef;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.Access;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
商品详情中的规格类
 */

public class Specs implements Serializable {
    private String id;
    private String goodsId;
    private String targetId; //课程id
    private String title;
    private String buyableMode;
    private String buyableStartTime;
    private String buyableEndTime;
    private String buyable;
    private String usageDays;
    /**
     * isTaskDisplay treats only the exact string "1" as shown; any other value, including null,
     * means hidden.
     */
    private String taskDisplay;
    private String usageMode;
    private String usageStartTime;
    private String usageEndTime;
    private String displayPrice;
    private boolean isMember;

    /**
     * Plain flags with getters only; they cannot be set through this class's methods.
     */
    private boolean canVipJoin;
    private boolean hasCertificate;

    //add for vip plugin
    private VipLevel vipLevelInfo;
    private User vipUser;
    private Access access;

    private Service[] services;
    private Price priceObj;

    private Price displayPriceObj;
    private Teacher[] teachers;

    public VipLevel getVipLevelInfo() {
        return vipLevelInfo;
    }

    public User getVipUser() {
        return vipUser;
    }

    /**
     * Creates an empty Access on the first call when none is set and keeps it, so later calls
     * return the same instance.
     */
    public Access getAccess() {
        if (access == null) {
            access = new Access();
        }
        return access;
    }

    public boolean isCanVipJoin() {
        return canVipJoin;
    }

    public boolean isHasCertificate() {
        return hasCertificate;
    }

    /**
     * Allowed usage-mode strings; with SOURCE retention the annotation only supports compile-time
     * checks and is absent at runtime.
     */
    @StringDef(value = {
            ExpiryMode.DAYS,
            ExpiryMode.DATE,
            ExpiryMode.END_DATE,
            ExpiryMode.FOREVER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExpiryMode {
        String DAYS = "days"; // 按天数计算有效期
        String DATE = "date"; // 有效期应在开始时间到结束时间中间
        String END_DATE = "end_date"; // 到结束日期时间有效期截止
        String FOREVER = "forever"; // 永久有效
    }

    public int getId() {
        // Parses the string id: null gives 0, and a non-numeric value throws
        // NumberFormatException.
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGoodsId() {
        // Same parsing rule as getId, applied to the owning goods id.
        return goodsId != null ? Integer.parseInt(goodsId) : 0;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getTargetId() {
        // Same parsing rule as getId, applied to the target id.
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

    public boolean isTaskDisplay() {
        // True only for the exact string "1".
        return StringUtils.equals("1", taskDisplay);
    }

    public String getUsageStartTime() {
        // Multiplies the stored seconds by 1000 before formatting, for example "1600000000"
        // becomes 1600000000000 ms; null returns the text "0" rather than a date, and a
        // non-numeric value throws NumberFormatException.
        if (usageStartTime != null) {
            return TimeUtils.conver2Date(Long.parseLong(usageStartTime) * 1000);
        } else {
            return "0";
        }
    }

    public void setUsageStartTime(String usageStartTime) {
        this.usageStartTime = usageStartTime;
    }

    public String getUsageEndTime() {
        // Same seconds-to-milliseconds conversion and "0" fallback as getUsageStartTime.
        if (usageEndTime != null) {
            return TimeUtils.conver2Date(Long.parseLong(usageEndTime) * 1000);
        } else {
            return "0";
        }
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

    public Service[] getServices() {
        // With no services set, returns a new zero-length array, so callers can iterate without a
        // null check; otherwise returns the stored array itself.
        if (services == null) {
            return new Service[0];
        } else {
            return services;
        }
    }

    public void setServices(Service[] services) {
        this.services = services;
    }

    /**
     * One service on the spec, with short name, full name and summary as public fields.
     */
    public static class Service implements Serializable {
        public String shortName;
        public String summary;
        public String fullName;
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

    public float getDisplayPrice() {
        // For example "99.00" gives 99.0f; null gives 0.0f, and a non-numeric value throws
        // NumberFormatException.
        return displayPrice != null ? Float.parseFloat(displayPrice) : 0.0f;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public double getOriginPrice() {
        // Reads from priceObj, not from displayPrice; gives 0 when no priceObj is set.
        return priceObj != null ? priceObj.getPrice() : 0;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public Teacher[] getTeachers() {
        // May return null: unlike getServices, there is no empty-array fallback here.
        return teachers;
    }

    public void setTeachers(Teacher[] teachers) {
        this.teachers = teachers;
    }
}
