/*
 * Shows the outcome of one submitted test paper. The presenter fetches the result by id, and
 * renderTestpaperResult fills in the status badge, the teacher comment, the total score and one
 * row per question type with right/all counts and score/total. For a finished paper it also asks
 * the presenter for the paper's intro, whose answer arrives through showEnableFaceIn and decides
 * whether a redo tap opens a dialog or the test screen. It then shows either the plain bottom bar
 * or the redo bar, and runs a one-second countdown until the redo interval after the check time
 * has passed. When a course and an unfinished task are present, a task-finish helper is also run,
 * which stores the task result and may post a sticky event.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.DigitalUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.Accuracy;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.PaperResult;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;
import com.weldemex.zhixiang.core.databinding.ActivityTestpaperResultBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.weldemex.zhixiang.core.util.CheckVersionUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TestpaperResultActivity extends BaseActivity<ActivityTestpaperResultBinding,TestpaperResultContract.Presenter> implements TestpaperResultContract.View {

    private static final String RESULT_ID = "result_id";
    private static final String COURSE = "course";
    private static final String TASK = "task";
    /**
     * Value of mRedoButtonState that allows a redo; the field starts at -1, and with any other
     * value redoOnClick does nothing.
     */
    private static final int START_REDO_TESTPAPER = 1;

    private CourseTaskBean mTask;
    private TestpaperResult mTestpaperResult;
    /**
     * Status string of the result. "finished" selects the finished layout and shows every per-type
     * score; any other value, such as "reviewing", takes the review branch.
     */
    private String mTestpaperState;
    private int mRedoButtonState = -1;
    /**
     * Exists only while a redo countdown is pending and is cancelled in onDestroy; mLeftTime holds
     * the remaining milliseconds, and isLeftTimeRunnable turns later ticks into no-ops once the
     * countdown ends.
     */
    private Timer mTimer;
    private boolean isLeftTimeRunnable;
    private long mLeftTime;
    /**
     * Redo interval in milliseconds; it stays 0 when no task was passed, and 0 means no waiting is
     * needed.
     */
    private long mRedoIntervalTime;
    private CourseProject mCourseProject;
    private int mResultId;
    /**
     * Set from the presenter's intro request; until that answer arrives it stays false, so an
     * early redo tap goes straight to the test screen.
     */
    private boolean mEnableFacein = false;

    /**
     * Launching without a course leaves mCourseProject null, so showTaskFinishDialog returns at
     * once and a redo passes a null course.
     */
    public static void launch(Context context, CourseTaskBean courseTaskBean, int resultId) {
        Intent intent = new Intent(context, TestpaperResultActivity.class);
        intent.putExtra(RESULT_ID, resultId);
        intent.putExtra(TASK, courseTaskBean);
        context.startActivity(intent);
    }

    public static void launch(Context context, CourseProject courseProject, CourseTaskBean courseTaskBean, int resultId) {
        Intent intent = new Intent(context, TestpaperResultActivity.class);
        intent.putExtra(COURSE, courseProject);
        intent.putExtra(RESULT_ID, resultId);
        intent.putExtra(TASK, courseTaskBean);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        mTask = (CourseTaskBean) intent.getSerializableExtra(TASK);
        mCourseProject = (CourseProject) intent.getSerializableExtra(COURSE);
        // A missing result id reads as 0, which initView treats as a data error.
        mResultId = intent.getIntExtra(RESULT_ID, 0);
    }

    @Override
    protected TestpaperResultContract.Presenter createPresenter() {
        // The presenter is bound to the result id read from the intent and uses it for every
        // fetch.
        return new TestpaperResultPresenter(this, mResultId);
    }

    @Override
    protected void initView() {
        initToolBar("");
        // When the version check returns true, the rest of the setup, including the click
        // listeners, is skipped.
        if (CheckVersionUtils.checkTestpaper(this)) {
            return;
        }
        if (mTask != null) {
            // The interval is given in minutes; for example, 5 minutes becomes 5 * 60 * 1000 =
            // 300000 ms.
            mRedoIntervalTime = mTask.activity.testpaperInfo.getRedoInterval() * 60 * 1000;
        }

        if (mResultId == 0) {
            ToastUtils.showShort(getResources().getString(R.string.label_data_error));
            finish();
        }

        // After an error, the reload control runs the same fetch as loadData.
        getBinding().loading.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.subscribe();
            }
        });
        // The plain and Corner variants of each button share one handler, so both bars behave the
        // same.
        getBinding().btnShowTestpaperAnalysis.setOnClickListener(view -> showAnalysisOnClick());
        getBinding().btnShowTestpaperAnalysisCorner.setOnClickListener(view -> showAnalysisOnClick());
        getBinding().btnRedo.setOnClickListener(view -> redoOnClick());
        getBinding().btnRedoCorner.setOnClickListener(view -> redoOnClick());
    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }


    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void renderTestpaperResult(TestpaperResult testpaperResult) {
        // The task title wins when a task was passed; otherwise the paper's own name is used.
        if (mTask == null) {
            setTitle(testpaperResult.testpaper.name);
        } else {
            setTitle(mTask.title);
        }
        mTestpaperResult = testpaperResult;
        mTestpaperState = mTestpaperResult.testpaperResult.status;
        if ("finished".equals(mTestpaperState)) {
            // A task id of 0 is sent when the screen was launched without a task.
            mPresenter.getTestpaperIntro(mTestpaperResult.testpaper.id, mTask != null ? mTask.id : 0);
            renderTestpaperRedoButton(testpaperResult);
            getBinding().ivResult.setText(getString(R.string.font_testpaper_finished));
            getBinding().ivResult.setBackground(ContextCompat.getDrawable(this, R.drawable.testpaper_result_state_finished_bg));
            getBinding().tvTestpaperResultState.setText(R.string.testpaper_result_finished);
            getBinding().tvTeacherComment.setVisibility(View.VISIBLE);
            String comment = testpaperResult.testpaperResult.teacherSay;
            // An empty or null comment is replaced by a fixed placeholder text.
            getBinding().tvTeacherComment.setText(TextUtils.isEmpty(comment) ? "没有评语" : comment);
            renderTestpaperFullScore(testpaperResult.testpaperResult.score);

            // A finished paper always attempts the task finish; the helper call returns early
            // without a course or task, or when the task is already finished.
            showTaskFinishDialog(mTestpaperResult.testpaperResult);

            if (!testpaperResult.resultShow){
                getBinding().btnShowTestpaperAnalysis.setVisibility(View.GONE);
                getBinding().btnShowTestpaperAnalysisCorner.setVisibility(View.GONE);
            }

        } else {
            // A paper that is not finished never offers a redo.
            getBinding().btnRedo.setVisibility(View.GONE);

            getBinding().ivResult.setText(getString(R.string.font_testpaper_reviewing));
            getBinding().ivResult.setBackground(ContextCompat.getDrawable(this, R.drawable.testpaper_result_state_reviewing_bg));
            getBinding().tvTestpaperResultState.setText(R.string.testpaper_result_reviewing);
            getBinding().tvTeacherCommentLabel.setVisibility(View.GONE);
            getBinding().tvTeacherComment.setText(R.string.testpaper_reviewing_comments);
            getBinding().tvTeacherComment.setGravity(Gravity.CENTER);
            getBinding().tvTestpaperFullScore.setText(R.string.testpaper_reviewing_score);

            // While a paper is not finished, the task is finished here only when its finish type
            // is "submit".
            if (mTask != null && StringUtils.equals("submit",mTask.activity.finishType)) {
                showTaskFinishDialog(mTestpaperResult.testpaperResult);
            }

            if (!testpaperResult.resultShow){
                getBinding().llBottom.setVisibility(View.GONE);
                getBinding().llBottomCorner.setVisibility(View.GONE);
            }
        }
        // Runs in both branches after mTestpaperResult and mTestpaperState are set, because
        // isShowResult reads them.
        renderTestpaperQuestions(testpaperResult.accuracy);
    }

    @Override
    public void showLoading() {
        getBinding().loading.showLoading();
    }

    @Override
    public void hideLoading() {
        getBinding().loading.hideLoading();
    }

    @Override
    public void showError() {
        getBinding().loading.showError();
    }

    /**
     * Opens the analysis screen for this result id, with tab titles and fragments built from the
     * rendered paper.
     */
    public void showAnalysisOnClick() {
        TestpaperParseActivity.launch(this, mTestpaperResult.testpaperResult.id,
                TestpaperFragmentHelper.getTestpaperTypeTitles(mTestpaperResult.testpaper),
                TestpaperFragmentHelper.getTestpaperFragments(mTestpaperResult.testpaper));
    }

    /**
     * Acts only once a redo is allowed. With face-in enabled it shows a dialog whose button just
     * dismisses it; otherwise it opens the test screen in "redo" mode with the course (possibly
     * null) and the task.
     */
    public void redoOnClick() {
        if (mRedoButtonState == START_REDO_TESTPAPER) {
            if (mEnableFacein){
                TestpaperFaceInDialog.newInstance().setClickListener((dialog, view)-> dialog.dismiss()).show(getSupportFragmentManager(), "alert");
            }else {
                TestpaperActivity.launch(this, mCourseProject, mTask, mTestpaperResult.testpaper.id,
                        "redo",
                        TestpaperFragmentHelper.getTestpaperTypeTitles(mTestpaperResult.testpaper),
                        TestpaperFragmentHelper.getTestpaperFragments(mTestpaperResult.testpaper));
            }
        }
    }

    @Override
    public void showEnableFaceIn(boolean enableFacein) {
        this.mEnableFacein = enableFacein;
    }

    /**
     * Picks the bottom bar. With no task, both the corner bar and the redo button are hidden. A
     * task allowing one attempt gets only the plain bar. If the interval is 0 or has elapsed, the
     * corner bar is shown and a redo is allowed. Otherwise a countdown starts. The scroll view is
     * anchored above whichever bar is shown.
     */
    private void renderTestpaperRedoButton(TestpaperResult testpaperResult) {
        if (mTask == null) {
            getBinding().llBottomCorner.setVisibility(View.GONE);
            getBinding().btnRedo.setVisibility(View.GONE);
            return;
        }
        long currentTime = System.currentTimeMillis();
        // checkedTime is in seconds. For example, 1000 s becomes 1000000 ms; with a 300000 ms
        // interval and a current time of 1120000 ms, 1000000 + 300000 - 1120000 = 180000 ms are
        // left.
        long finishTime = (long) testpaperResult.testpaperResult.checkedTime * 1000;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().svTestpaperResult.getLayoutParams();
        if (mTask.activity.testpaperInfo.getDoTimes() == 1) {
            getBinding().llBottom.setVisibility(View.VISIBLE);
            getBinding().llBottomCorner.setVisibility(View.GONE);
            getBinding().btnRedo.setVisibility(View.GONE);
        } else if (mRedoIntervalTime == 0 || currentTime >= (finishTime + mRedoIntervalTime)) {
            getBinding().llBottomCorner.setVisibility(View.VISIBLE);
            getBinding().llBottom.setVisibility(View.GONE);
            layoutParams.addRule(RelativeLayout.ABOVE, getBinding().llBottomCorner.getId());
            mRedoButtonState = START_REDO_TESTPAPER;
        } else {
            getBinding().llBottomCorner.setVisibility(View.GONE);
            getBinding().llBottom.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.ABOVE, getBinding().llBottom.getId());
            isLeftTimeRunnable = true;
            mLeftTime = finishTime + mRedoIntervalTime - currentTime;
            mTimer = new Timer();
            // Fires at once and then every second on the timer thread; the work is posted to the
            // UI thread because it changes views.
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (isLeftTimeRunnable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The text is shown before the decrement, so the first tick
                                // displays the full remaining time.
                                String leftTime = getString(R.string.left_testpaper_time) + "\n" + TimeUtils.getLeftTime(mLeftTime);
                                getBinding().btnRedo.setText(leftTime);
                                mLeftTime -= 1000;

                                // Once the remaining time drops below zero, later ticks do
                                // nothing, a redo is allowed and the corner bar replaces the plain
                                // bar.
                                if (mLeftTime < 0) {
                                    isLeftTimeRunnable = false;
                                    mRedoButtonState = START_REDO_TESTPAPER;
                                    getBinding().llBottomCorner.setVisibility(View.VISIBLE);
                                    getBinding().llBottom.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }, 0, 1000);
        }
        // The anchor rule changed in the branches above takes effect only when the params are set
        // again here.
        getBinding().svTestpaperResult.setLayoutParams(layoutParams);
    }

    /**
     * Builds the label, the score and a unit, then styles only the score. The label is 6
     * characters, so for a 2-character score the spans cover [6, 8).
     */
    private void renderTestpaperFullScore(double fullScore) {
        StringBuilder tvText = new StringBuilder();
        tvText.append("考试成绩： ");
        int scoreStartIndex = tvText.toString().length();
        tvText.append(DigitalUtils.removeZero(fullScore));
        int scoreEndIndex = tvText.toString().length();
        tvText.append(" 分");

        SpannableString spannableString = new SpannableString(tvText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), scoreStartIndex, scoreEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 分数的字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_xxl)), scoreStartIndex, scoreEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 分数的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_3DCD7F)), scoreStartIndex, scoreEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().tvTestpaperFullScore.setText(spannableString);
    }

    /**
     * Inflates one row per accuracy entry in map order and appends it to the list. Each row shows
     * right/all in the answer column and score/totalScore in the score column; for a type whose
     * result is hidden, the left number is "-".
     */
    private void renderTestpaperQuestions(LinkedTreeMap<QuestionType, Accuracy> accuracyMap) {
        for (Map.Entry<QuestionType, Accuracy> entryAccuracyMap : accuracyMap.entrySet()) {
            View question = LayoutInflater.from(this).inflate(R.layout.item_testpaper_question_list, null);
            TextView tvQuestionType = question.findViewById(R.id.tv_question_type);
            tvQuestionType.setText(entryAccuracyMap.getKey().title());

            TextView tvQuestionAnswer = question.findViewById(R.id.tv_question_answer);
            if (isShowResult(mTestpaperState, entryAccuracyMap.getKey())) {
                setSpannableText(tvQuestionAnswer, entryAccuracyMap.getValue().right + "", entryAccuracyMap.getValue().all + "");
            } else {
                // 结果暂不显示时（如试卷批阅中的主观题），以 - 代替
                setSpannableText(tvQuestionAnswer, "-", entryAccuracyMap.getValue().all + "");
            }

            TextView tvQuestionScore = question.findViewById(R.id.tv_question_score);
            if (isShowResult(mTestpaperState, entryAccuracyMap.getKey())) {
                setSpannableText(tvQuestionScore, DigitalUtils.removeZero(entryAccuracyMap.getValue().score), DigitalUtils.removeZero(entryAccuracyMap.getValue().totalScore));
            } else {
                setSpannableText(tvQuestionScore, "-", DigitalUtils.removeZero(entryAccuracyMap.getValue().totalScore));
            }
            getBinding().llTestpaperQuestionList.addView(question);
        }
    }

    /**
     * Colors only the part before the slash. For example, "3" and "5" give "3/5" with the color
     * span over [0, 1).
     */
    private void setSpannableText(TextView tv, String rightNumber, String allNumber) {
        StringBuilder tvTextBuilder = new StringBuilder();
        tvTextBuilder.append(rightNumber);

        int rightLength = tvTextBuilder.length();
        tvTextBuilder.append("/").append(allNumber);

        SpannableString spannableString = new SpannableString(tvTextBuilder);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.primary_font_color));
        spannableString.setSpan(foregroundColorSpan, 0, rightLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * These five types count as objective; every other type, material included, does not.
     */
    private boolean isObjectiveQuestion(QuestionType questionType) {
        switch (questionType) {
            case single_choice:
            case choice:
            case fill:
            case uncertain_choice:
            case determine:
                return true;

            default:
                return false;
        }
    }

    /**
     * A finished paper shows every type. Under "reviewing", objective types are shown, and the
     * material type is shown only when its sub-questions are all objective.
     */
    private boolean isShowResult(String testpaperState, QuestionType questionType) {
        return "finished".equals(testpaperState)
                || ("reviewing".equals(mTestpaperState) && isObjectiveQuestion(questionType))
                || ("reviewing".equals(mTestpaperState) && questionType == QuestionType.material && isShowMaterialScoreResult());
    }

    /**
     * Checks only the first material item's sub-questions; it returns true when every one is
     * objective, including when there are none.
     */
    private boolean isShowMaterialScoreResult() {
        List<QuestionItem> items = mTestpaperResult.items.get(QuestionType.material);
        QuestionItem item = items.get(0);
        boolean isShow = true;
        for (QuestionItem subQuestionItem : item.subs) {
            if (!isObjectiveQuestion(subQuestionItem.type)) {
                isShow = false;
                break;
            }
        }
        return isShow;
    }

    /**
     * Skips papers opened without a course or task, and tasks already finished. Otherwise it runs
     * the finish helper with the course id, task, score, the course's enableFinish flag and type
     * "testpaper". Both callbacks copy the event's result onto mTask, and showing the finish
     * dialog also posts a sticky MessageEvent with the task and code 4.
     */
    private void showTaskFinishDialog(PaperResult testpaperResult) {
        if (mCourseProject == null || mTask == null || mTask.isFinished()) {
            return;
        }
        new TaskFinishHelper.Builder().setCourseId(mCourseProject.id)
                .setCourseTask(mTask)
                .setScore(testpaperResult.score)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("testpaper")
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        EventBus.getDefault().postSticky(new MessageEvent<>(mTask, 4));
                        mTask.result = taskEvent.getResult();
                    }
                    @Override
                    public void onDoing(TaskEvent taskEvent) {
                        mTask.result = taskEvent.getResult();
                    }
                })
                .build().get().finish();
    }
}
