/*
 * A base screen for an assessment's result report. A subclass loads data in initAssessmentData and
 * passes it to setStartAnswerData. That method fills an optional custom result view, the score
 * header, one row per section, and the redo and analysis buttons. When the redo interval has not
 * yet passed, a Timer ticks every second on its own thread and posts countdown text to the UI
 * thread. It switches to the corner redo bar once time runs out, and onDestroy cancels the timer.
 */
package com.weldemex.assessment.ui.assessment;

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
import com.weldemex.itemcard.utils.DigitalUtils;
import com.weldemex.itemcard.utils.EventUtilsEx;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AssessmentReportActivity extends BaseActivity implements View.OnClickListener, AssessmentReportInterface {

    private boolean resultShow = true;
    private TextView mTvAssessmentTotalScore;
    private TextView mLlAssessmentTotalScoreLabel;
    private Button mBtnRedo;
    protected Button btnCornerRedo;
    private Button mBtnAssessmentAnalysis;
    private Button mBtnAssessmentAnalysisCorner;
    private LinearLayout mLlAssessmentTotalScore;
    private TextView mTvTotalScoreLabel;
    private LinearLayout mLlAssessmentQuestionList;
    private LinearLayout mLlBottomCornerLayout;
    private LinearLayout llBottomLayout;
    public AssessmentBean mAssessment;
    private AssessmentDataBean mAssessmentData;
    private IconView ivClose;
    private TextView tvTitle;
    private ScrollView mScrollView;
    private LinearLayout mCustomReportResultLayout;
    private LinearLayout mLlTips;
    private LinearLayout mLlBtnExercisesView;
    private Button mBtnExercisesView;

    /**
     * This is true while a countdown is active. The timer task posts updates only while it holds,
     * and it turns false once the remaining time drops below zero.
     */
    private boolean isLeftTimeRunnable;

    /**
     * Holds the milliseconds left until redo is allowed, lowered by 1000 on each tick.
     */
    private long mLeftTime;

    /**
     * Created only in the countdown branch; onDestroy cancels it if set.
     */
    private Timer mTimer;

    /**
     * Read from the answer record. "reviewing" shows the score as "?", and only "finished" runs
     * the redo logic.
     */
    private AnswerRecordStatus mAnswerRecordStatus;

    /**
     * 是否需要计分
     */
    private boolean mNeedScore;
    /**
     * 重做间隔的毫秒数
     */
    private long mRedoIntervalTime;
    /**
     * The value stored in mRedoButtonState once redo becomes available, either right away or when
     * the countdown ends.
     */
    private static final int START_REDO_ASSESSMENT = 1;

    private AnswerReportBean mAnswerReport;

    /**
     * 重做按钮的状态
     */
    private int mRedoButtonState = -1;

    /**
     * Not assigned in this class; setStartAnswerData copies it onto the answer scene.
     */
    public TestType mTestType;

    public AnswerSceneBean mAnswerScene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_report);
        // Views are looked up before initData because loading may reach setStartAnswerData, which
        // writes into them.
        initView();
        initData();
        // initEvent runs last and sets mBtnRedo's listener to this activity. If rendering already
        // ran synchronously, this replaces the null that the countdown branch assigned.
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

    /**
     * Shows the exercise-review button row and the tips block; nothing in this class calls it.
     */
    public void setExercisesView() {
        mLlBtnExercisesView.setVisibility(View.VISIBLE);
        mLlTips.setVisibility(View.VISIBLE);
    }


    /**
     * The answer-card view is optional in the layout and is hidden only when the layout has it.
     */
    protected void initToolbar() {
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        View answerCardView = findViewById(R.id.tv_assessment_answer_card);
        if (answerCardView != null) {
            answerCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean startAnswerData) {
        // Missing data or a missing report ends the screen with a toast, because every render step
        // below reads the report.
        if (startAnswerData == null || startAnswerData.getAnswerReport() == null) {
            showToast(getString(R.string.assessment_data_load_error));
            finish();
            return;
        }
        mAssessmentData = startAnswerData;
        mAnswerScene = mAssessmentData.getAnswerScene();
        // The answer scene must be non-null here, since it is used without a check.
        mAnswerScene.setTestType(mTestType);
        mAssessment = mAssessmentData.getAssessment();

        mAnswerReport = mAssessmentData.getAnswerReport();
        mNeedScore = mAssessmentData.getAnswerScene().getNeedScore();
        // The interval is treated as minutes: a value of 5 gives 5 × 60 × 1000 = 300000 ms.
        mRedoIntervalTime = mAnswerScene.getRedoInterval() * 60L * 1000L;
        mAnswerRecordStatus = mAssessmentData.getAnswerRecord().getStatus();
        // The custom view is added before the standard report, so both read the fields set above.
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
        // The close icon calls close() directly instead of going through onClick.
        ivClose.setOnClickListener(view -> close());
        mBtnRedo.setOnClickListener(this);
        btnCornerRedo.setOnClickListener(this);
        mBtnAssessmentAnalysis.setOnClickListener(this);
        mBtnAssessmentAnalysisCorner.setOnClickListener(this);
        mBtnExercisesView.setOnClickListener(this);
    }

    /**
     * @param isShow 是否显示考试解析
     */
    protected void setAssessmentAnalysisBtnVisibility(boolean isShow) {
        // Either analysis button may be absent, so each is null-checked; both always get the same
        // visibility.
        if (mBtnAssessmentAnalysis != null) {
            mBtnAssessmentAnalysis.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (mBtnAssessmentAnalysisCorner != null) {
            mBtnAssessmentAnalysisCorner.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setToolbarTitle(String title) {
        if (tvTitle != null) {
            // Only an empty string falls back to the assessment name, and that path needs
            // mAssessment set. A null title reaches setText unchanged.
            tvTitle.setText(title != null && title.isEmpty() ? mAssessment.getName() : title);
        }
    }

    /**
     * 渲染结果
     */
    private void renderAssessmentReport() {
        mLlAssessmentTotalScoreLabel.setText(getResources().getString(R.string.assessment_score_label));
        mTvAssessmentTotalScore.setText(String.format(getResources().getString(R.string.assessment_score),
                String.valueOf(mAnswerReport.getScore())));

        //批阅中时总分显示为？，字体颜色为黄色
        if (AnswerRecordStatus.reviewing.equals(mAnswerRecordStatus)) {
            mTvAssessmentTotalScore.setText("?");
            mTvAssessmentTotalScore.setTextColor(getContext().getResources().getColor(R.color.primary_font_yellow_color));
        }
        // The score header and its label show only when the scene needs scoring, so a "?" set
        // above stays hidden when scoring is off.
        mLlAssessmentTotalScore.setVisibility(mNeedScore ? View.VISIBLE : View.GONE);
        mTvTotalScoreLabel.setVisibility(mNeedScore ? View.VISIBLE : View.GONE);
        // Only a finished record gets the redo logic. Any other status shows the bottom bar with
        // the redo button hidden.
        if (AnswerRecordStatus.finished.equals(mAnswerRecordStatus)) {
            renderAssessmentRedoButton();
        } else {
            llBottomLayout.setVisibility(View.VISIBLE);
            mBtnRedo.setVisibility(View.GONE);
        }
        // Whether the analysis buttons show is decided by the subclass's
        // showAssessmentAnalysisBtn, fed the data's result-show flag.
        showAssessmentAnalysisBtn(mAssessmentData.isResultShow());
        //渲染各个题型的列表
        renderQuestionListView();
    }

    /**
     * 允许自定义考试结果展示，通过实现 customReportResultLayout
     */
    private void renderCustomReportResultView() {
        // customReportResultLayout is called twice, once to test for null and once more for the
        // view that gets added. The added view therefore comes from the second call.
        if (customReportResultLayout(mAnswerRecordStatus, mAssessmentData.getAnswerReport()) == null) {
            return;
        }
        mCustomReportResultLayout.addView(
                customReportResultLayout(mAnswerRecordStatus, mAssessmentData.getAnswerReport())
        );
    }

    /**
     * 渲染试题的问题列表
     */
    private void renderQuestionListView() {
        List<SectionReportBean> sectionReports = mAnswerReport.getSectionReports();
        // One inflated row is added per section report, in report order; an empty list adds no
        // rows.
        for (SectionReportBean sectionReport : sectionReports) {
            View questionReviewView = LayoutInflater.from(this).inflate(R.layout.assessment_item_assessment_question_list, null);
            TextView tvQuestionType = questionReviewView.findViewById(R.id.tv_question_type);
            tvQuestionType.setText(sectionReport.getSectionName());

            TextView tvQuestionAnswer = questionReviewView.findViewById(R.id.tv_question_answer);
            // Shows "right/count" with only the first number in the primary color: 8 and 10 give
            // "8/10" with "8" colored.
            setSpannableText(tvQuestionAnswer, sectionReport.getRightQuestionNum(), sectionReport.getQuestionCount());

            TextView tvQuestionScore = questionReviewView.findViewById(R.id.tv_question_score);
            tvQuestionScore.setVisibility(View.GONE);
            // The score column starts hidden and shows only when scoring is on. The score passes
            // through DigitalUtils.removeZero and is shown without a slash.
            if (mNeedScore) {
                tvQuestionScore.setVisibility(View.VISIBLE);
                setSpannableText(tvQuestionScore, DigitalUtils.removeZero(sectionReport.getScore()), null);
            }
            mLlAssessmentQuestionList.addView(questionReviewView);
        }
    }

    /**
     * 处理重做按钮
     */
    private void renderAssessmentRedoButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // The review time is in seconds; multiplying by 1000 makes it comparable with
        // currentTimeMillis.
        long assessmentFinishTime = mAnswerReport.getReviewTime() * 1000L;
        // These params are changed in place and reapplied at the end, so the scroll view sits
        // above whichever bottom bar is visible.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        // A single allowed attempt means no redo: the bottom bar shows, and the corner bar and
        // redo button are hidden.
        if (mAnswerScene.getDoTimes() == 1) {
            llBottomLayout.setVisibility(View.VISIBLE);
            mLlBottomCornerLayout.setVisibility(View.GONE);
            mBtnRedo.setVisibility(View.GONE);
        } else if (mRedoIntervalTime == 0L || currentTimeMillis >= assessmentFinishTime + mRedoIntervalTime) {
            mLlBottomCornerLayout.setVisibility(View.VISIBLE);
            llBottomLayout.setVisibility(View.GONE);
            layoutParams.addRule(RelativeLayout.ABOVE, mLlBottomCornerLayout.getId());
            mRedoButtonState = START_REDO_ASSESSMENT;
        } else {
            // During the countdown the bottom redo button carries the countdown text and gets no
            // click listener.
            mBtnRedo.setOnClickListener(null);
            mLlBottomCornerLayout.setVisibility(View.GONE);
            llBottomLayout.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.ABOVE, llBottomLayout.getId());
            //重做间隔未到，按钮上显示倒计时
            isLeftTimeRunnable = true;
            // Remaining ms: with a finish time of T, an interval of 300000 and now at T+60000,
            // this gives 240000.
            mLeftTime = mRedoIntervalTime + assessmentFinishTime - currentTimeMillis;
            mTimer = new Timer();
            // Fires at once and then every 1000 ms, on the Timer's own thread rather than the UI
            // thread.
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (isLeftTimeRunnable) {
                        // View changes must run on the UI thread, so each tick is posted there;
                        // the flag itself is checked on the timer thread.
                        AssessmentReportActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String leftTime = TimeUtils.getLeftTime2(mLeftTime);
                                mBtnRedo.setText(leftTime);
                                // The time is lowered after it is shown, so the first tick
                                // displays the full remaining time.
                                mLeftTime = mLeftTime - 1000L;
                                // Once below zero, posting stops and the layout switches to the
                                // corner redo bar with the params reapplied. The Timer keeps
                                // firing with the flag false until onDestroy cancels it.
                                if (mLeftTime < 0L) {
                                    isLeftTimeRunnable = false;
                                    mRedoButtonState = START_REDO_ASSESSMENT;
                                    mLlBottomCornerLayout.setVisibility(View.VISIBLE);
                                    llBottomLayout.setVisibility(View.GONE);
                                    layoutParams.addRule(RelativeLayout.ABOVE, mLlBottomCornerLayout.getId());
                                    mScrollView.setLayoutParams(layoutParams);
                                }
                            }
                        });
                    }
                }
            }, 0L, 1000L);
        }
        // The params must be reapplied for the ABOVE rule added in the branches above to take
        // effect.
        mScrollView.setLayoutParams(layoutParams);
    }

    /**
     * 设置textview 样式
     */
    private void setSpannableText(TextView textView, String firstText, String lastText) {
        StringBuilder questionScore = new StringBuilder();
        questionScore.append(firstText);
        // The length is taken before the slash is appended, so only the first text is colored.
        int firstTextLength = questionScore.length();
        // A null lastText leaves just the first text, colored in full.
        if (lastText != null) {
            questionScore.append("/");
            questionScore.append(lastText);
        }
        SpannableString spannableString = new SpannableString(questionScore);
        int colorPrimary = getResources().getColor(R.color.primary_color);
        // With EXCLUSIVE_INCLUSIVE, text inserted at the span's end also takes the color.
        spannableString.setSpan(new ForegroundColorSpan(colorPrimary), 0, firstTextLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        // The countdown timer is cancelled before destruction so its task stops posting to this
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The bottom and corner copies of each button share one action. The checks are separate
        // ifs, but any id matches at most one of them.
        if (view.getId() == R.id.btn_redo || view.getId() == R.id.btn_redo_corner) {
            launchRedoAssessment();
        }
        if (view.getId() == R.id.btn_show_assessment_analysis || view.getId() == R.id.btn_show_assessment_analysis_corner) {
            launchShowAssessmentResult(mAssessmentData);
        }
        if (view.getId() == R.id.btn_exercises_review) {
            //防止重复点击(3秒内只能点击一次)
            if (EventUtilsEx.isFastClick(view, 3000L)) {
                return;
            }
            redirectExerciseReview();
        }
    }

}
