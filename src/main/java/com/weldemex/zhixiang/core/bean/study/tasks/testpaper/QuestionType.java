package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

/**
 * The question types of test papers, homework and exercises, named as the server sends them.
 */
public enum QuestionType {
    single_choice(R.string.beans_question_type_single_choice),
    choice(R.string.beans_question_type_choice),
    uncertain_choice(R.string.beans_question_type_uncertain_choice),
    determine(R.string.beans_question_type_determine),
    fill(R.string.beans_question_type_fill),
    essay(R.string.beans_question_type_essay),
    material(R.string.beans_question_type_material);

    private final int mTitleResId;

    QuestionType(int titleResId) {
        mTitleResId = titleResId;
    }

    /**
     * The type's display name, e.g. "单选题".
     */
    public String title() {
        return StringUtils.getString(mTitleResId);
    }

    /**
     * The type of that name; null for an unknown or missing name.
     */
    public static QuestionType value(String name) {
        if (name == null) {
            return null;
        }
        for (QuestionType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
