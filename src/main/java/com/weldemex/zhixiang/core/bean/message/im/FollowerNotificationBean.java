/*
 * Carries the user's new-follower notices as a list of entries, each a creation time plus who
 * followed; Lombok generates every accessor, and the v3 notice reuses ContentBean.
 */
package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * New-follower notices of the user.
 */
@Data
public class FollowerNotificationBean implements Serializable {

    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String createdTime;

        private ContentBean content;
    }

    /**
     * Who followed the user.
     */
    @Data
    public static class ContentBean implements Serializable {

        /**
         * Held as text, not a number.
         */
        private String userId;

        private String userName;
    }
}
