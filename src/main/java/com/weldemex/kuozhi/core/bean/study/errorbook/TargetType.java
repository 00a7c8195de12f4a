/*
 * Kinds of target a wrong-question count can belong to; each constant keeps a string resource that
 * getTitle resolves into text on every call.
 */
package com.weldemex.kuozhi.core.bean.study.errorbook;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;

public enum TargetType {
    course(R.string.error_question_count_course),
    classroom(R.string.error_question_count_classroom),
    exercise(R.string.error_question_count_itembank);

    private int titleRes;

    TargetType(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return StringUtils.getString(titleRes);
    }
}
