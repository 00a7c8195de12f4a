/*
 * A choice-question widget that answers false to isMultipleChoice and leaves all layout and
 * selection handling to the inherited base widget.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Single choice question: one chosen option index.
 */
public class SingleChoiceQuestionWidget extends ChoiceQuestionWidget {

    public SingleChoiceQuestionWidget(Context context) {
        super(context);
    }

    public SingleChoiceQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isMultipleChoice() {
        return false;
    }
}
