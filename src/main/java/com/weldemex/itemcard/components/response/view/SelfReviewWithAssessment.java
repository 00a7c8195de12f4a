/*
 * A self-scoring view for one question: it inflates a layout with a score field and a tip line,
 * then writes what the user types back into the question's report. setItemQuestion must be called
 * before any typing, because it sets the question and the maximum score that the text watcher
 * reads. It also shows the maximum in the tip and refills the field from a report already marked
 * reviewed. Clearing the field puts the report back to reviewing, and a number above the maximum
 * is rejected with a toast and the field is cleared.
 */
package com.weldemex.itemcard.components.response.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReportStatus;

//评估阶段评阅和填写分数在一起
public class SelfReviewWithAssessment extends LinearLayout {
    private Context mContext;
    private EditText mEtSelfScore;
    private ItemQuestion mItemQuestion;
    /**
     * Copied from the question in setItemQuestion and compared against each parsed entry.
     */
    private Double mMaxScore;
    private TextView mTvSelfTips;

    public SelfReviewWithAssessment(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_card_self_score_view, this, true);
        initView();
        initEvent();
    }

    private void initView() {
        mEtSelfScore = (EditText) findViewById(R.id.et_self_score);
        mTvSelfTips = (TextView) findViewById(R.id.item_self_score_tips);
    }


    private void initEvent() {
        mEtSelfScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field means no score, so the report returns to reviewing and parsing is
                // skipped, since parseDouble would throw on an empty string.
                if (s.toString().isEmpty()) {
                    if (mItemQuestion.getItemQuestionReport() != null) {
                        mItemQuestion.getItemQuestionReport().setStatus(QuestionReportStatus.reviewing);
                    }
                    return;
                }
                if (s.toString().equals(".")) {
                    // A lone "." would not parse, so it becomes "0."; editing the Editable re-runs
                    // this watcher, and "0." then parses as 0.0.
                    s.replace(0, 1, "0.");
                }
                // With a maximum of 10.0, typing "12" shows the error text followed by "10.0" and
                // clears the field; that setText("") re-enters the watcher through the empty
                // branch and sets the status to reviewing.
                if (Double.parseDouble(s.toString()) > mMaxScore) {
                    Toast.makeText(mContext, getResources().getString(R.string.item_card_self_score_error) + String.valueOf(mMaxScore), Toast.LENGTH_SHORT).show();
                    mEtSelfScore.setText("");
                    mEtSelfScore.setSelection(mEtSelfScore.getText().length());
                } else {
                    if (mItemQuestion.getItemQuestionReport() != null) {
                        // The score is stored as the typed text, for example "7.5", not as the
                        // parsed number.
                        mItemQuestion.getItemQuestionReport().setScore(s.toString());
                        mItemQuestion.getItemQuestionReport().setStatus(QuestionReportStatus.reviewed);
                    }
                }
            }
        });

        mEtSelfScore.setOnFocusChangeListener((v, hasFocus) -> {
            Log.i("tomlin", "" + hasFocus);
            // Losing focus hides the soft keyboard, using the root view's window token.
            if (!hasFocus) {
                hideInputKeyword();
            }
        });
    }

    //隐藏软键盘
    private void hideInputKeyword() {
        View rootView = getRootView();
        if (rootView != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    public void setItemQuestion(ItemQuestion itemQuestion) {
        this.mItemQuestion = itemQuestion;
        mMaxScore = mItemQuestion.getScore();
        mTvSelfTips.setText(String.format(getContext().getString(R.string.item_card_self_tips), String.valueOf(mMaxScore)));
        restoreReviews();
    }

    private void restoreReviews() {
        if (mItemQuestion.getItemQuestionReport() != null && mItemQuestion.getItemQuestionReport().getStatus() == QuestionReportStatus.reviewed) {
            // setText fires the watcher, which stores the score again and keeps the status
            // reviewed as long as it does not exceed the maximum.
            mEtSelfScore.setText(String.valueOf(mItemQuestion.getItemQuestionReport().getScore()));
        }
    }
}
