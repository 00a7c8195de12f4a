/*
 * Holds the replies of a thread, each with its text, its raw creation time and a small author
 * record.
 */
package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The replies of a thread.
 */
public class QAReplayResultBean implements Serializable {

    public List<ResourcesBean> resources;

    @Data
    public static class ResourcesBean implements Serializable {

        private String content;

        private String createdTime;

        private UserBean user;

        /**
         * When it was posted, e.g. "10:20" today or "05-12 10:20".
         */
        public String getShowTime() {
            // Converts createdTime to milliseconds with TimeUtils.getMillisecond, then formats
            // those milliseconds with TimeUtils.getLiveTime.
            return TimeUtils.getLiveTime(TimeUtils.getMillisecond(createdTime));
        }
    }

    /**
     * Lombok adds an empty constructor and one taking id, nickname and avatar in that order.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class UserBean implements Serializable {

        private int id;

        private String nickname;

        private String avatar;
    }
}
