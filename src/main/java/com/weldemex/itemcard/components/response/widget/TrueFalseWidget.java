/*
 * Shows a true/false question as two option rows and keeps their look in step with the answer
 * state. initData tags each row with its response value and wires clicks. When resuming, it either
 * restores a saved choice (exercise mode 0) or redraws a single answer that was already submitted
 * (other modes). In analysis state it locks the rows and marks the reference answer. A click
 * stores the row's tag as the only entry in the shared mAnswers list, passes it to the base class
 * and redraws; in mode 1 it also submits at once. Each row has a selection tag icon and a result
 * icon, and the private helpers reset, select or grade rows by toggling these icons and swapping
 * backgrounds that are built fresh on each call.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionResponsePoint;
import com.weldemex.itemcard.utils.EventUtilsEx;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

/**
 * 判断题
 */

public class TrueFalseWidget extends BaseWidget implements View.OnClickListener {

    /**
     * Parent of both option rows; setAnalysisView passes it to enable with false when analysis is
     * shown.
     */
    private LinearLayout                  llOptions;
    private RelativeLayout                rlOptionRight;
    private RelativeLayout                rlOptionWrong;
    /**
     * Result icons carry the right or wrong mark after grading; the select tags below mark a plain
     * choice before grading, and each helper hides one kind in a row when it shows the other.
     */
    private AppCompatImageView            ivOptionRightSelectResult;
    private AppCompatImageView            ivOptionWrongSelectResult;
    private AppCompatImageView            ivOptionRightSelectTag;
    private AppCompatImageView            ivOptionWrongSelectTag;

    public TrueFalseWidget(Context context) {
        super(context);
    }

    /**
     * Stores the question in the base field mItemQuestion, which initData and the grading helpers
     * read.
     */
    public TrueFalseWidget(Context context, ItemQuestion itemQuestion, int exerciseMode) {
        super(context, exerciseMode);
        mItemQuestion = itemQuestion;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_true_false;
    }

    @Override
    public void initView() {
        llOneQuestionSubmit = findViewById(R.id.ll_one_question_submit);

        llOptions = findViewById(R.id.ll_options);
        rlOptionRight = findViewById(R.id.rl_option_right);
        rlOptionWrong = findViewById(R.id.rl_option_wrong);
        ivOptionRightSelectResult = findViewById(R.id.iv_option_right_select_result);
        ivOptionWrongSelectResult = findViewById(R.id.iv_option_wrong_select_result);
        ivOptionRightSelectTag = findViewById(R.id.iv_option_right_select_tag);
        ivOptionWrongSelectTag = findViewById(R.id.iv_option_wrong_select_tag);

    }

