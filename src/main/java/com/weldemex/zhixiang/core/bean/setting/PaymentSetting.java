/*
 * Holds the two payment method switches, where unset reads as disabled through the getters. isNull
 * tells whether the server gave either switch at all.
 */
package com.weldemex.zhixiang.core.bean.setting;

public class PaymentSetting {
    private Boolean alipayEnabled;

    public Boolean getAlipayEnabled() {
        return alipayEnabled == null ? false : alipayEnabled;
    }

    public Boolean getWxpayEnabled() {
        return wxpayEnabled == null ? false : wxpayEnabled;
    }

    private Boolean wxpayEnabled;

    /**
     * True only when both fields are unset, a state the getters hide because they report unset as
     * false.
     */
    public boolean isNull() {
        return alipayEnabled == null && wxpayEnabled == null;
    }
}
