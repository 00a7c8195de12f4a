/*
 * Holds one review of a course, goods item or item bank exercise, and turns its creation timestamp
 * into relative display text.
 */
package com.weldemex.zhixiang.core.bean.study.review;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

public class Review implements Serializable {
    public String content;
    public String updatedTime;
    public String createdTime;
    public ReviewType targetType;
    public int id;
    public User user;
    public float rating;
    public int courseId;

    public String getShowTime() {
        try {
            return TimeUtils.getLiveTime(TimeUtils.getMillisecond(createdTime));
        } catch (Exception e) {
            // Any exception from the conversion shows the stored createdTime text unchanged, which
            // may itself be null.
            return createdTime;
        }
    }
}