    @Override
    public void initData() {

        // A point whose radio value is "T" tags the right row and any other value tags the wrong
        // row, so points "T" and "F" give the rows the tags "T" and "F"; onClick sends these tags
        // as the answer, so each row needs a matching point before it is clicked.
        for (QuestionResponsePoint point : mItemQuestion.getResponsePoints()) {
            if (point.getRadio().getVal().equals("T")) {
                rlOptionRight.setTag(point.getRadio().getVal());
            } else {
                rlOptionWrong.setTag(point.getRadio().getVal());
            }
        }

        rlOptionRight.setOnClickListener(this);
        rlOptionWrong.setOnClickListener(this);

        // When resuming, mode 0 restores the stored choice as a plain selection, while other modes
        // redraw an existing single response and hide its submit bar, matching onClick, which
        // ignores clicks once that response exists.
        if (isContinueAnswerMode()) {
            if (mExerciseMode == 0) {
                restoreResult(mItemQuestion.getItemQuestionResponse().getResponse());
            } else {
                if (getCurrentSingleResponse() != null) {
                    showSingleAnswerAnalysis(getCurrentSingleResponse());
                    llOneQuestionSubmit.setVisibility(GONE);
                }
            }
        }

        // Analysis state runs after any restore, so its reference-answer view replaces the
        // restored look.
        if (isAnalysis()) {
            setAnalysisView();
        } else {
            rlOptionRight.setOnClickListener(this);
            rlOptionWrong.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A non-null single response means this question already has a submitted result, so the
        // click is ignored and the shown result stays unchanged.
        if (getCurrentSingleResponse() != null) {
            return;
        }

        if (v.getId() == R.id.rl_option_right) {
            // Clearing first keeps exactly one value in mAnswers, so switching from "T" to "F"
            // replaces the answer instead of adding a second one.
            mAnswers.clear();
            mAnswers.add(rlOptionRight.getTag().toString());
            // The base class receives the one-item list before the rows are redrawn.
            setQuestionResponse(mAnswers);
            saveChangeAnswer(mAnswers);

            setRightViewSelected();
        } else if (v.getId() == R.id.rl_option_wrong) {
            mAnswers.clear();
            mAnswers.add(rlOptionWrong.getTag().toString());
            setQuestionResponse(mAnswers);
            saveChangeAnswer(mAnswers);

            rlOptionRight.setBackground(getNormalBackground());
            rlOptionWrong.setBackground(getSelectedBackground());
            setWrongViewSelected();
        }

        // In mode 1 the answer is submitted on the click itself; when EventUtilsEx.isFastClick
        // reports a repeat within the 3000 ms window, only the submit is skipped, because the
        // answer has already been saved and redrawn above.
        if (mExerciseMode == 1) {
            if (EventUtilsEx.isFastClick(v, 3000L)) {
                return;
            }
            submitSingleAnswer();
        }
    }

    @Override
    protected void initFavoriteModeTitle() {
        super.initFavoriteModeTitle();
        // In favorites mode the selected-answer label and its value are hidden after the base
        // title setup.
        if (mItem.isShowFavoriteMode()) {
            findViewById(R.id.tv_selected_answer_text).setVisibility(GONE);
            findViewById(R.id.tv_selected_answer).setVisibility(GONE);
        }
    }

    @Override
    public void showItemQuestionAnalysis() {
        // After the base analysis setup, hides the selected-answer label, writes the reference
        // answer into tvReferenceAnswer, and shows the analysis block only when the question
        // allows it.
        super.showItemQuestionAnalysis();
        findViewById(R.id.tv_selected_answer_text).setVisibility(GONE);
        setQuestionRightAnswer(tvReferenceAnswer);
        includeAnswerAnalysis.setVisibility(mItemQuestion.isShowAnalysis() ? VISIBLE : GONE);
    }

    @Override
    protected void showSingleAnswerAnalysis(AssessmentSingleResponse response) {
        super.showSingleAnswerAnalysis(response);
        showSingleQuestionResult(response);
    }

    /**
     * Starts from a reset so no earlier selection tags remain visible. The user's choices are
     * painted wrong-style when the status is "wrong" and right-style otherwise, and the answer
     * loop runs afterwards, so every answer row ends right-style. Example: response ["F"], status
     * "wrong", answer ["T"] gives the F row the wrong mark and the T row the right mark.
     */
    private void showSingleQuestionResult(AssessmentSingleResponse response) {
        setNormal();

        if (response.getResponse() != null) {
            for (String result : response.getResponse()) {
                if ("wrong".equals(response.getStatus())) {
                    // The boolean picks the row: "T" targets the right row and any other string
                    // targets the wrong row.
                    setViewWrong(result.equals("T"));
                } else {
                    setViewRight(result.equals("T"));
                }
            }
        }

        if (response.getAnswer() != null) {
            for (String result : response.getAnswer()) {
                setViewRight(result.equals("T"));
            }
        }
    }

    /**
     * Plain selection before grading: selected background and tag on this row, normal background
     * on the other, and both result icons hidden.
     */
    private void setRightViewSelected() {
        rlOptionRight.setBackground(getSelectedBackground());
        rlOptionWrong.setBackground(getNormalBackground());

        ivOptionRightSelectTag.setVisibility(VISIBLE);
        ivOptionWrongSelectTag.setVisibility(GONE);
        ivOptionRightSelectResult.setVisibility(GONE);
        ivOptionWrongSelectResult.setVisibility(GONE);
    }

    private void setWrongViewSelected() {
        rlOptionRight.setBackground(getNormalBackground());
        rlOptionWrong.setBackground(getSelectedBackground());

        ivOptionRightSelectTag.setVisibility(GONE);
        ivOptionWrongSelectTag.setVisibility(VISIBLE);
        ivOptionRightSelectResult.setVisibility(GONE);
        ivOptionWrongSelectResult.setVisibility(GONE);
    }

    /**
     * The flag picks the row, not correctness: true paints the "T" row and false paints the other
     * row, each with the right background and right icon.
     */
    private void setViewRight(boolean isSelected) {
        if (isSelected) {
            rlOptionRight.setBackground(getRightBackground());
            ivOptionRightSelectTag.setVisibility(GONE);
            ivOptionRightSelectResult.setVisibility(View.VISIBLE);
            ivOptionRightSelectResult.setImageResource(R.drawable.icon_item_card_option_right);
        } else {
            rlOptionWrong.setBackground(getRightBackground());
            ivOptionWrongSelectTag.setVisibility(GONE);
            ivOptionWrongSelectResult.setVisibility(VISIBLE);
            ivOptionWrongSelectResult.setImageResource(R.drawable.icon_item_card_option_right);
        }
    }

    /**
     * Same row choice as setViewRight, but with the wrong background and wrong icon.
     */
    private void setViewWrong(boolean isSelected) {
        if (isSelected) {
            rlOptionRight.setBackground(getWrongBackground());
            ivOptionRightSelectTag.setVisibility(GONE);
            ivOptionRightSelectResult.setVisibility(View.VISIBLE);
            ivOptionRightSelectResult.setImageResource(R.drawable.icon_item_card_option_wrong);
        } else {
            rlOptionWrong.setBackground(getWrongBackground());
            ivOptionWrongSelectTag.setVisibility(GONE);
            ivOptionWrongSelectResult.setVisibility(VISIBLE);
            ivOptionWrongSelectResult.setImageResource(R.drawable.icon_item_card_option_wrong);
        }
    }

    @Override
    protected void setAnalysisView() {
        super.setAnalysisView();
        showFavoriteView(true);
        enable(llOptions, false);
        initQuestionResultView(this);
        initQuestionResult();
    }

    @Override
    protected void restoreResult(List<String> response) {
        // "T" selects the right row and "F" selects the wrong row, while other values are ignored;
        // with several entries the last recognised one stays selected, since each call resets both
        // rows.
        for (String result : response) {
            if (result.equals("T")) {
                setAnswer(true);
            } else if (result.equals("F")) {
                setAnswer(false);
            }
        }
    }

    private void initQuestionResult() {
        // Only the reference answer is painted here; unlike showSingleQuestionResult, values other
        // than "T" and "F" are skipped.
        setNormal();

        for (String result : mItemQuestion.getAnswer()) {
            if (result.equals("T")) {
                setViewRight(true);
            } else if (result.equals("F")) {
                setViewRight(false);
            }
        }
    }

    private void setAnswer(boolean isRight) {
        if (isRight) {
            setRightViewSelected();
        } else {
            setWrongViewSelected();
        }
    }

    private void setNormal() {
        // Both rows go back to the normal background with all four icons hidden.
        rlOptionRight.setBackground(getNormalBackground());
        rlOptionWrong.setBackground(getNormalBackground());

        ivOptionRightSelectTag.setVisibility(GONE);
        ivOptionWrongSelectTag.setVisibility(GONE);
        ivOptionRightSelectResult.setVisibility(GONE);
        ivOptionWrongSelectResult.setVisibility(GONE);
    }

    /**
     * Each call builds a new drawable with corners of 6 dp converted to pixels.
     */
    private Drawable getNormalBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(6))
                .setSolidColor(ColorUtils.getColor(R.color.item_card_option_normal))
                .build();
    }

    private Drawable getSelectedBackground() {
        // Like the normal background, but with the selected fill and a 1 dp stroke in the primary
        // color.
        return new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(6))
                .setStrokeWidth(ConvertUtils.dp2px(1))
                .setStrokeColor(ColorUtils.getColor(R.color.primary_color))
                .setSolidColor(ColorUtils.getColor(R.color.item_card_option_selected))
                .build();
    }

    private Drawable getRightBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(6))
                .setSolidColor(ColorUtils.getColor(R.color.item_card_option_right))
                .build();
    }

    private Drawable getWrongBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(6))
                .setSolidColor(ColorUtils.getColor(R.color.item_card_option_wrong))
                .build();
    }

}
