/*
 * Replaces the layout's radio group contents with two runtime buttons and posts "1" or "0"
 * whenever the check changes. isRestoring keeps a restored answer from being posted back.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weldemex.zhixiang.core.R;

import java.util.Collections;
import java.util.List;

/**
 * True/false homework question: answer "1" for right, "0" for wrong.
 */
public class DetermineHomeworkQuestionWidget extends BaseHomeworkQuestionWidget {
    private RadioGroup mRadioGroup;
    private RadioButton mRightButton;
    private RadioButton mWrongButton;
    private boolean isRestoring;

    public DetermineHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public DetermineHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initInput() {
        mRadioGroup = findViewById(R.id.hw_question_result_radio);
        // Clearing first leaves exactly two buttons, whatever the layout or an earlier setData put
        // there.
        mRadioGroup.removeAllViews();
        mRightButton = new RadioButton(mContext);
        // Generated ids let RadioGroup keep a single check and let the listener tell the two
        // buttons apart.
        mRightButton.setId(View.generateViewId());
        mRightButton.setText(R.string.screens_hw_right);
        mWrongButton = new RadioButton(mContext);
        mWrongButton.setId(View.generateViewId());
        mWrongButton.setText(R.string.screens_hw_wrong);
        mRadioGroup.addView(mRightButton);
        mRadioGroup.addView(mWrongButton);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // RadioGroup reports NO_ID when the check is cleared; that is not posted as an answer.
            if (isRestoring || checkedId == View.NO_ID) {
                return;
            }
            postAnswer(Collections.singletonList(checkedId == mRightButton.getId() ? "1" : "0"));
        });
    }

    @Override
    protected void restoreAnswer(List<String> answer) {
        // setChecked fires the change listener; the flag stops the saved answer from being posted
        // again.
        isRestoring = true;
        // Only the first entry is read. Values other than "1" and "0" leave both buttons
        // unchecked.
        String value = answer.get(0);
        if ("1".equals(value)) {
            mRightButton.setChecked(true);
        } else if ("0".equals(value)) {
            mWrongButton.setChecked(true);
        }
        isRestoring = false;
    }
}
