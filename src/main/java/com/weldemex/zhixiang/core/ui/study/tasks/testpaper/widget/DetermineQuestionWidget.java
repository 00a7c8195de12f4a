/*
 * True/false question view built on a RadioGroup whose two buttons are recreated on each bind.
 * Checking the true button posts ["1"] and the false button posts ["0"]. The isRestoring flag
 * stops answers set by code from being posted back as user changes. On the analysis screen the
 * user's stored answer is checked, the group is disabled and the analysis stub is filled with the
 * answer shown as the right/wrong texts.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * True/false question: answer "1" for true, "0" for false.
 */
public class DetermineQuestionWidget extends BaseQuestionWidget {
    private RadioGroup mRadioGroup;
    private RadioButton mRightButton;
    private RadioButton mWrongButton;
    /**
     * Set only while restoreResult checks a button, so the change listener skips posting.
     */
    private boolean isRestoring;

    public DetermineQuestionWidget(Context context) {
        super(context);
    }

    public DetermineQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        mRadioGroup = findViewById(R.id.question_result_radio);
        // The listener is detached while the buttons are rebuilt, so no stale listener fires
        // during the rebuild.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.removeAllViews();
        mRightButton = new RadioButton(mContext);
        // Fresh ids per bind, so the listener's id comparison matches only the current true
        // button.
        mRightButton.setId(View.generateViewId());
        mRightButton.setText(R.string.screens_testpaper_right);
        mWrongButton = new RadioButton(mContext);
        mWrongButton.setId(View.generateViewId());
        mWrongButton.setText(R.string.screens_testpaper_wrong);
        mRadioGroup.addView(mRightButton);
        mRadioGroup.addView(mWrongButton);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // NO_ID means the check was cleared, which is not an answer.
            if (!isRestoring && checkedId != View.NO_ID) {
                postAnswer(Collections.singletonList(checkedId == mRightButton.getId() ? "1" : "0"));
            }
        });
        if (isAnalysis()) {
            // The result's answer is restored before the group is disabled, and because
            // isRestoring is set during the restore, nothing is posted.
            if (mQuestionItem.questionResult != null && mQuestionItem.questionResult.answer != null
                    && !mQuestionItem.questionResult.answer.isEmpty()) {
                restoreResult(mQuestionItem.questionResult.answer);
            }
            enable(mRadioGroup, false);
            showAnalysis();
        }
    }

    @Override
    protected void restoreResult(List<String> answers) {
        isRestoring = true;
        // Only the first value counts; anything other than "1" or "0" leaves both buttons
        // unchecked.
        if ("1".equals(answers.get(0))) {
            mRightButton.setChecked(true);
        } else if ("0".equals(answers.get(0))) {
            mWrongButton.setChecked(true);
        }
        isRestoring = false;
    }

    @Override
    protected String formatAnswer(List<String> answers) {
        // Maps "1" and "0" to the right/wrong texts and keeps any other value, e.g. ["1"] shows
        // the right text.
        List<String> texts = new ArrayList<>();
        for (String item : answers) {
            texts.add("1".equals(item) ? mContext.getString(R.string.screens_testpaper_right)
                    : "0".equals(item) ? mContext.getString(R.string.screens_testpaper_wrong) : item);
        }
        return super.formatAnswer(texts);
    }
}
