/*
 * Shows an assessment's answer report: one row per section with right/total counts and optional
 * scores, an optional subclass-supplied result view, and redo and analysis buttons whose placement
 * depends on record status, attempt count and a redo cooldown. onCreate finds views, calls the
 * subclass's initAssessmentData and wires clicks. Nothing renders until setStartAnswerData
 * receives the data. It then stores the beans, adds the custom view and renders the report. A
 * Timer counts any remaining cooldown down on the UI thread and is cancelled in onDestroy.
 */
package com.weldemex.assessment.ui.assessment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.SectionReportBean;
import com.weldemex.assessment.ui.base.BaseActivity;
import com.weldemex.assessment.utils.TimeUtils;
import com.weldemex.assessment.widget.IconView;
import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.DigitalUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TestAssessmentReportActivity extends BaseActivity implements View.OnClickListener, TestAssessmentReportInterface {

    /**
     * Written into mRedoButtonState once redo becomes available, either at once or when the
     * countdown ends; the field stays -1 until then.
     */
    private static final int START_REDO_ASSESSMENT = 1;
    private TextView tvTitle;
    private IconView ivClose;
    private TextView mTvAssessmentTotalScore;
    private TextView mLlAssessmentTotalScoreLabel;
    private LinearLayout mLlAssessmentTotalScore;
    private LinearLayout mLlAssessmentQuestionList;
    private LinearLayout mLlBottomCornerLayout;
    private LinearLayout llBottomLayout;
    private LinearLayout mCustomReportResultLayout;
    private BLTextView mBtnRedo;
    protected BLTextView btnCornerRedo;
    private BLTextView mBtnAssessmentAnalysis;
    private BLTextView mBtnAssessmentAnalysisCorner;
    private TextView mTvTotalScoreLabel;
    private ScrollView mScrollView;
    private Timer mTimer;

    public TestType mTestType;
    public AssessmentBean mAssessment;
    public AnswerSceneBean mAnswerScene;
    private AssessmentDataBean mAssessmentData;
    private AnswerReportBean mAnswerReport;
    private boolean mNeedScore;
    /**
     * Redo cooldown in milliseconds; 0 means no cooldown branch is taken.
     */
    private long mRedoIntervalTime;
    /**
     * Milliseconds of cooldown remaining, lowered by 1000 on each timer tick.
     */
    private long mLeftTime;
    /**
     * Gates the timer ticks; cleared once mLeftTime drops below zero, after which ticks do nothing
     * until the Timer is cancelled.
     */
    private boolean isLeftTimeRunnable;
    private AnswerRecordStatus mAnswerRecordStatus;
    private boolean resultShow = true;
    private int mRedoButtonState = -1;
    private LinearLayout mLlTips;
    private LinearLayout mLlBtnExercisesView;
    private Button mBtnExercisesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_assessment_report);
        // Views must be looked up before initEvent, which attaches listeners to them.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        initToolbar();
        mTvAssessmentTotalScore = findViewById(R.id.assessment_total_score);
        mLlAssessmentTotalScoreLabel = findViewById(R.id.assessment_total_score_label);
        mLlAssessmentTotalScore = findViewById(R.id.ll_assessment_total_score);
        mLlAssessmentQuestionList = findViewById(R.id.ll_assessment_question_list);
        mLlBottomCornerLayout = findViewById(R.id.ll_bottom_corner);
        llBottomLayout = findViewById(R.id.ll_bottom);
        mBtnRedo = findViewById(R.id.btn_redo);
        btnCornerRedo = findViewById(R.id.btn_redo_corner);
        mBtnAssessmentAnalysis = findViewById(R.id.btn_show_assessment_analysis);
        mBtnAssessmentAnalysisCorner = findViewById(R.id.btn_show_assessment_analysis_corner);
        mTvTotalScoreLabel = findViewById(R.id.tv_total_score_label);
        mScrollView = findViewById(R.id.sv_assessment_result);
        mCustomReportResultLayout = findViewById(R.id.assessment_custom_layout);
        mLlTips = findViewById(R.id.ll_tips);
        mLlBtnExercisesView = findViewById(R.id.ll_bottom_exercises_review);
        mBtnExercisesView = findViewById(R.id.btn_exercises_review);
    }

    public void setExercisesView() {
        mLlBtnExercisesView.setVisibility(View.VISIBLE);
        mLlTips.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化Toolbar
     */
    protected void initToolbar() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        View tvAssessmentAnswerCard = findViewById(R.id.tv_assessment_answer_card);
        // The layout may not contain this view, so it is hidden only when present.
        if (tvAssessmentAnswerCard != null) {
            tvAssessmentAnswerCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean assessmentData) {
        // Missing data or a missing report ends the screen before any field is set, so the render
        // methods never see null beans.
        if (assessmentData == null || assessmentData.getAnswerReport() == null) {
            showToast(getString(R.string.assessment_data_load_error));
            finish();
            return;
        }
        mAssessmentData = assessmentData;
        mAnswerScene = mAssessmentData.getAnswerScene();
        // Copies this activity's test type onto the scene bean, so code reading the scene sees it.
        mAnswerScene.setTestType(this.mTestType);
        mAssessment = mAssessmentData.getAssessment();
        mAnswerReport = mAssessmentData.getAnswerReport();
        mNeedScore = mAssessmentData.getAnswerScene().getNeedScore();
        // Minutes to milliseconds, e.g. 5 → 5 × 60 × 1000 = 300000; the long literals keep the
        // product in long arithmetic.
        mRedoIntervalTime = mAnswerScene.getRedoInterval() * 60L * 1000L;
        mAnswerRecordStatus = mAssessmentData.getAnswerRecord().getStatus();
        // The custom view is added before the standard report is rendered.
        renderCustomReportResultView();
        renderAssessmentReport();
    }

    private void initData() {
        initAssessmentData();
    }

    public AssessmentDataBean getAssessmentData() {
        return mAssessmentData;
    }

    private void initEvent() {
        ivClose.setOnClickListener(view -> close());
        mBtnRedo.setOnClickListener(this);
        btnCornerRedo.setOnClickListener(this);
        mBtnAssessmentAnalysis.setOnClickListener(this);
        mBtnAssessmentAnalysisCorner.setOnClickListener(this);
        mBtnExercisesView.setOnClickListener(this);
    }

    /**
     * 显示或隐藏分析按钮
     */
    protected void setAssessmentAnalysisBtnVisibility(boolean isShow) {
        if (mBtnAssessmentAnalysis != null) {
            mBtnAssessmentAnalysis.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (mBtnAssessmentAnalysisCorner != null) {
            mBtnAssessmentAnalysisCorner.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        // With analysis hidden, the corner redo button is restyled as a filled primary-colour
        // button with white text and 4dp corners.
        if (!isShow) {
            btnCornerRedo.setTextColor(ColorUtils.getColor(android.R.color.white));
            Drawable itemBackground = new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(4f))
                    .setSolidColor(ColorUtils.getColor(R.color.primary_color))
                    .build();
            btnCornerRedo.setBackground(itemBackground);
        }
    }

    public void setToolbarTitle(String name) {
        if (tvTitle != null) {
            // An empty name falls back to the assessment name, which needs mAssessment from
            // setStartAnswerData; a null name is passed through unchanged.
            tvTitle.setText(name != null && name.isEmpty() ? mAssessment.getName() : name);
        }
    }


    /**
     * 渲染试卷结果页面
     */
    private void renderAssessmentReport() {
        // Only a finished record can offer redo; otherwise the bottom bar shows just the analysis
        // button with 12dp padding.
        if (AnswerRecordStatus.finished.equals(mAnswerRecordStatus)) {
            renderAssessmentRedoButton();
        } else {
            llBottomLayout.setVisibility(View.VISIBLE);
            mBtnRedo.setVisibility(View.GONE);
            int Padding = ConvertUtils.dp2px(12f);
            mBtnAssessmentAnalysis.setPadding(Padding, Padding, Padding, Padding);
        }

        // The subclass decides analysis visibility after the defaults here, and renderRedoButton
        // runs last so it can adjust the redo buttons set up above.
        showAssessmentAnalysisBtn(mAssessmentData.isResultShow());

        renderQuestionListView();
        renderRedoButton();
    }

    private void renderCustomReportResultView() {
        View reportView = customReportResultLayout(mAnswerRecordStatus, mAssessmentData);
        // A null view from the subclass means no custom result section.
        if (reportView == null) {
            return;
        }

        mCustomReportResultLayout.addView(reportView);
    }

    /**
     * 渲染题目类型列表
     */
    private void renderQuestionListView() {
        // Each section gets its own inflated row appended to the list container.
        for (SectionReportBean sectionReportBean : mAnswerReport.getSectionReports()) {
            View view = LayoutInflater.from(this).inflate(R.layout.assessment_item_assessment_question_list, null);
            TextView questionTypeText = view.findViewById(R.id.tv_question_type);
            questionTypeText.setText(sectionReportBean.getSectionName());

            TextView test_question_answer = view.findViewById(R.id.tv_question_answer);
            // E.g. right "3" and count "5" render as "3/5" with "3" in the primary colour.
            setSpannableText(test_question_answer, sectionReportBean.getRightQuestionNum(), sectionReportBean.getQuestionCount());

            TextView test_question_score = view.findViewById(R.id.tv_question_score);
            test_question_score.setVisibility(View.GONE);
            // The score column is hidden unless the scene requires scoring.
            if (mNeedScore) {
                test_question_score.setVisibility(View.VISIBLE);
                test_question_score.setText("" + DigitalUtils.removeZero(sectionReportBean.getScore().doubleValue()));
            }
            mLlAssessmentQuestionList.addView(view);
        }
    }

    /**
     * 渲染复答按钮
     */
    private void renderAssessmentRedoButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // The review time arrives in seconds and is converted to milliseconds to compare with
        // currentTimeMillis.
        long reviewTime = mAnswerReport.getReviewTime() * 1000L;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        // A doTimes of 1 keeps redo hidden, leaving only the analysis button in the bottom bar; no
        // layout rule is added in this branch.
        if (mAnswerScene.getDoTimes() == 1) {
            llBottomLayout.setVisibility(View.VISIBLE);
            mLlBottomCornerLayout.setVisibility(View.GONE);
            mBtnRedo.setVisibility(View.GONE);
            int padding = ConvertUtils.dp2px(12f);
            mBtnAssessmentAnalysis.setPadding(padding, padding, padding, padding);
        } else if (mRedoIntervalTime != 0 && currentTimeMillis < mRedoIntervalTime + reviewTime) {
            // The bottom redo button shows the countdown and cannot be tapped; redo later comes
            // from the corner layout instead.
            mBtnRedo.setOnClickListener(null);
            mLlBottomCornerLayout.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.VISIBLE);
            // The scroll view is placed above the bottom bar so the bar does not cover the list.
            layoutParams.addRule(RelativeLayout.ABOVE, llBottomLayout.getId());

            isLeftTimeRunnable = true;
            mLeftTime = reviewTime + mRedoIntervalTime - currentTimeMillis;
            mTimer = new Timer();
            // Fires immediately and then every 1000 ms on the Timer's thread; the view and
            // mLeftTime updates are posted to the UI thread.
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (isLeftTimeRunnable) {
                        runOnUiThread(() -> {
                            String timeStr = TimeUtils.getLeftTime1(mLeftTime);
                            mBtnRedo.setText(timeStr + "\n再考一次");
                            mLeftTime = mLeftTime - 1000;
                            // E.g. from 1500 ms the button shows 1500 and then 500, and the next
                            // decrement to -500 switches to the corner layout and marks redo
                            // available.
                            if (mLeftTime < 0) {
                                isLeftTimeRunnable = false;
                                mRedoButtonState = START_REDO_ASSESSMENT;
                                mLlBottomCornerLayout.setVisibility(View.VISIBLE);
                                llBottomLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }, 0, 1000);


        } else {
            // No cooldown pending: the corner layout with redo shows at once and the scroll view
            // sits above it.
            mLlBottomCornerLayout.setVisibility(View.VISIBLE);
            llBottomLayout.setVisibility(View.GONE);
            layoutParams.addRule(RelativeLayout.ABOVE, mLlBottomCornerLayout.getId());
            mRedoButtonState = START_REDO_ASSESSMENT;
        }

        // Reassigning the params applies whichever ABOVE rule a branch added.
        mScrollView.setLayoutParams(layoutParams);
    }

    /**
     * Colours the leading number in the primary colour; when total is null the text is just the
     * number, which is coloured whole.
     */
    private void setSpannableText(TextView view, String number, String total) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(number);
        int pos = stringBuilder.length();
        if (total != null) {
            stringBuilder.append("/");
            stringBuilder.append(total);
        }
        SpannableString msp = new SpannableString(stringBuilder);
        int color = getResources().getColor(R.color.primary_color);
        msp.setSpan(new ForegroundColorSpan(color), 0, pos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(msp);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting view updates after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both redo buttons route to the same subclass hook, and both analysis buttons pass the
        // stored data to the result screen.
        if (v.getId() == R.id.btn_redo || v.getId() == R.id.btn_redo_corner) {
            launchRedoAssessment();
        }

        if ((v.getId() == R.id.btn_show_assessment_analysis) || (v.getId() == R.id.btn_show_assessment_analysis_corner)) {
            launchShowAssessmentResult(mAssessmentData);
        }

        if (v.getId() == R.id.btn_exercises_review) {
            redirectExerciseReview();
        }
    }

}
