package com.weldemex.zhixiang.core.bean.study.thread;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import lombok.Data;

/**
 * A page of questions or discussions.
 */
@Data
public class QAResultBean implements Serializable {

    private List<ResourcesBean> resources;

    private DataPageResult.Paging paging;

    /**
     * One thread of the list; type is "question" or "discussion", isElite and isStick "1" or "0".
     */
    @Data
    public static class ResourcesBean implements Serializable {

        private static final Pattern HTML_TAG = Pattern.compile("<[^>]+>");

        private int id;

        private String targetId;

        private String type;

        private String title;

        private String content;

        private String isElite;

        private String isStick;

        private String postNum;

        private String latestPostTime;

        private String createdTime;

        private List<String> imgs;

        private UserBean user;

        /**
         * The attached pictures; never null.
         */
        public List<String> getImgs() {
            if (imgs == null) {
                imgs = new ArrayList<>();
            }
            return imgs;
        }

        /**
         * When it was posted, e.g. "10:20" today or "05-12 10:20".
         */
        public String getShowTime() {
            return TimeUtils.getLiveTime(TimeUtils.getMillisecond(createdTime));
        }

        /**
         * The content as plain text, tags and non-breaking spaces removed.
         */
        public String getNoHtmlContent() {
            if (content == null) {
                return "";
            }
            return HTML_TAG.matcher(content).replaceAll("").replace("&nbsp;", " ").trim();
        }

        @Data
        public static class UserBean implements Serializable {

            private String nickname;

            private String avatar;
        }
    }
}
