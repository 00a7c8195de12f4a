/*
 * Shows a choice question as a ChoiceRadioGroup, records which options the user picks, and later
 * marks options as right or wrong. initView binds the option group and submit bar, then initData
 * fills the options and, in continue-answer mode, either re-selects the stored response (mode 0)
 * or shows the already submitted result. Each selection change rebuilds the shared mAnswers list
 * from the selected options' tags, then sets and saves it as the response. In mode 1 a
 * single-choice pick submits at once, while multiple choice waits for the submit bar; analysis
 * mode marks every option from the question's report.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.components.response.view.ChoiceRadioGroup;
import com.weldemex.itemcard.utils.EventUtilsEx;

import java.util.List;

/**
 * 描述：单选题考试题型的widget
 */
public class SingleChoiceWidget extends BaseWidget {
    /**
     * 响应点，选项
     */
    public ChoiceRadioGroup responsePointsGroup;

    public SingleChoiceWidget(Context context) {
        super(context);
    }

    /**
     * super(context, exerciseMode) runs before mItemQuestion is assigned, so the base constructor
     * cannot see the question.
     */
    public SingleChoiceWidget(Context context, ItemQuestion itemQuestion, int exerciseMode) {
        super(context, exerciseMode);
        mItemQuestion = itemQuestion;
    }

