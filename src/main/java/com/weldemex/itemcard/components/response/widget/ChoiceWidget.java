package com.weldemex.itemcard.components.response.widget;

import android.content.Context;

import com.weldemex.itemcard.bean.ItemQuestion;

/**
 * 多选题: several options can be chosen; the answer is submitted with the submit button.
 */
public class ChoiceWidget extends SingleChoiceWidget {

    public ChoiceWidget(Context context, ItemQuestion itemQuestion, int exerciseMode) {
        super(context, itemQuestion, exerciseMode);
        isMultipleChoice = true;
    }
}
