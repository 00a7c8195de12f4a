/*
 * Handles fill-in-the-blank questions, and short answers too. parseStem counts each "[[]]"
 * placeholder in the stem and replaces it with a numbered underline, and initData then creates one
 * EditText for each counted blank. Every text change rebuilds mAnswers from all the fields in
 * order and sets it as the response, but saves it only while a field has focus. In modes other
 * than 0 outside analysis, a submit bar sends the answers, asking for confirmation when they are
 * all blank. Results come either from a submitted AssessmentSingleResponse
 * (showSingleAnswerAnalysis) or from the question's report (initQuestionResultView); both hide the
 * fields and show the user's answer, the right answer and the analysis.
 */
package com.weldemex.itemcard.components.response.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.components.response.view.BeanShowingTextView;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.DigitalUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：填空题考试题型的widget  （简答也使用此widget）
 */
public class TextWidget extends BaseWidget {
    protected LinearLayout fillLayout;
    private ImageView ivAnswerResult;
    private TextView tvUserAnswer;
    private TextView tvRightAnswer;
    private BeanShowingTextView tvTextQuestionAnalysis;
    /**
     * Number of blanks, raised only by parseStem. initData creates as many fields as have been
     * counted when it runs.
     */
    private int mFillCount;

    public TextWidget(Context context) {
        super(context);
    }

    public TextWidget(Context context, ItemQuestion itemQuestion, int exerciseMode) {
        super(context, exerciseMode);
        this.mItemQuestion = itemQuestion;
    }

    @Override
    public int getWidgetLayoutId() {
        return R.layout.item_card_widget_text;
    }

    @Override
    public void initView() {
        fillLayout = (LinearLayout) findViewById(R.id.question_fill_layout);
        llOneQuestionSubmit = (LinearLayout) findViewById(R.id.ll_one_question_submit);
        ivAnswerResult = (ImageView) findViewById(R.id.iv_answer_result);
        tvUserAnswer = (TextView) findViewById(R.id.tv_user_answer);
        tvRightAnswer = (TextView) findViewById(R.id.tv_right_answer);
        tvTextQuestionAnalysis = (BeanShowingTextView) findViewById(R.id.tv_question_analysis);
    }

