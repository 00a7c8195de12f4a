/*
 * Maps seven course settings from snake_case JSON keys through Gson and keeps every value as a raw
 * String, flags included; null means the key was absent.
 */
package com.weldemex.kuozhi.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseSetting implements Serializable {

    @SerializedName("chapter_name")
    public String chapterName;

    @SerializedName("part_name")
    public String partName;

    /**
     * This and the other flags are kept as text, so callers compare strings rather than test a
     * boolean.
     */
    @SerializedName("allow_anonymous_preview")
    public String allowAnonymousPreview;

    @SerializedName("show_discussion")
    public String showDiscussion;

    @SerializedName("show_question")
    public String showQuestion;

    @SerializedName("show_review")
    public String showReview;

    @SerializedName("show_student_num_enabled")
    public String showStudentNumEnabled;

}
