/*
 * Records which server plugins are installed, mapped by Gson from keys named after each plugin.
 * Each flag is a primitive boolean, so a key the JSON leaves out keeps the Java default of false.
 */
package com.weldemex.zhixiang.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PluginInstalled  implements Serializable {
    /**
     * The keys are capitalized exactly as the server sends them; a key with different case would
     * not match and the flag would stay false.
     */
    @SerializedName("Coupon")
    private boolean couponInstalled;//是否安装优惠券插件

    @SerializedName("BusinessDrainage")
    private boolean businessDrainageInstalled;//是否安装业务引流插件

    @SerializedName("RewardPoint")
    private boolean rewardPointInstalled;//是否安装积分插件

    @SerializedName("Vip")
    private boolean vipInstalled;//是否安装vip插件

    public boolean isCouponInstalled() {
        return couponInstalled;
    }

    public void setCouponInstalled(boolean couponInstalled) {
        this.couponInstalled = couponInstalled;
    }

    public boolean isBusinessDrainageInstalled() {
        return businessDrainageInstalled;
    }

    public void setBusinessDrainageInstalled(boolean businessDrainageInstalled) {
        this.businessDrainageInstalled = businessDrainageInstalled;
    }

    public boolean isRewardPointInstalled() {
        return rewardPointInstalled;
    }

    public void setRewardPointInstalled(boolean rewardPointInstalled) {
        this.rewardPointInstalled = rewardPointInstalled;
    }

    public boolean isVipInstalled() {
        return vipInstalled;
    }

    public void setVipInstalled(boolean vipInstalled) {
        this.vipInstalled = vipInstalled;
    }
}
