/*
 * Shows a fill-in question whose stem marks each blank as [[...]]. getQuestionStem swaps every
 * marker for an underlined number and counts the blanks in mFillCount. initInput then builds one
 * input per blank, so the stem must be built before initInput runs. Each edit posts the texts of
 * all inputs, in order, through postAnswer. restoreAnswer writes saved texts back, and isRestoring
 * keeps those writes from being posted.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.util.webview.html.EduImageGetterHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fill-in homework question: every [[...]] in the stem becomes a numbered blank with its own
 * input; the answer lists the inputs in order.
 */
public class FillHomeworkQuestionWidget extends BaseHomeworkQuestionWidget {
    private LinearLayout mFillLayout;
    /**
     * Number of blanks found by the last getQuestionStem call; initInput creates exactly this many
     * inputs.
     */
    private int mFillCount;
    /**
     * True only while restoreAnswer runs, because each setText fires afterTextChanged
     * synchronously.
     */
    private boolean isRestoring;

    /**
     * One watcher is shared by all inputs, so the whole answer is rebuilt from every child no
     * matter which input changed.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isRestoring) {
                return;
            }
            // The answer is positional: entry i belongs to blank i+1, and an empty input gives "".
            // For example, three blanks with only the second filled give ["", "x", ""].
            List<String> answer = new ArrayList<>();
            for (int i = 0; i < mFillLayout.getChildCount(); i++) {
                answer.add(((EditText) mFillLayout.getChildAt(i)).getText().toString());
            }
            postAnswer(answer);
        }
    };

    public FillHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public FillHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence getQuestionStem() {
        // Reset first, so that calling this again does not keep counting from the last parse.
        mFillCount = 0;
        String stem = mQuestion.getStem() == null ? "" : mQuestion.getStem();
        // A marker is two opening brackets, one or more characters that are not brackets, then two
        // closing brackets, so "[[]]" and nested brackets are left as plain text.
        Matcher m = Pattern.compile("(\\[\\[[^\\[\\]]+\\]\\])", Pattern.DOTALL).matcher(stem);
        StringBuffer buffer = new StringBuffer();
        while (m.find()) {
            ++mFillCount;
            // For example, "A [[x]] B [[y]]" becomes "A <u>（1）</u> B <u>（2）</u>" with mFillCount
            // 2.
            m.appendReplacement(buffer, "<u>（" + mFillCount + "）</u>");
        }
        m.appendTail(buffer);
        StringBuilder html = new StringBuilder();
        // A sub-question shows its parent's stem first, on its own line.
        if (mQuestion.getParent() != null && mQuestion.getParent().getStem() != null) {
            html.append(mQuestion.getParent().getStem()).append("<br/>");
        }
        // mIndex counts from zero, so the question at index 0 is shown as "1.".
        html.append(mIndex + 1).append(". ").append(buffer);
        return Html.fromHtml(html.toString(), new EduImageGetterHandler(mContext, mStemView), null);
    }

    @Override
    protected void initInput() {
        mFillLayout = findViewById(R.id.hw_question_fill_layout);
        // Clearing first keeps a second call from adding a second set of inputs.
        mFillLayout.removeAllViews();
        for (int i = 1; i <= mFillCount; i++) {
            EditText editText = (EditText) LayoutInflater.from(mContext)
                    .inflate(R.layout.fill_question_edit_text, mFillLayout, false);
            // The hints are numbered from 1, matching the blank labels in the stem.
            editText.setHint(mContext.getString(R.string.screens_hw_fill_hint, i));
            editText.addTextChangedListener(mWatcher);
            mFillLayout.addView(editText);
        }
    }

    @Override
    protected void restoreAnswer(List<String> answer) {
        isRestoring = true;
        // Both sizes bound the loop: extra saved entries are ignored, and inputs with no saved
        // entry keep their text.
        for (int i = 0; i < answer.size() && i < mFillLayout.getChildCount(); i++) {
            ((EditText) mFillLayout.getChildAt(i)).setText(answer.get(i));
        }
        isRestoring = false;
    }
}