    public SingleChoiceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChoiceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_single_choice;
    }

    @Override
    public void initView() {
        responsePointsGroup = (ChoiceRadioGroup) findViewById(R.id.response_points_group);
        llOneQuestionSubmit = (LinearLayout) findViewById(R.id.ll_one_question_submit);
    }

    @Override
    public void initData() {
        initResponsePointsGroupView();
        if (isContinueAnswerMode()) {
            //模式0:直接回显用户作答
            if (mExerciseMode == 0) {
                // Mode 0 re-selects the raw stored response strings and shows no result marks.
                restoreResult(mItemQuestion.getItemQuestionResponse().getResponse());
            } else {
                //其它模式:已提交的题目直接展示答案和解析
                AssessmentSingleResponse response = getCurrentSingleResponse();
                // A null response means nothing was submitted yet, so the options stay answerable
                // and the submit bar is left as it was.
                if (response != null) {
                    showSingleAnswerAnalysis(response);
                    llOneQuestionSubmit.setVisibility(GONE);
                }
            }
        }
        if (isAnalysis()) {
            showFavoriteView(true);
            setAnalysisView();
        }

    }

    /**
     * 初始化选项，并在选中后保存作答
     */
    private void initResponsePointsGroupView() {
        List responsePoints = mItemQuestion.getResponsePoints();
        // The order matters: mAnswers is rebuilt from the current selection before it is set as
        // the response and saved. In mode 1 with single choice, a click that isFastClick flags
        // within the 3000 ms window skips only the submit; the answer is already saved.
        responsePointsGroup.setResponsePoints(responsePoints, isMultipleChoice, v -> {
            getSelectedAnswers();
            setQuestionResponse(mAnswers);
            saveChangeAnswer(mAnswers);
            if (!isMultipleChoice && mExerciseMode == 1) {
                if (EventUtilsEx.isFastClick(v, 3000L)) {
                    return;
                }
                submitSingleAnswer();
            }
        });
        // 多选题一题一答：选好后点提交
        if (isMultipleChoice && mExerciseMode == 1 && !isAnalysis()) {
            llOneQuestionSubmit.setVisibility(VISIBLE);
            llOneQuestionSubmit.setOnClickListener(v -> {
                submitSingleAnswer();
                llOneQuestionSubmit.setVisibility(GONE);
            });
        }
    }

    /**
     * Clears mAnswers and adds the String tag of each selected option in child order. For example,
     * with options tagged A, B, C, D and B and D selected, the result is [B, D].
     */
    private void getSelectedAnswers() {
        int count = responsePointsGroup.getChildCount();
        mAnswers.clear();
        for (int i = 0; i < count; i++) {
            ChoiceRadioGroup.ChoiceOption choiceView = responsePointsGroup.getChoiceAt(i);
            if (choiceView.isSelected()) {
                mAnswers.add((String) choiceView.getTag());
            }
        }
    }

    @Override
    protected void initFavoriteModeTitle() {
        super.initFavoriteModeTitle();
        // In favorite mode the rows that show the user's selected answer are hidden.
        if (mItem.isShowFavoriteMode()) {
            findViewById(R.id.tv_selected_answer_text).setVisibility(GONE);
            findViewById(R.id.tv_selected_answer).setVisibility(GONE);
        }
    }

    @Override
    protected void setAnalysisView() {
        super.setAnalysisView();
        // The base analysis view is set up first, then the result view, then the per-option marks.
        initQuestionResultView(SingleChoiceWidget.this);
        initQuestionOptionResult();
    }

    @Override
    public void showItemQuestionAnalysis() {
        super.showItemQuestionAnalysis();
        findViewById(R.id.tv_selected_answer_text).setVisibility(GONE);
        setQuestionRightAnswer(tvReferenceAnswer);
        includeAnswerAnalysis.setVisibility(mItemQuestion.isShowAnalysis() ? VISIBLE : GONE);
    }

    @Override
    protected void showSingleAnswerAnalysis(AssessmentSingleResponse assessmentSingleResponse) {
        super.showSingleAnswerAnalysis(assessmentSingleResponse);
        showSingleQuestionResult(assessmentSingleResponse);
    }

    //注意:此处应该使用response响应所在的选项Id回显此时的作答结果
    @Override
    protected void restoreResult(List<String> response) {
        // Makes each option selectable and selects it when any non-null response entry equals its
        // tag's string. Options that don't match are never deselected here. For example, response
        // ["C"] selects only the option tagged C.
        int count = responsePointsGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            ChoiceRadioGroup.ChoiceOption choiceView = responsePointsGroup.getChoiceAt(i);
            choiceView.setSelectable(true);
            for (Object responseWrapper : response) {
                if (responseWrapper == null) {
                    continue;
                }
                if (StringUtils.equals(responseWrapper.toString(), choiceView.getTag().toString())) {
                    choiceView.select(true);
                    break;
                }
            }
        }
    }

    /**
     * Disables and clears every option, then marks an option wrong only when the report status is
     * wrong and the report's response contains it. Every option in the correct answer is marked
     * right, and that mark comes last. For example, answer [B], report response [A] and status
     * wrong give A wrong and B right. Any exception shows its message as a short toast and skips
     * the remaining options.
     */
    private void initQuestionOptionResult() {
        try {
            int childCount = responsePointsGroup.getChildCount();
            for (int idx = 0; idx < childCount; idx++) {
                ChoiceRadioGroup.ChoiceOption itemView = responsePointsGroup.getChoiceAt(idx);
                itemView.setSelectable(false);
                itemView.select(false);
                String option = itemView.getTag().toString();
                //用户答案中有且为错误才进行错误标记
                if (mItemQuestion.getItemQuestionReport() != null &&
                        mItemQuestion.getItemQuestionReport().getResponse() != null &&
                        mItemQuestion.getItemQuestionReport().getResponse().contains(option) &&
                        mItemQuestion.getItemQuestionReport().getStatus() == QuestionReportStatus.wrong) {
                    itemView.signWrongAnswer();
                }
                if (mItemQuestion.getAnswer().contains(option)) {
                    itemView.signRightAnswer();
                }
            }
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    /**
     * 按response和answer标记各选项：用户所选标为错误，正确答案标为正确
     */
    private void showSingleQuestionResult(AssessmentSingleResponse assessmentResponse) {
        // Unlike the report path, every responded option is marked wrong whatever the status, and
        // the right-answer mark follows it. So a correct pick, for example response [B] with
        // answer [B], gets signWrongAnswer and then signRightAnswer.
        int childCount = responsePointsGroup.getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            ChoiceRadioGroup.ChoiceOption itemView = responsePointsGroup.getChoiceAt(idx);
            itemView.setSelectable(false);
            itemView.select(false);
            for (String response : assessmentResponse.getResponse()) {
                if (response.equals(itemView.getTag())) {
                    itemView.signWrongAnswer();
                    break;
                }
            }


            for (String answer : assessmentResponse.getAnswer()) {
                if (answer.equals(itemView.getTag())) {
                    itemView.signRightAnswer();
                    break;
                }
            }
        }
    }
}
