/*
 * Decides whether API signing applies to the Android client, based on a signing level and a list
 * of client names.
 */
package com.weldemex.zhixiang.core.bean.school;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;

import java.util.List;

import lombok.Data;

@Data
public class ApiSignConfig {

    /**
     * 是否开启API签名
     */
    private Level level;

    /**
     * 开启签名的客户端
     */
    private List<String> clients;

    /**
     * 是否开启签名
     */
    public boolean isOpen() {
        // Both open and optional count as enabled. close or a null level returns false at once.
        if (level != Level.open && level != Level.optional) {
            return false;
        }
        if (CollectionUtils.isEmpty(clients)) {
            return false;
        }
        // The match is exact and case-sensitive, so "Android" does not count, and a null entry
        // simply fails to match.
        for (String client : clients) {
            if (StringUtils.equals(client, "android")) {
                return true;
            }
        }
        return false;
    }

    public enum Level {
        open,
        close,
        optional
    }
}
