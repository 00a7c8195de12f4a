/*
 * Holds the sms_enabled flag from JSON, and a missing key leaves it false.
 */
package com.weldemex.kuozhi.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudSetting implements Serializable {

    @SerializedName("sms_enabled")
    public boolean smsEnabled;
}
