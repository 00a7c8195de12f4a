/*
 * Holds whether a task may be learned and, if not, the DenyReason. It can turn that reason into a
 * display string taken from the string resources.
 */
package com.weldemex.zhixiang.core.bean.study.common;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

import java.io.Serializable;

public class TaskLearnControl implements Serializable {

    /**
     * When false, denyReason says which multi-device case blocked learning.
     */
    private boolean allowLearn;

    private DenyReason denyReason;

    /**
     * kick_previous：使用多端之前的那一端被踢
     * reject_current： 使用多端时，后打开的那一端被阻止
     */
    public enum DenyReason {
        kick_previous,
        reject_current
    }

    public boolean isAllowLearn() {
        return allowLearn;
    }

    public void setAllowLearn(boolean allowLearn) {
        this.allowLearn = allowLearn;
    }

    public DenyReason getDenyReason() {
        return denyReason;
    }

    public void setDenyReason(DenyReason denyReason) {
        this.denyReason = denyReason;
    }

    /**
     * Both deny reasons resolve to R.string.study_status_reject_learn_notice. A null reason gives
     * an empty string, so callers can show the result without a null check.
     */
    public String formatDenyReason() {
        if (denyReason == DenyReason.kick_previous) {
            return StringUtils.getString(R.string.study_status_reject_learn_notice);
        } else if (denyReason == DenyReason.reject_current) {
            return StringUtils.getString(R.string.study_status_reject_learn_notice);
        }
        return "";
    }

    @Override
    public String toString() {
        return "TaskLearnControl{" +
                "allowLearn=" + allowLearn +
                ", denyReason=" + denyReason +
                '}';
    }
}
