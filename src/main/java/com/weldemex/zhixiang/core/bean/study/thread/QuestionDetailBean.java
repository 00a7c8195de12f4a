package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A question or discussion with its content, author and the course or classroom it belongs to.
 */
@Data
public class QuestionDetailBean implements Serializable {

    private int id;

    private String type;

    private String isElite;

    private String title;

    private String content;

    private String createdTime;

    private String nice;

    private List<String> imgs;

    private UserBean user;

    private TargetBean target;

    /**
     * When it was posted, e.g. "10:20" today or "05-12 10:20".
     */
    public String getShowTime() {
        return TimeUtils.getLiveTime(TimeUtils.getMillisecond(createdTime));
    }

    @Data
    public static class UserBean implements Serializable {

        private String nickname;

        private String avatar;
    }

    @Data
    public static class TargetBean implements Serializable {

        private int id;

        private String title;
    }
}
