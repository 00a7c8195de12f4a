/*
 * Choice question view whose options come from the item's "choices" meta. An answer is the list of
 * chosen option indexes as strings, posted in full after every change. setData runs invalidateData
 * first, which builds the options, and restoreSavedAnswer second, which selects the saved indexes
 * on them. On the analysis screen the options are locked, marked with the user's answer and the
 * right answer, and the shared analysis stub is filled with the answers shown as letters. Every
 * index read from an answer goes through parseIndex, so bad values are skipped instead of reaching
 * getChoiceAt.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionResult;
import com.weldemex.zhixiang.core.ui.widget.ESRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple choice and uncertain choice question: the answer lists the chosen option indexes, e.g.
 * ["0", "2"]; the analysis shows them as letters.
 */
public class ChoiceQuestionWidget extends BaseQuestionWidget {
    protected ESRadioGroup mRadioGroup;
    /**
     * Bounds for every index lookup; zero when the item has no choices.
     */
    protected int mChoiceCount;

    public ChoiceQuestionWidget(Context context) {
        super(context);
    }

    public ChoiceQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passed to the group's setMultipleChoice when the options are built.
     */
    protected boolean isMultipleChoice() {
        return true;
    }

    @Override
    public void setData(QuestionItem questionItem, int index) {
        super.setData(questionItem, index);
        invalidateData();
        restoreSavedAnswer();
    }

    @Override
    protected void invalidateData() {
        super.invalidateData();
        mRadioGroup = findViewById(R.id.question_choice_group);
        // Clears the options left by an earlier bind before the new ones are set.
        mRadioGroup.removeAllViews();
        mRadioGroup.setMultipleChoice(isMultipleChoice());
        List<String> choices = mQuestionItem.metas == null ? null : mQuestionItem.metas.get("choices");
        mChoiceCount = choices == null ? 0 : choices.size();
        // Each change posts the whole current selection, not just the option that changed.
        mRadioGroup.setMetas(choices, v -> postAnswer(getSelected()));
        if (isAnalysis()) {
            // Locks the options so the analysis screen cannot change them.
            for (int i = 0; i < mChoiceCount; i++) {
                mRadioGroup.getChoiceAt(i).setSelectable(false);
            }
            markAnswers();
            showAnalysis();
        }
    }

    /**
     * The user's picks are marked wrong first and the right answers after, so an option that is in
     * both also gets the right mark applied last.
     */
    private void markAnswers() {
        QuestionResult result = mQuestionItem.questionResult;
        if (result != null && result.answer != null) {
            for (String item : result.answer) {
                int i = parseIndex(item);
                if (i >= 0) {
                    mRadioGroup.getChoiceAt(i).signWrongAnswer();
                }
            }
        }
        if (mQuestionItem.answer != null) {
            for (String item : mQuestionItem.answer) {
                int i = parseIndex(item);
                if (i >= 0) {
                    mRadioGroup.getChoiceAt(i).signRightAnswer();
                }
            }
        }
    }

    /**
     * With 4 choices, "3" gives 3, while "4", "-1" and "A" all give -1.
     */
    private int parseIndex(String value) {
        try {
            int i = Integer.parseInt(value);
            return i >= 0 && i < mChoiceCount ? i : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Indexes come in ascending order, e.g. options 2 and 0 selected give ["0", "2"].
     */
    protected List<String> getSelected() {
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < mChoiceCount; i++) {
            if (mRadioGroup.getChoiceAt(i).isSelected()) {
                answers.add(String.valueOf(i));
            }
        }
        return answers;
    }

    @Override
    protected void restoreResult(List<String> answers) {
        for (String item : answers) {
            int i = parseIndex(item);
            if (i >= 0) {
                mRadioGroup.getChoiceAt(i).select(true);
            }
        }
    }

    @Override
    protected String formatAnswer(List<String> answers) {
        // Joined with no separator, e.g. ["0", "2"] gives letters[0] + letters[2]; a value that is
        // not a number or is past the letter array is shown as it is.
        String[] letters = mContext.getResources().getStringArray(R.array.testpaper_options);
        StringBuilder builder = new StringBuilder();
        for (String item : answers) {
            try {
                int i = Integer.parseInt(item);
                builder.append(i >= 0 && i < letters.length ? letters[i] : item);
            } catch (NumberFormatException e) {
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