    @Override
    public void initData() {
        initSingleSubmit();
        // Existing fields are removed first, so running initData again does not duplicate them.
        fillLayout.removeAllViews();
        for (int idx = 1; idx <= mFillCount; ++idx) {
            // The view is inflated with a null parent, so its layout params come from the addView
            // call below.
            EditText editText = (EditText) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_card_fill_question_edit_text, null);
            // Hints are numbered from 1, the same numbers parseStem puts into the stem.
            editText.setHint(String.format(StringUtils.getString(R.string.item_card_label_answer), "" + idx));
            editText.addTextChangedListener(onTextChangedListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every field except the first gets an 8dp top margin.
            if (idx != 1) {
                layoutParams.setMargins(0, ConvertUtils.dp2px(8.0F), 0, 0);
            }
            // Every field gets NEXT, and the last one is switched to DONE. For example, with 3
            // blanks, fields 1 and 2 move to the next field and field 3 closes input.
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            if (idx == mFillCount) {
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            fillLayout.addView(editText, layoutParams);
        }
        if (isContinueAnswerMode()) {
            //模式0:直接回显用户作答
            if (mExerciseMode == 0) {
                // Mode 0 refills the fields from the stored response. Because no field is focused,
                // the watcher updates the response but does not save.
                restoreResult(mItemQuestion.getItemQuestionResponse().getResponse());
            } else {
                //其它模式:已提交的题目直接展示答案和解析
                AssessmentSingleResponse response = getCurrentSingleResponse();
                if (response != null) {
                    showSingleAnswerAnalysis(response);
                    llOneQuestionSubmit.setVisibility(GONE);
                }
            }
        }
        // Analysis mode disables the fields and shows the report-based results.
        if (isAnalysis()) {
            setAnalysisView();
        }
    }

    @Override
    protected void initFavoriteModeTitle() {
        super.initFavoriteModeTitle();
        if (mItem.isShowFavoriteMode()) {
            findViewById(R.id.tv_user_answer_label).setVisibility(GONE);
            findViewById(R.id.ll_tv_user_answer).setVisibility(GONE);
        }
    }

    @Override
    protected void submitSingleAnswer() {
        // mAnswers is set as the question response right before the base submission runs.
        setQuestionResponse(mAnswers);
        super.submitSingleAnswer();
    }

    /**
     * 定义编辑文本监听事件
     */
    private final TextWatcher onTextChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rebuilds mAnswers from every field in order, blanks included, so its size equals the
            // field count. For example, fields "a", "" and "c" give ["a", "", "c"]. The response
            // is always updated, but it is saved only while a field has focus.
            int fillViewCount = fillLayout.getChildCount();
            mAnswers.clear();
            boolean hasFocus = false;
            for (int idx = 0; idx < fillViewCount; idx++) {
                EditText editText = (EditText) fillLayout.getChildAt(idx);
                // After the loop the flag is true if any field has focus, so typing into any
                // field is saved.
                hasFocus = hasFocus || editText.isFocused();
                mAnswers.add(editText.getText().toString());
            }
            setQuestionResponse(mAnswers);
            if (hasFocus) {
                saveChangeAnswer(mAnswers);
            }
        }
    };

    private void initSingleSubmit() {
        //解析模式或模式0，不显示单独提交按钮
        if (isAnalysis() || mExerciseMode == 0) {
            llOneQuestionSubmit.setVisibility(GONE);
        } else {
            //其它模式，显示单独提交按钮
            llOneQuestionSubmit.setVisibility(VISIBLE);
            llOneQuestionSubmit.setOnClickListener(v -> {
                // mAnswers stays empty until some field's text changes. While it is empty, or all
                // its fields are blank, submitting asks for confirmation first.
                if (mAnswers.isEmpty() || TextUtils.isEmpty(TextUtils.join("", mAnswers))) {
                    // The confirm callback submits, hides the bar and dismisses the dialog; if it
                    // is not confirmed, nothing is submitted.
                    showConfirmDialog(
                            fragment -> {
                                submitSingleAnswer();
                                llOneQuestionSubmit.setVisibility(GONE);
                                fragment.dismiss();
                            }
                    );
                } else {
                    submitSingleAnswer();
                    llOneQuestionSubmit.setVisibility(GONE);
                }
            });
        }
        // The scroll view is re-anchored only when the submit bar is shown.
        if (llOneQuestionSubmit.getVisibility() == VISIBLE) {
            setOneQuestionSubmitLayout();
        }
    }

    /**
     * 出现提交按钮的状态下，当前页重新约束内部底部的位置为上一个元素的上面，不然底部可能隐藏
     */
    private void setOneQuestionSubmitLayout() {
        // Anchors the scroll view's bottom to the top of the submit bar instead of its previous
        // constraint.
        ScrollView svInside = (ScrollView) findViewById(R.id.sv_inside);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svInside.getLayoutParams();
        layoutParams.bottomToTop = R.id.ll_one_question_submit;
        svInside.setLayoutParams(layoutParams);
    }

    /**
     * 解析题干，统计填空数量，并把每个空替换为带序号的下划线
     */
    @Override
    protected StringBuffer parseStem(String itemStem) {
        // Matches the literal placeholder "[[]]". For example, "A[[]]B[[]]" becomes
        // "A<u>（1）</u>B<u>（2）</u>" with mFillCount 2, when the count started at 0. The replacement
        // contains no '$' or '\', so appendReplacement copies it as it is.
        String regex = "(\\[\\[\\]\\])";
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(itemStem);
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            mFillCount += 1;
            matcher.appendReplacement(stringBuffer, "<u>（" + mFillCount + "）</u>");
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer;
    }

    @Override
    public void showItemQuestionAnalysis() {
        super.showItemQuestionAnalysis();
        // Hides the user-answer rows, fills in the right answer and shows the analysis block only
        // if the question allows it.
        findViewById(R.id.tv_user_answer_label).setVisibility(GONE);
        findViewById(R.id.ll_tv_user_answer).setVisibility(GONE);
        setQuestionRightAnswer(tvRightAnswer);
        includeAnswerAnalysis.setVisibility(mItemQuestion.isShowAnalysis() ? VISIBLE : GONE);
    }

    @Override
    protected void showSingleAnswer(AssessmentSingleResponse assessmentSingleResponse) {
        int color;
        // Only the status string "wrong" gets the red icon and color. Any other status, null
        // included, gets the green right icon.
        if ("wrong".equals(assessmentSingleResponse.getStatus())) {
            ivAnswerResult.setImageResource(R.drawable.item_card_text_wrong);
            color = ColorUtils.getColor(R.color.item_card_F53F3F);
        } else {
            ivAnswerResult.setImageResource(R.drawable.item_card_text_right);
            color = ColorUtils.getColor(R.color.item_card_00B42A);

        }

        StringBuilder userAnswer = new StringBuilder();
        tvUserAnswer.setTextColor(color);
        // Trimmed responses are joined with "；", and blank ones become the not-answered text. For
        // example, ["a", " "] gives "a；未作答". With no responses at all, one not-answered entry is
        // written per correct-answer entry, so 2 answers give two entries.
        if (assessmentSingleResponse.getResponse().size() > 0) {
            for (int i = 0; i < assessmentSingleResponse.getResponse().size(); i++) {
                String answer = assessmentSingleResponse.getResponse().get(i).trim();
                if (StringUtils.isEmpty(answer)) {
                    answer = "未作答";
                }
                userAnswer.append(answer);
                if (i != assessmentSingleResponse.getResponse().size() - 1) {
                    userAnswer.append("；");
                }
            }
        } else {
            for (int i = 0; i < assessmentSingleResponse.getAnswer().size(); i++) {
                userAnswer.append("未作答");
                if (i != assessmentSingleResponse.getAnswer().size() - 1) {
                    userAnswer.append("；");
                }
            }
        }
        tvUserAnswer.setText(userAnswer.toString());

        // Correct answers are joined with the same separator and shown raw, without the "|"
        // replacement.
        StringBuilder rightAnswer = new StringBuilder();
        for (int i = 0; i < assessmentSingleResponse.getAnswer().size(); i++) {
            rightAnswer.append(assessmentSingleResponse.getAnswer().get(i));
            if (i != assessmentSingleResponse.getAnswer().size() - 1) {
                rightAnswer.append("；");
            }
        }
        tvRightAnswer.setText(rightAnswer.toString());
    }

    @Override
    public void showSingleAnalysis(AssessmentSingleResponse assessmentSingleResponse) {
        tvTextQuestionAnalysis.setText(assessmentSingleResponse.getQuestionAnalysis());
    }

    @Override
    protected void showSingleAnswerAnalysis(AssessmentSingleResponse assessmentSingleResponse) {
        // Hides the input fields and shows the answer-and-analysis block before filling it in.
        fillLayout.setVisibility(GONE);
        includeAnswerAnalysis.setVisibility(VISIBLE);
        showSingleAnswer(assessmentSingleResponse);
        showSingleAnalysis(assessmentSingleResponse);
    }

    @Override
    protected void setAnalysisView() {
        super.setAnalysisView();
        showFavoriteView(true);
        enable(fillLayout, false);
        initQuestionResultView(TextWidget.this);
    }

    @Override
    protected void restoreResult(List<String> listAnswer) {
        //历史答案回填
        if (fillLayout == null || fillLayout.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < listAnswer.size(); i++) {
            if (i <= fillLayout.getChildCount() - 1) {
                ((EditText) fillLayout.getChildAt(i)).setText(listAnswer.get(i));
            }
        }
    }

    @Override
    protected void initQuestionResultView(View current) {
        // The score is hidden in marker mode, in favorite mode and for chapter exercises.
        fillLayout.setVisibility(GONE);
        TextView tvScore = (TextView) current.findViewById(R.id.tv_question_score);
        if (mItem.isQuestionMarkerMode()) {
            tvScore.setVisibility(GONE);
        }
        if (mItem.isShowFavoriteMode()) {

            tvScore.setVisibility(GONE);
            hideAnalysisPartViewByIsShowFavoriteMode(current);
        }
        // 章节练习只展示对错正误，不展示分数
        if (mItemQuestion.getAnswerScene() != null && mItemQuestion.getAnswerScene().getTestType() == TestType.CHAPTER_EXERCISE) {
            tvScore.setVisibility(GONE);
        }

        String userResponse = "";
        QuestionReport itemQuestionReport = mItemQuestion.getItemQuestionReport();
        restoreQuestionResponse(itemQuestionReport);

        // Wrong and part_right both show the wrong icon. Right shows the right icon in green. Any
        // other non-reviewing status leaves the text empty unless the no-answer check below
        // applies. A null report or reviewing status hides the icon.
        if (itemQuestionReport != null && QuestionReportStatus.reviewing != itemQuestionReport.getStatus()) {
            if (QuestionReportStatus.wrong == itemQuestionReport.getStatus() ||
                    QuestionReportStatus.part_right == itemQuestionReport.getStatus()) {
                userResponse = parseFillAnswers(itemQuestionReport.getResponse(), false);
                ivAnswerResult.setImageResource(R.drawable.item_card_text_wrong);
                tvUserAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
            } else if (QuestionReportStatus.right == itemQuestionReport.getStatus()) {
                ivAnswerResult.setImageResource(R.drawable.item_card_text_right);
                tvUserAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_00B42A));
                userResponse = parseFillAnswers(itemQuestionReport.getResponse(), false);
            }
        } else {
            //无报告或批阅中时不展示作答状态
            if (itemQuestionReport != null) {
                userResponse = parseFillAnswers(itemQuestionReport.getResponse(), false);
            }
            ivAnswerResult.setVisibility(GONE);
            tvUserAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_secondary_color));
        }
        // An empty report response or the no_answer status overrides the text above with the
        // no-answer string and hides the icon.
        if (itemQuestionReport != null && ((itemQuestionReport.getResponse() != null && itemQuestionReport.getResponse().isEmpty())
                || QuestionReportStatus.no_answer == itemQuestionReport.getStatus())) {
            ivAnswerResult.setVisibility(GONE);
            tvUserAnswer.setTextColor(ContextCompat.getColor(mContext, R.color.item_card_37393D));
            userResponse = getResources().getString(R.string.item_card_no_answer);
        }

        tvUserAnswer.setText(userResponse);
        String scoreStr = StringUtils.getString(R.string.item_card_question_score);
        // Trailing zeros are stripped from the report score, and with no report the score shows as
        // 0.
        if (itemQuestionReport != null) {
            tvScore.setText(scoreStr + DigitalUtils.removeZero(itemQuestionReport.getScore()) + getResources().getString(R.string.item_card_score));
        } else {
            tvScore.setText(scoreStr + "0" + getResources().getString(R.string.item_card_score));
        }

        setQuestionRightAnswer(tvRightAnswer);
        showAnalysisView(true);
    }

    @Override
    public void setQuestionRightAnswer(TextView tvRightAnswer) {
        // The correct answers are shown with "|" alternatives replaced by the localized "or"
        // string.
        tvRightAnswer.setText(parseFillAnswers(mItemQuestion.getAnswer(), true));
    }

    /**
     * 用于处理填空题用户答案或正确答案的显示
     */
    private String parseFillAnswers(List<String> answers, boolean isParseAnswer) {
        // A single entry is shown without a number. Several entries are numbered and each is
        // followed by a space, for example ["x|y", "z"] parsed as answers gives "（1）x<or>y （2）z ".
        // An empty list gives an empty string, and an empty entry shows the no-answer string.
        StringBuilder answerStr = new StringBuilder();
        if (answers.size() == 1) {
            String answer = answers.get(0);
            if (isParseAnswer) {
                answer = answer.replace("|", getResources().getString(R.string.item_card_or));
            }
            if (TextUtils.isEmpty(answer)) {
                answerStr.append(getResources().getString(R.string.item_card_no_answer));
            } else {
                answerStr.append(answer);
            }
        } else if (answers.size() > 1) {
            for (int idx = 0; idx < answers.size(); idx++) {
                String answer = answers.get(idx);
                if (isParseAnswer) {
                    answer = answer.replace("|", getResources().getString(R.string.item_card_or));
                }
                if (TextUtils.isEmpty(answer)) {
                    answerStr.append("（");
                    answerStr.append(idx + 1);
                    answerStr.append("）");
                    answerStr.append(getResources().getString(R.string.item_card_no_answer));
                } else {
                    answerStr.append("（");
                    answerStr.append(idx + 1);
                    answerStr.append("）");
                    answerStr.append(answer);
                }
                answerStr.append(" ");
            }
        }
        return answerStr.toString();
    }
}
