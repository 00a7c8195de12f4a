/*
 * Carries a single flag, read from the JSON key sms_enabled.
 */
package com.weldemex.zhixiang.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudSetting implements Serializable {
    @SerializedName("sms_enabled")
    public boolean smsEnabled;
}
