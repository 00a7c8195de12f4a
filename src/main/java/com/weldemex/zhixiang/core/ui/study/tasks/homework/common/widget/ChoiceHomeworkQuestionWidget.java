/*
 * Builds the options from metas into an ESRadioGroup and posts the whole current selection on
 * every change. getChoiceGroupId and isMultipleChoice are hooks a subclass can override to reuse
 * this flow.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple choice (and uncertain choice) homework question. The answer is the list of chosen
 * option indexes as strings, e.g. ["0", "2"].
 */
public class ChoiceHomeworkQuestionWidget extends BaseHomeworkQuestionWidget {
    protected ESRadioGroup mChoiceGroup;
    protected int mChoiceCount;

    public ChoiceHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public ChoiceHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getChoiceGroupId() {
        return R.id.homework_quetion_choice_group;
    }

    protected boolean isMultipleChoice() {
        return true;
    }

    @Override
    protected void initInput() {
        mChoiceGroup = findViewById(getChoiceGroupId());
        mChoiceGroup.setMultipleChoice(isMultipleChoice());
        List<String> choices = getChoices();
        // mChoiceCount bounds both getSelected and restoreAnswer to the options actually built.
        mChoiceCount = choices.size();
        // Each change sends the full selection, not just the toggled option. With options 0 and 2
        // checked, the answer is ["0", "2"].
        mChoiceGroup.setMetas(choices, v -> postAnswer(getSelected()));
        if (isParse) {
            // In review mode the options are also made unselectable, on top of the disabling done
            // by setData.
            for (int i = 0; i < mChoiceCount; i++) {
                mChoiceGroup.getChoiceAt(i).setSelectable(false);
            }
        }
    }

    protected List<String> getSelected() {
        List<String> answer = new ArrayList<>();
        for (int i = 0; i < mChoiceCount; i++) {
            if (mChoiceGroup.getChoiceAt(i).isSelected()) {
                answer.add(String.valueOf(i));
            }
        }
        return answer;
    }

    @Override
    protected void restoreAnswer(List<String> answer) {
        for (String item : answer) {
            try {
                int index = Integer.parseInt(item);
                // Indexes outside the built options are skipped, so an answer saved against a
                // longer option list still restores the rest.
                if (index >= 0 && index < mChoiceCount) {
                    mChoiceGroup.getChoiceAt(index).select(true);
                }
            } catch (NumberFormatException ignored) {
                // Not an option index; nothing to show.
            }
        }
    }
}
