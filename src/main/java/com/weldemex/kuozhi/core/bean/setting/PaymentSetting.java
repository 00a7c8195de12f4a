/*
 * Holds two payment-channel flags whose getters read a missing value as false, while isNull tells
 * whether neither flag was ever set.
 */
package com.weldemex.kuozhi.core.bean.setting;

public class PaymentSetting {

    private Boolean alipayEnabled;
    private Boolean wxpayEnabled;

    public Boolean getAlipayEnabled() {
        return null == alipayEnabled ? false : alipayEnabled;
    }

    public Boolean getWxpayEnabled() {
        return null == wxpayEnabled ? false : wxpayEnabled;
    }

    public boolean isNull() {
        return alipayEnabled == null && wxpayEnabled == null;
    }
}
