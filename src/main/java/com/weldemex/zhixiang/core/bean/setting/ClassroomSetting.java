/*
 * Holds the classroom display switches read from JSON with Gson under snake_case keys, as nullable
 * Boolean fields. The get methods hand back the raw value, which stays null when the key was
 * absent. The is methods turn that into a decision in which a missing switch counts as on, so only
 * an explicit false hides something.
 */
package com.weldemex.zhixiang.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassroomSetting implements Serializable {
    /**
     * show_student_num_enabled : true
     * show_hit_num_enabled : true
     * show_review : true
     * show_thread : true
     */

    @SerializedName("show_student_num_enabled")
    private Boolean showStudentNumEnabled;
    @SerializedName("show_hit_num_enabled")
    private Boolean showHitNumEnabled;
    @SerializedName("show_review")
    private Boolean showReview;
    @SerializedName("show_thread")
    private Boolean showThread;

    /**
     * Raw value: null when the key was missing from the JSON, so callers wanting a yes/no answer
     * should use the is variant.
     */
    public Boolean getShowStudentNumEnabled() {
        return showStudentNumEnabled;
    }

    public void setShowStudentNumEnabled(Boolean showStudentNumEnabled) {
        this.showStudentNumEnabled = showStudentNumEnabled;
    }

    public Boolean getShowHitNumEnabled() {
        return showHitNumEnabled;
    }

    public void setShowHitNumEnabled(Boolean showHitNumEnabled) {
        this.showHitNumEnabled = showHitNumEnabled;
    }

    public Boolean getShowReview() {
        return showReview;
    }

    public void setShowReview(Boolean showReview) {
        this.showReview = showReview;
    }

    public Boolean getShowThread() {
        return showThread;
    }

    public void setShowThread(Boolean showThread) {
        this.showThread = showThread;
    }

    /**
     * Null or true gives true, and only an explicit false gives false; e.g. an absent key gives
     * true.
     */
    public Boolean isShowStudentNumEnabled() {
        return showStudentNumEnabled == null || showStudentNumEnabled;
    }

    /**
     * Same null-means-on rule, but the result is a primitive boolean rather than a Boolean.
     */
    public boolean isShowHitNumEnabled() {
        return showHitNumEnabled == null || showHitNumEnabled;
    }

    public Boolean isShowReview() {
        return showReview == null || showReview;
    }

    public Boolean isShowThread() {
        return showThread == null || showThread;
    }
}
