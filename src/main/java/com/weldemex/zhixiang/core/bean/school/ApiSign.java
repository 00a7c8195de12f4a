/*
 * Holds an authorization key and its expiry time, and formats that expiry for display.
 */
package com.weldemex.zhixiang.core.bean.school;

import com.blankj.utilcode.util.TimeUtils;

public class ApiSign {
    private String key;
    private long expireIn; //授权key过期时间

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(long expireIn) {
        this.expireIn = expireIn;
    }

    /**
     * Treats expireIn as seconds and multiplies by 1000 for millis2String, so 1 becomes one second
     * past the epoch. Zero or a negative value returns an empty string.
     */
    public String formatExpireTime() {
        return expireIn > 0 ? TimeUtils.millis2String(expireIn * 1000) : "";
    }
}
