/*
 * Single-answer form of ChoiceHomeworkQuestionWidget: it reports itself as not multiple choice and
 * hands the base class the id of its choice group view.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weldemex.zhixiang.core.R;

/**
 * Single choice homework question; the answer holds the one chosen option index.
 */
public class SingleChoiceHomeworkQuestionWidget extends ChoiceHomeworkQuestionWidget {

    public SingleChoiceHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public SingleChoiceHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isMultipleChoice() {
        // false tells the base class that this question takes one option, not several.
        return false;
    }

    @Override
    protected int getChoiceGroupId() {
        return R.id.hw_quetion_choice_group;
    }
}
