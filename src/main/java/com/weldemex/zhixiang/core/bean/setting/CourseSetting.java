/*
 * Holds per-course display and naming settings, all kept as the raw strings the server sends, such
 * as "0" and "1" flags and the chapter and part labels. Only the content protection flag is turned
 * into a boolean here.
 */
package com.weldemex.zhixiang.core.bean.setting;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseSetting implements Serializable {

    /**
     * allow_anonymous_preview : 0
     * show_student_num_enabled : 1
     * show_hit_num_enabled : 1
     * show_review : 1
     * show_question : 1
     * show_discussion : @strings/ture
     * chapter_name : 章
     * part_name : 节
     * android_APP_content_theft_prevention : 0
     */

    @SerializedName("allow_anonymous_preview")
    public String allowAnonymousPreview;
    @SerializedName("show_student_num_enabled")
    public String showStudentNumEnabled;
    @SerializedName("show_hit_num_enabled")
    public String showHitNumEnabled;
    @SerializedName("show_review")
    public String showReview;
    @SerializedName("show_question")
    public String showQuestion;
    @SerializedName("show_discussion")
    public String showDiscussion;
    @SerializedName("chapter_name")
    public String chapterName;
    @SerializedName("part_name")
    public String partName;
    /**
     * This JSON key is stored under the name videoProtection, and isVideoProtectionOn reads it.
     */
    @SerializedName("android_APP_content_theft_prevention")
    public String videoProtection;

    /**
     * Only the exact string "1" turns protection on; "0", "true" or any other text reads as off.
     */
    public boolean isVideoProtectionOn() {
        return StringUtils.equals(videoProtection,"1");
    }
}
