/*
 * Reports whether the user has a mobile number bound and how the site handles binding, read by
 * Gson from is_bind_mobile and mobile_bind_mode. isForceBind reduces the mode to a single yes or
 * no.
 */
package com.weldemex.zhixiang.core.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileBind implements Serializable {
    @SerializedName("is_bind_mobile")
    private boolean bindMobile;
    @SerializedName("mobile_bind_mode")
    private Mode mobileBindMode;

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public Mode getMobileBindMode() {
        return mobileBindMode;
    }

    public void setMobileBindMode(Mode mobileBindMode) {
        this.mobileBindMode = mobileBindMode;
    }

    /**
     * True only for Mode.constraint; option, closed, or a null mode (key absent, or a string Gson
     * cannot match to a constant) all give false.
     */
    public boolean isForceBind() {
        return mobileBindMode == Mode.constraint;
    }

    public enum Mode {
        constraint,
        option,
        closed
    }
}
