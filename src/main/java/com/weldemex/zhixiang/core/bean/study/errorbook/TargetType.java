/*
 * Lists the error-book targets (course, classroom and exercise item bank), each with a string
 * resource for its count label; getTitle resolves that resource on every call.
 */
package com.weldemex.zhixiang.core.bean.study.errorbook;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

public enum TargetType {
    /**
     * 计划(course)/考试
     */
    course(R.string.error_question_count_course),
    /**
     * 班级
     */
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
