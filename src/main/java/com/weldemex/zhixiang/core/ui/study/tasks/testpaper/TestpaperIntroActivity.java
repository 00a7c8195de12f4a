/*
 * Shows a test paper's intro screen and sends the learner on to start, continue or review it. The
 * screen gets its data either from an extra in the launch intent (via the presenter's getLesson)
 * or from the presenter's subscribe. The presenter then calls back renderTestpaperIntro and
 * showTestButton to fill in the details and set up the bottom button. Those two calls set the
 * shared state that bottomOnClick reads: the button state, the test type, the test id and the
 * result id. When the test has a start time still ahead, a one-second timer counts down and then
 * switches the button to start mode.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.commonlib.utils.DigitalUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperDescription;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.databinding.ActivityTestpaperIntrolBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.TestMainAssessmentActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.TestMainAssessmentReportActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.CheckVersionUtils;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TestpaperIntroActivity extends BaseActivity<ActivityTestpaperIntrolBinding, TestpaperIntroContract.Presenter> implements TestpaperIntroContract.View {
    /**
     * Intent extra keys. Values are read back as Serializable in initIntentData, so all three
     * beans must be Serializable.
     */
    public static final String TEST_PAPER_INFO = "test_paper_info";
    public static final String TASK = "task";
    public static final String COURSE = "course";

    private CourseTaskBean mTask;
    private CourseProject mCourseProject;
    private LessonItemBean mLessonItem;
    /**
     * Null until it arrives either from the launch intent or from renderTestpaperIntro;
     * bottomOnClick dereferences it, so clicks assume one of those has happened.
     */
    private TestpaperInfo mTestpaperInfo;

    /**
     * Either "do" for a fresh attempt or "redo" for a resumed one; passed straight to
     * TestpaperActivity by launchTestpaperActivity.
     */
    private String mTestpaperType;
    /**
     * Id of the finished or reviewing result; stays 0 otherwise, which makes the legacy review
     * path do nothing.
     */
    private int mResultId;
    private int mTestId;

    /**
     * Cleared on the UI thread once the countdown passes zero, so later timer ticks return at once
     * instead of redrawing the clock.
     */
    private boolean isLeftTimeRunnable = true;
    /**
     * Milliseconds left until the test opens. Only read and changed inside the runOnUiThread
     * block, so only the main thread touches it.
     */
    private long mLeftTime;
    private Timer mTimer;

    private static final int SHOW_TESTPAPER = 0;
    private static final int START_TESTPAPER = 1;
    private static final int CONTINUE_TESTPAPER = 2;
    /**
     * Stays -1 until showTestButton or the countdown sets it; -1 matches no case in
     * bottomOnClick's switch, so a click then does nothing there.
     */
    private int mCurrentTestpaperState = -1;

    private BaseTaskFinishHelper mTaskFinishHelper;

    private Disposable mClickDisposable;

    /**
     * Launch without a preloaded paper: loadData will call mPresenter.subscribe() to fetch it.
     */
    public static void launch(Context context, CourseTaskBean task, CourseProject courseProject) {
        Intent intent = new Intent(context, TestpaperIntroActivity.class);
        intent.putExtra(TASK, task);
        intent.putExtra(COURSE, courseProject);
        context.startActivity(intent);
    }

    /**
     * Launch with a paper already in hand: loadData passes it to mPresenter.getLesson instead of
     * fetching.
     */
    public static void launch(Context context, TestpaperInfo testpaperInfo, CourseTaskBean task, CourseProject courseProject) {
        Intent intent = new Intent(context, TestpaperIntroActivity.class);
        intent.putExtra(TASK, task);
        intent.putExtra(COURSE, courseProject);
        intent.putExtra(TEST_PAPER_INFO, testpaperInfo);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor; phones are locked to portrait before the layout is inflated.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        mTask = (CourseTaskBean) getSerializable(TASK);
        mCourseProject = (CourseProject) getSerializable(COURSE);
        // Absent for the three-argument launch, leaving mTestpaperInfo null, which decides the
        // branch in loadData.
        mTestpaperInfo = (TestpaperInfo) getSerializable(TEST_PAPER_INFO);
    }

    @Override
    protected TestpaperIntroContract.Presenter createPresenter() {
        // The presenter is built from mTask, so it only receives a task if the intent extras have
        // already been read.
        return new TestpaperIntroPresenter(this, mTask);
    }

    @Override
    protected void initView() {
        // When the version check returns true, setup stops here: no toolbar, finish helper or
        // bottom-button click handling is set up.
        if (CheckVersionUtils.checkTestpaper(this)) {
            return;
        }

        // The toolbar title and the presenter both need the task, so without it the screen shows
        // an error toast and closes.
        if (mTask == null) {
            ToastUtils.showShort(getResources().getString(R.string.label_data_error));

            finish();
            return;
        }

        initToolBar(mTask.title);
        setToolbarDivider(false);

        getBinding().loading.setReloadClickListener(view -> mPresenter.subscribe());

        initTaskFinishHelper();

        // throttleFirst lets the first tap through and drops further taps for two seconds, so a
        // double tap cannot launch two test screens.
        mClickDisposable = RxView.clicks(getBinding().btnBottom)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> bottomOnClick());
    }

    @Override
    protected void loadData() {
        if (mTestpaperInfo != null) {
            mPresenter.getLesson(mTestpaperInfo);
        } else {
            mPresenter.subscribe();
        }
    }

    private void initTaskFinishHelper() {
        // The helper needs both the course id and the task; if either is missing, no helper is
        // built and mTaskFinishHelper stays null.
        if (mCourseProject == null || mTask == null) {
            return;
        }

        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("testpaper")
                .setActionListener(new SimpleTaskFinishActionListener())
                .setHolderTask(true)
                .build().get();

        // The finish helper is only invoked when version 18 is supported; on older versions it is
        // built but never run.
        if (CompatibleUtils.isSupportVersion(18)) {
            mTaskFinishHelper.onInvoke(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the background timer so no more ticks post work that touches the binding after
        // the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mClickDisposable != null) {
            mClickDisposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void renderTestpaperIntro(TestpaperInfo testpaperInfo) {
        mTestpaperInfo = testpaperInfo;

        if (mTask != null) {
            // Copies the fresh server-side timing data onto the task, so the activities launched
            // later with mTask see the same limits.
            mTask.activity.testpaperInfo = testpaperInfo.task.activity.testpaperInfo;
        }

        // 试卷名称
        getBinding().tvPaperName.setText(testpaperInfo.testpaper.name);

        // 设置题型
        initTestType(testpaperInfo);

        // 设置题数
        getBinding().tvTestQuestionNum.setText(testpaperInfo.testpaper.itemCount + "题");

        // 设置总分
        getBinding().tvTestScore.setText(DigitalUtils.removeZero(testpaperInfo.testpaper.score)
                + getResources().getString(R.string.label_score));

        // 限时时长
        showTestDuration(testpaperInfo.task.activity.testpaperInfo);

        // 剩余次数
        showTestRemains(testpaperInfo.task.activity.testpaperInfo);

        // 显示时间
        showTestTime(testpaperInfo.task.activity.testpaperInfo);

        // 显示提示
        showTestTips(testpaperInfo.task.activity.testpaperInfo);

        // 计算起始时间
        long now = System.currentTimeMillis();
        // Start and end arrive in seconds and are scaled to milliseconds to compare with
        // currentTimeMillis; 0 means unset.
        long start = testpaperInfo.task.activity.testpaperInfo.getStartTime() * 1000;
        long end = testpaperInfo.task.activity.testpaperInfo.getEndTime() * 1000;

        // Cases, with now = 5,000 ms: start = end = 0 hides both views. end = 4,000 shows "ended".
        // start = 3,000 with end = 9,000 is inside the window and hides both. start = 8,000 with
        // end = 0 shows the clock without starting a countdown. start = 8,000 with end = 9,000
        // counts down 3,000 ms. start = 0 with end = 9,000 matches no branch and leaves both views
        // as they were.
        if (start == 0 && end == 0) {
            getBinding().llTestClock.setVisibility(View.GONE);
            getBinding().tvTestEnded.setVisibility(View.GONE);
        } else if (end > 0 && now > end) {
            getBinding().llTestClock.setVisibility(View.GONE);
            getBinding().tvTestEnded.setVisibility(View.VISIBLE);
        } else if (start > 0) {
            if (start < now && now < end) {
                getBinding().llTestClock.setVisibility(View.GONE);
                getBinding().tvTestEnded.setVisibility(View.GONE);
            } else if (end == 0) {
                getBinding().llTestClock.setVisibility(View.VISIBLE);
                getBinding().tvTestEnded.setVisibility(View.GONE);
            } else {
                getBinding().llTestClock.setVisibility(View.VISIBLE);
                getBinding().tvTestEnded.setVisibility(View.GONE);
                startTimer(start, now);
            }
        }
    }

    private void showTestDuration(CourseTaskBean.TestpaperInfo testpaperInfo) {
        // A zero limit means untimed; otherwise the minutes are shown with a "分钟" suffix.
        if (testpaperInfo.getLimitTime() != 0) {
            String limitTime = getTestpaperLimitTime(testpaperInfo.getLimitTime()) + "分钟";
            getBinding().tvTestDuration.setText(limitTime);
        } else {
            getBinding().tvTestDuration.setText("不限");
        }
    }

    private void showTestRemains(CourseTaskBean.TestpaperInfo testpaperInfo) {
        // The remaining count is shown only when attempts are limited; otherwise the text reads
        // "不限".
        if (testpaperInfo.isLimitDoTimes()) {
            getBinding().tvTestRemain.setText(testpaperInfo.getRemainderDoTimes() + "次");
        } else {
            getBinding().tvTestRemain.setText("不限");
        }
    }

    private void showTestTime(CourseTaskBean.TestpaperInfo testpaperInfo) {
        // A start time above zero shows the start and end rows; an end of 0 is shown as "无期限" (no
        // deadline).
        if (testpaperInfo.getStartTime() > 0) {
            long start = testpaperInfo.getStartTime() * 1000;
            long end = testpaperInfo.getEndTime() * 1000;

            getBinding().rlTestStartTime.setVisibility(View.VISIBLE);
            getBinding().rlTestEndTime.setVisibility(View.VISIBLE);

            // 设置开始时间
            getBinding().tvTestStartTime.setText(
                    TimeUtils.getTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"), start)
            );

            if (end == 0) {
                getBinding().tvTestEndTime.setText("无期限");
            } else {
                getBinding().tvTestEndTime.setText(
                        TimeUtils.getTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"), end)
                );
            }
        } else {
            // With no start time, only the validity row is shown and both time rows are hidden.
            getBinding().rlTestOfValidity.setVisibility(View.VISIBLE);
            getBinding().rlTestStartTime.setVisibility(View.GONE);
            getBinding().rlTestEndTime.setVisibility(View.GONE);
        }
    }

    private void showTestTips(CourseTaskBean.TestpaperInfo testpaperInfo) {
        // Hidden first so that only the matching case below makes the notice visible.
        getBinding().tvTestNotice.setVisibility(View.GONE);

        // Notice chosen by attempt count and time limit, with examMode 0 selecting the mock text
        // over the practice text. Example: doTimes 1 and limitTime 30 with examMode 0 gives
        // mock_test_limit_one_time. doTimes 2 and limitTime 0 matches no case, so the notice stays
        // hidden.
        if (testpaperInfo.getDoTimes() == 1 && testpaperInfo.getLimitTime() != 0) {
            getBinding().tvTestNotice.setVisibility(View.VISIBLE);

            if (testpaperInfo.getExamMode() == 0) {
                getBinding().tvTestNotice.setText(R.string.mock_test_limit_one_time);
            } else {
                getBinding().tvTestNotice.setText(R.string.practice_test_limit_one_time);
            }
        } else if (testpaperInfo.getDoTimes() != 1 && testpaperInfo.getLimitTime() != 0) {
            getBinding().tvTestNotice.setVisibility(View.VISIBLE);

            if (testpaperInfo.getExamMode() == 0) {
                getBinding().tvTestNotice.setText(R.string.mock_test_limit);
            } else {
                getBinding().tvTestNotice.setText(R.string.practice_test_limit);
            }
        } else if (testpaperInfo.getDoTimes() == 1 && testpaperInfo.getLimitTime() == 0) {
            getBinding().tvTestNotice.setVisibility(View.VISIBLE);
            getBinding().tvTestNotice.setText(R.string.practice_test_no_limit_one_time);
        } else if (testpaperInfo.getDoTimes() == 0 && testpaperInfo.getLimitTime() == 0) {
            if (testpaperInfo.getExamMode() != 0) {
                getBinding().tvTestNotice.setVisibility(View.VISIBLE);
                getBinding().tvTestNotice.setText(R.string.practice_test_limit);
            }
        }
    }

    @Override
    public void showTestButton(TestpaperInfo testpaperInfo, int testId) {
        // "nodo" means no result record exists yet; any other value is the server's result status.
        String testStatus = getTestpaperStatus(testpaperInfo);

        if (StringUtils.equals("nodo", testStatus)) {
            getBinding().btnBottom.setText(getString(R.string.start_testpaper));
            mTestpaperType = "do";
            mCurrentTestpaperState = START_TESTPAPER;
            getBinding().btnBottom.setVisibility(View.VISIBLE);
            mTestId = testId;
        } else if (StringUtils.equals("doing", testStatus) || StringUtils.equals("paused", testStatus)) {
            mTestpaperType = "redo";
            getBinding().btnBottom.setText(getString(R.string.continue_test));
            mCurrentTestpaperState = CONTINUE_TESTPAPER;
            getBinding().btnBottom.setVisibility(View.VISIBLE);
            mTestId = testId;
        } else if (StringUtils.equals("finished", testStatus) || StringUtils.equals("reviewing", testStatus)) {
            if (CompatibleUtils.isSupportVersion(32)) {
                if (testpaperInfo.task.activity.testpaperInfo.isTestExpired() || testpaperInfo.task.activity.testpaperInfo.isNoExamTimes()) {
                    getBinding().btnBottom.setText(getString(R.string.show_testpaper));
                    mCurrentTestpaperState = SHOW_TESTPAPER;
                } else {
                    getBinding().btnBottom.setText(getString(R.string.start_testpaper));
                    mCurrentTestpaperState = START_TESTPAPER;
                }
            } else {
                getBinding().btnBottom.setText(getString(R.string.show_testpaper));
                mCurrentTestpaperState = SHOW_TESTPAPER;
            }

            getBinding().btnBottom.setVisibility(View.VISIBLE);
            mResultId = testpaperInfo.testpaperResult.id;
        }
    }

    /**
     * Shows the clock and counts down from start minus now. Example: 2,500 ms shows 2,500, then
     * 1,500, then 500. After the third tick the value falls to -500, so the clock hides and the
     * button switches to start mode.
     */
    private void startTimer(long start, long now) {
        getBinding().llTestClock.setVisibility(View.VISIBLE);

        mLeftTime = start - now;
        mTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isLeftTimeRunnable) {
                    return;
                }

                // TimerTask runs on the Timer's own thread, so the view updates and the decrement
                // are posted to the main thread.
                runOnUiThread(() -> {
                    String[] leftTime = TimeUtils.getLeftTimes(mLeftTime);

                    getBinding().tvClockTimeHour.setText(leftTime[0]);
                    getBinding().tvClockTimeMinute.setText(leftTime[1]);
                    getBinding().tvClockTimeSecond.setText(leftTime[2]);

                    mLeftTime -= 1000;
                    // Below zero the test has opened: the clock is hidden, later ticks are stopped
                    // by the flag and the state becomes a fresh "do" attempt. The Timer itself
                    // keeps firing until onDestroy cancels it.
                    if (mLeftTime < 0) {
                        getBinding().llTestClock.setVisibility(View.GONE);

                        isLeftTimeRunnable = false;

                        mCurrentTestpaperState = START_TESTPAPER;
                        mTestpaperType = "do";
                    }
                });
            }
        };
        // Starts at once with a zero delay and then fires every 1,000 ms.
        mTimer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    @Override
    public void setLessonItem(LessonItemBean lessonItem) {
        mLessonItem = lessonItem;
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

    public void bottomOnClick() {
        // Outside review mode, a task with face check enabled only shows a dialog that dismisses
        // itself; no test is launched from that tap.
        if (mCurrentTestpaperState != SHOW_TESTPAPER
                && mTestpaperInfo != null
                && mTestpaperInfo.task != null
                && mTestpaperInfo.task.getEnableFacein()) {
            TestpaperFaceInDialog.newInstance().setClickListener((dialog, view) -> dialog.dismiss())
                    .show(getSupportFragmentManager(), "alert");
        } else {
            long now = System.currentTimeMillis();
            // Read again on every click, so a tap before the start time is refused even if the
            // countdown has not yet switched the state.
            long start = mTestpaperInfo.task.activity.testpaperInfo.getStartTime() * 1000;

            if (start != 0 && now < start) {
                ToastUtils.showShort("当前考试暂未开始");
            } else {
                switch (mCurrentTestpaperState) {
                    case SHOW_TESTPAPER:
                        // Version 13 support picks the newer assessment screens; those routes also
                        // close this screen, while the legacy routes leave it open.
                        if (isQuestionMarkerSupport() && mTestpaperInfo.testpaperResult != null) {
                            TestMainAssessmentReportActivity.launch(mContext, mCourseProject, mTask, TestType.ASSESSMENT, mTestpaperInfo.testpaperResult.id);
                            close();
                        } else {
                            // The legacy review needs a result id; with 0 the tap does nothing.
                            if (mResultId != 0) {
                                TestpaperResultActivity.launch(this, mCourseProject, mTask, mResultId);
                            }
                        }
                        break;
                    case START_TESTPAPER:
                        if (isQuestionMarkerSupport()) {
                            TestMainAssessmentActivity.launchStartAnswer(mContext, mCourseProject, mTask, TestType.ASSESSMENT);
                            close();
                        } else {
                            launchTestpaperActivity();
                        }
                        break;
                    case CONTINUE_TESTPAPER:
                        // Resuming in the new flow needs the existing result id; without a result
                        // it falls back to the legacy screen.
                        if (isQuestionMarkerSupport() && mTestpaperInfo.testpaperResult != null) {
                            TestMainAssessmentActivity.launchContinueAnswer(mContext, mCourseProject, mTask, TestType.ASSESSMENT, mTestpaperInfo.testpaperResult.id);
                            close();
                        } else {
                            launchTestpaperActivity();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void showErrorDialog(String content, String leftText, String rightText, ESAlertDialog.DialogButtonClickListener dialogButtonClickListener) {
        // A dialog already shown under "AUTO_SAVE" is dismissed and no new one is shown, so a
        // repeat call closes the dialog rather than stacking a second one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AUTO_SAVE");
        if (fragment != null) {
            ((ESAlertDialog) fragment).dismiss();
            return;
        }

        ESAlertDialog esAlertDialog = ESAlertDialog.newInstance(null, content, leftText, rightText)
                .setDialogCancelable(false)
                .setConfirmListener(dialogButtonClickListener);
        // Not cancelable, so it can only be closed by its buttons. With an empty right text no
        // cancel listener is set; otherwise the cancel button just dismisses.
        if (StringUtils.isEmpty(rightText)) {
            esAlertDialog.show(getSupportFragmentManager(), "AUTO_SAVE");
        } else {
            esAlertDialog.setCancelListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "AUTO_SAVE");
        }
    }

    @Override
    public void startTest() {
        // Called by the presenter to go straight to the new assessment flow, then closes this
        // screen.
        TestMainAssessmentActivity.launchStartAnswer(mContext, mCourseProject, mTask, TestType.ASSESSMENT);
        close();
    }

    private String getTestpaperLimitTime(long limitTime) {
        // Zero returns the label string instead of a number; any other value is returned as its
        // decimal text.
        if (limitTime == 0) {
            return getString(R.string.label_testpaper_limit);
        }

        return limitTime + "";
    }

    private void initTestType(TestpaperInfo testpaperInfo) {
        HashMap<QuestionType, Integer> items = testpaperInfo.items;
        TestpaperDescription testpaper = testpaperInfo.testpaper;

        // With no question items, every question-type row is left as the layout set it.
        if (items.isEmpty()) {
            return;
        }

        ArrayList<QuestionType> typeSorts = testpaper.metas.question_type_seq;
        TestpaperDescription.Metas metas = testpaper.metas;
        // Rows are filled in the paper's own type order, each showing that type's count from
        // metas.counts with a "题" suffix; types without a case are skipped.
        for (QuestionType questionType : typeSorts) {
            switch (questionType) {
                case choice:
                    getBinding().rlChoice.setVisibility(View.VISIBLE);
                    getBinding().tvChoice.setText(String.format("%d题", metas.counts.get(questionType)));
                    break;
                case determine:
                    getBinding().rlDetermine.setVisibility(View.VISIBLE);
                    getBinding().tvTestDetermine.setText(String.format("%d题", metas.counts.get(questionType)));
                    break;
                case essay:
                    getBinding().rlEssay.setVisibility(View.VISIBLE);
                    getBinding().tvTestEssay.setText(String.format("%d题", metas.counts.get(questionType)));
                    break;
                case fill:
                    getBinding().rlFill.setVisibility(View.VISIBLE);
                    getBinding().tvTestFill.setText(String.format("%d题", metas.counts.get(questionType)));
                    break;
                case material:
                    getBinding().rlMaterial.setVisibility(View.VISIBLE);
                    getBinding().tvTestMaterial.setText(String.format("%d题", metas.counts.get(questionType)));
                    break;
                case single_choice:
                    getBinding().rlSingle.setVisibility(View.VISIBLE);
                    getBinding().tvSingle.setText(String.format("%d题", metas.counts.get(questionType)));
                    break;
                case uncertain_choice:
                    getBinding().rlUncertain.setVisibility(View.VISIBLE);
                    getBinding().tvTestUncertain.setText(String.format("%d题", metas.counts.get(questionType)));
                    break;
            }
        }
    }

    private String getTestpaperStatus(TestpaperInfo testpaperInfo) {
        // A missing result record is treated as never attempted.
        if (testpaperInfo.testpaperResult == null) {
            return "nodo";
        }

        return testpaperInfo.testpaperResult.status;
    }

    private void launchTestpaperActivity() {
        // The tab titles and fragments are built from the same testpaper, so the two lists line up
        // by index.
        TestpaperActivity.launch(TestpaperIntroActivity.this,
                mCourseProject,
                mTask,
                mTestId,
                mTestpaperType,
                TestpaperFragmentHelper.getTestpaperTypeTitles(mTestpaperInfo.testpaper),
                TestpaperFragmentHelper.getTestpaperFragments(mTestpaperInfo.testpaper));
    }

    private boolean isQuestionMarkerSupport() {
        // Version 13 support decides between the assessment activities and the legacy
        // TestpaperActivity and TestpaperResultActivity.
        return CompatibleUtils.isSupportVersion(13);
    }
}
