/*
 * Holds three classroom display flags read from JSON through Gson, each field bound to its
 * snake_case key. Each getter turns a missing flag into true, so only an explicit false hides a
 * feature.
 */
package com.weldemex.kuozhi.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassroomSetting implements Serializable {

    @SerializedName("show_student_num_enabled")
    public Boolean showStudentNumEnabled;

    @SerializedName("show_review")
    public Boolean showReview;

    @SerializedName("show_thread")
    public Boolean showThread;

    /**
     * A null field means the key was absent from the JSON, and it reads as enabled: null gives
     * true, false gives false, and true gives true.
     */
    public Boolean isShowStudentNumEnabled() {
        if (showStudentNumEnabled == null) {
            return true;
        } else if (!showStudentNumEnabled) {
            return false;
        } else {
            return true;
        }
    }

    public Boolean isShowReview() {
        if (showReview == null) {
            return true;
        } else if (!showReview) {
            return false;
        } else {
            return true;
        }
    }

    public Boolean isShowThread() {
        if (showThread == null) {
            return true;
        } else if (!showThread) {
            return false;
        } else {
            return true;
        }
    }
}
