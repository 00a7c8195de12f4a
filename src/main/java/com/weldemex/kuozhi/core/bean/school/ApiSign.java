/*
 * Holds an API signing key with an expiry time stored in seconds since the epoch, and formats that
 * expiry on demand.
 */
package com.weldemex.kuozhi.core.bean.school;

import com.blankj.utilcode.util.TimeUtils;

import lombok.Data;

@Data
public class ApiSign {

    private String key;

    private long expireIn;

    /**
     * 格式化过期时间为 yyyy-MM-dd HH:mm:ss
     */
    public String formatExpireTime() {
        if (expireIn > 0) {
            // Seconds are scaled to milliseconds, so an expiry of 60 becomes 60000 ms. Zero or a
            // negative value gives an empty string.
            return TimeUtils.millis2String(expireIn * 1000);
        } else {
            return "";
        }
    }
}
