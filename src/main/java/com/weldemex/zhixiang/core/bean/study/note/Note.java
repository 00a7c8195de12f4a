package com.weldemex.zhixiang.core.bean.study.note;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;
import java.util.regex.Pattern;

import lombok.Data;

/**
 * A note a student shared on a course task; content is HTML.
 */
@Data
public class Note implements Serializable {

    private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>");

    private int id;

    private String title;

    private String content;

    private User user;

    private int likeNum;

    private boolean like;

    private String createdTime;

    /**
     * When it was written, e.g. "10:20" today or "05-12 10:20".
     */
    public String getShowTime() {
        return TimeUtils.getLiveTime(TimeUtils.getMillisecond(createdTime));
    }

    /**
     * The content as plain text for the list, tags and non-breaking spaces removed.
     */
    public String getNoHtmlContent() {
        if (content == null) {
            return "";
        }
        return HTML_TAG.matcher(content).replaceAll("").replace("&nbsp;", " ").trim();
    }
}
