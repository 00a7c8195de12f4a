package com.weldemex.itemcard.components.response.widget;

import android.content.Context;

import com.weldemex.itemcard.bean.ItemQuestion;

/**
 * 不定项选择题: one or more options can be chosen; the answer is submitted with the submit button.
 */
public class UncertainChoiceWidget extends SingleChoiceWidget {

    public UncertainChoiceWidget(Context context, ItemQuestion itemQuestion, int exerciseMode) {
        super(context, itemQuestion, exerciseMode);
        isMultipleChoice = true;
    }
}
