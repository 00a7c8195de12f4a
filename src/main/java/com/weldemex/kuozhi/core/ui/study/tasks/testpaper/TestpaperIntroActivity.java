/*
 * Shows an intro screen for a test paper task: the paper name, question counts and scores per
 * type, the total score, timing rules, the user's nickname, and one bottom button whose meaning
 * depends on the answer-sheet status. The presenter calls setLessonItem, then one of the two
 * render*Button methods, then renderTestpaperIntro, in that order. The button methods set
 * mCurrentTestpaperState, mTestpaperType, mTestId and mResultId, and bottomOnClick reads these to
 * choose which screen to open. For a one-attempt paper whose start time lies ahead, a Timer counts
 * down until the button becomes a start button, and onDestroy cancels it.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.testpaper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.commonlib.utils.DigitalUtils;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestpaperDescription;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.kuozhi.core.databinding.ActivityTestpaperIntroBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.kuozhi.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.kuozhi.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.weldemex.kuozhi.core.util.CheckVersionUtils;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TestpaperIntroActivity extends BaseActivity<ActivityTestpaperIntroBinding, TestpaperIntroContract.Presenter>
        implements TestpaperIntroContract.View {

    /**
     * Intent extra keys: launch writes the task and course under them, and initIntentData reads
     * them back as Serializable values.
     */
    public static final String TASK = "task";
    public static final String COURSE = "course";
    /**
     * mCurrentTestpaperState holds one of these or -1 before any button is rendered, and the
     * switch in bottomOnClick ignores -1.
     */
    private static final int SHOW_TESTPAPER = 0;         //按钮的三种不同状态
    private static final int START_TESTPAPER = 1;
    private static final int CONTINUE_TESTPAPER = 2;

    private BaseTaskFinishHelper mTaskFinishHelper;
    private int mTestId;
    private CourseTaskBean mTask;
    private CourseProject mCourseProject;
    private TestpaperInfo mTestpaperInfo;
    /**
     * Cleared once the countdown passes zero so that later timer ticks stop posting UI updates;
     * the Timer itself keeps running until onDestroy.
     */
    private boolean isLeftTimeRunnable = true;
    /**
     * Milliseconds left until the paper opens, lowered by 1000 on each timer tick.
     */
    private long mLeftTime;
    private Timer mTimer;
    /**
     * "do" for a fresh start and "redo" to continue; passed on to TestpaperActivity.
     */
    private String mTestpaperType;
    private int mCurrentTestpaperState = -1;     //当前按钮的状态
    /**
     * Stays 0 until a finished or reviewing result is rendered, and the older result screen only
     * opens when it is non-zero.
     */
    private int mResultId;                                  //答卷ID
    /**
     * Set by the presenter before any render call; getLessonContentMap reads the resultId from its
     * content.
     */
    private LessonItemBean mLessonItem;

    public static void launch(Context mContext, CourseTaskBean task, CourseProject course) {
        Intent intent = new Intent(mContext, TestpaperIntroActivity.class);
        intent.putExtra(TASK, task);
        intent.putExtra(COURSE, course);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Both values are null when the extras are missing; initView handles a null task.
        mTask = (CourseTaskBean) intent.getSerializableExtra(TASK);
        mCourseProject = (CourseProject) intent.getSerializableExtra(COURSE);
    }

    @Override
    protected TestpaperIntroContract.Presenter createPresenter() {
        // The presenter keeps this task reference, so mTask must already hold the intent's task
        // when this is called.
        return new TestpaperIntroPresenter(this, mTask);
    }

    @Override
    protected void initView() {
        // When checkTestpaper reports true, all later setup is skipped: no toolbar, no listeners
        // and no finish helper.
        if (CheckVersionUtils.checkTestpaper(this)){
            return;
        }

        // Without a task there is nothing to load, so the screen shows a data error and closes.
        if (mTask == null) {
            ToastUtils.showShort(getResources().getString(R.string.label_data_error));
            finish();
            return;
        }

        initToolBar(mTask.title);
        // Retry runs the whole presenter load chain again, starting from the lesson item.
        getBinding().loading.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.subscribe();
            }
        });
        initTaskFinishHelper();
        getBinding().btnBottom.setOnClickListener(view -> {
            this.bottomOnClick();
        });
    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    private void initTaskFinishHelper() {
        if (mCourseProject == null || mTask == null) return;
        // Builds a finish helper for this testpaper task that holds the task and uses the course's
        // enableFinish flag. It is only invoked when isSupportVersion(18) reports true.
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("testpaper")
                .setActionListener(new SimpleTaskFinishActionListener())
                .setHolderTask(true)
                .build().get();

        if (CompatibleUtils.isSupportVersion(18)) {
            mTaskFinishHelper.onInvoke(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no further ticks post updates to the binding once the screen
        // is gone.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void renderTestpaperIntro(TestpaperInfo info) {
        // Kept for bottomOnClick, which checks the face-in flag and hands the paper to
        // TestpaperActivity.
        mTestpaperInfo = info;
        if (mTask != null) {
            // Copies the freshly loaded paper settings onto the task, so the answer and result
            // screens that receive mTask see them.
            mTask.activity.testpaperInfo = info.task.activity.testpaperInfo;
        }
        getBinding().tvTestpaperName.setText(info.testpaper.name);
        getBinding().tvTestpaperQuestion.setText(getTestpaperIntroduce(info));
        getBinding().tvTestpaperScore.setText(DigitalUtils.removeZero(info.testpaper.score) + getResources().getString(R.string.label_score));

        // The time row only shows for one-attempt papers. A start time in seconds is multiplied by
        // 1000 to milliseconds, formatted, and followed by the one-time notice; a start time of 0
        // shows the any-time notice instead.
        if (info.task.activity.testpaperInfo.getDoTimes() == 1) {
            getBinding().llTestpaperTime.setVisibility(View.VISIBLE);
            getBinding().vTestpaperDividingLine1.setVisibility(View.VISIBLE);
            if (info.task.activity.testpaperInfo.getStartTime() != 0) {
                String time = TimeUtils.getTime(TimeUtils.DEFAULT_DATE_FORMAT, info.task.activity.testpaperInfo.getStartTime() * 1000);
                String string = getString(R.string.testpaper_do_one_time_info);
                getBinding().tvTestpaperTime.setText(time + "，" + string);
            } else {
                getBinding().tvTestpaperTime.setText(getString(R.string.testpaper_do_any_time_info));

            }
        } else {
            getBinding().llTestpaperTime.setVisibility(View.GONE);
            getBinding().vTestpaperDividingLine1.setVisibility(View.GONE);
        }

        // A limit of 0 hides the duration row and its divider; otherwise the limit is followed by
        // 分钟, so 90 gives "90分钟".
        if (info.task.activity.testpaperInfo.getLimitTime() != 0) {
            getBinding().tvTestpaperDuration.setText(getTestpaperLimitTime(info.task.activity.testpaperInfo.getLimitTime()) + "分钟");
        } else {
            getBinding().llTestpaperDuration.setVisibility(View.GONE);
            getBinding().vTestpaperDividingLine.setVisibility(View.GONE);
        }

        getBinding().tvTestpaperNickname.setText(ApiTokenUtils.getUserInfo().nickname);
    }

    @Override
    public void renderDoOneTimeButton(TestpaperInfo info, final int mTestId) {
        this.mTestId = mTestId;
        getBinding().btnBottom.setVisibility(View.VISIBLE);
        long nowTime = System.currentTimeMillis();
        String status = getTestpaperStatus(info);

        //如果只能做一次，且做过了的话
        if (("finished".equals(status) || "reviewing".equals(status))) {
            getBinding().btnBottom.setText(R.string.show_testpaper);
            mCurrentTestpaperState = SHOW_TESTPAPER;
            mResultId = info.testpaperResult.id;
            return;
        }

        //如果只做一次，且未达到开始考试时间，且没做过
        long startTime = info.task.activity.testpaperInfo.getStartTime() * 1000;
        // For example, a start 90 s away gives mLeftTime 90000. The first tick runs at once and
        // shows 90 s, and each later tick shows 1 s less. After the tick that shows 0 the value
        // drops to -1000 and the button switches to start.
        if (startTime > nowTime) {
            // The button is greyed out and mCurrentTestpaperState is not set here, so until the
            // countdown ends a click opens nothing from the switch.
            getBinding().btnBottom.setBackground(ContextCompat.getDrawable(this, R.color.secondary2_font_color));
            mLeftTime = startTime - nowTime;
            mTimer = new Timer();
            // Timer ticks run on a background thread, so each UI change is posted with
            // runOnUiThread, and mLeftTime is read and written only inside the posted runnable.
            mTimer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    if (isLeftTimeRunnable) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                getBinding().btnBottom.setText(getString(R.string.left_testpaper_time) + "\n" + TimeUtils.getLeftTime(mLeftTime));
                                mLeftTime = mLeftTime - 1000;
                                if (mLeftTime < 0) {
                                    // Stops later ticks from updating and sets the same start
                                    // state, with type "do", that renderNoLimitTimeButton sets for
                                    // "nodo"; mTestId was already stored on entry.
                                    isLeftTimeRunnable = false;
                                    getBinding().btnBottom.setBackground(ContextCompat.getDrawable(TestpaperIntroActivity.this, R.color.primary_color));
                                    getBinding().btnBottom.setText(R.string.start_testpaper);
                                    mCurrentTestpaperState = START_TESTPAPER;
                                    mTestpaperType = "do";
                                }
                            }
                        });
                    }
                }
            }, 0, 1000);
            return;
        }

        //如果只做一次，且达到开始考试时间了，且没有做过
        renderNoLimitTimeButton(info, mTestId);
    }

    @Override
    public void renderNoLimitTimeButton(TestpaperInfo info, final int mTestId) {
        String status = getTestpaperStatus(info);

        //未做
        if ("nodo".equals(status)) {
            getBinding().btnBottom.setText(getString(R.string.start_testpaper));
            mTestpaperType = "do";
            mCurrentTestpaperState = START_TESTPAPER;
            getBinding().btnBottom.setVisibility(View.VISIBLE);
            this.mTestId = mTestId;
            return;
        }

        //做了一部分
        if ("doing".equals(status) || "paused".equals(status)) {
            mTestpaperType = "redo";
            getBinding().btnBottom.setText(getString(R.string.continue_answer));
            mCurrentTestpaperState = CONTINUE_TESTPAPER;
            getBinding().btnBottom.setVisibility(View.VISIBLE);
            this.mTestId = mTestId;
            return;
        }

        //试卷已经做完
        if ("finished".equals(status) || "reviewing".equals(status)) {
            getBinding().btnBottom.setText(getString(R.string.show_testpaper));
            mCurrentTestpaperState = SHOW_TESTPAPER;
            getBinding().btnBottom.setVisibility(View.VISIBLE);
            mResultId = info.testpaperResult.id;
        }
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

    /**
     * When face-in is enabled, any state except show only opens a dialog that dismisses itself.
     * When isQuestionMarkerSupport is true, the assessment screens open and this screen closes.
     * Otherwise start and continue both open TestpaperActivity with mTestpaperType, and show opens
     * the result screen only for a non-zero mResultId.
     */
    public void bottomOnClick() {
        if (mCurrentTestpaperState != SHOW_TESTPAPER && mTestpaperInfo != null && mTestpaperInfo.task != null && mTestpaperInfo.task.getEnableFacein()) {
            TestpaperFaceInDialog.newInstance()
                    .setClickListener((d, v) -> {
                        d.dismiss();
                    })
                    .show(this.getSupportFragmentManager(), "alert");
            return;
        }
        switch (mCurrentTestpaperState) {
            case START_TESTPAPER:
                if (isQuestionMarkerSupport()) {
                    MainAssessmentActivity.launchStartAnswer(mContext, mCourseProject, mTask, TestType.ASSESSMENT);
                    close();
                } else {
                    launchTestpaperActivity();
                }
                break;
            case CONTINUE_TESTPAPER:
                if (isQuestionMarkerSupport()) {
                    // The result id here comes from the lesson item's content map, not from
                    // mResultId.
                    MainAssessmentActivity.launchContinueAnswer(mContext, mCourseProject, mTask, TestType.ASSESSMENT,
                            Integer.parseInt(getLessonContentMap().get("resultId")));
                    close();
                } else {
                    launchTestpaperActivity();
                }
                break;
            case SHOW_TESTPAPER:
                if (isQuestionMarkerSupport()) {
                    MainAssessmentReportActivity.launch(mContext, mCourseProject, mTask, TestType.ASSESSMENT, Integer.parseInt(getLessonContentMap().get("resultId")));
                    close();
                } else {
                    if (mResultId != 0) {
                        TestpaperResultActivity.launch(this, mCourseProject, mTask, mResultId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the lesson content into a new map when it is a Gson LinkedTreeMap; any other content
     * type gives an empty map. mLessonItem must already be set.
     */
    private LinkedTreeMap<String, String> getLessonContentMap() {
        LinkedTreeMap<String, String> lessonContentMap = new LinkedTreeMap<>();
        if (mLessonItem.content instanceof LinkedTreeMap) {
            lessonContentMap.putAll((Map) mLessonItem.content);
        }
        return lessonContentMap;
    }

    /**
     * Returns the limit in minutes as text, or the limit label when it is 0.
     */
    private String getTestpaperLimitTime(long time) {
        if (time == 0) {
            return getString(R.string.label_testpaper_limit);
        }
        return time + "";
    }

    /**
     * Builds one segment for each type in question_type_seq order, and each segment ends with "；".
     * The type label plus the total-score format string is filled with the count from metas.counts
     * and a score from metas.totalScores, falling back to metas.scores when totalScores lacks that
     * type. An empty items map gives an empty string.
     */
    private String getTestpaperIntroduce(TestpaperInfo info) {
        HashMap<QuestionType, Integer> items = info.items;
        TestpaperDescription testpaperDescription = info.testpaper;
        if (items.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String typeString = "";
        ArrayList<QuestionType> question_type_seq = testpaperDescription.metas.question_type_seq;
        TestpaperDescription.Metas metas = testpaperDescription.metas;
        for (QuestionType type : question_type_seq) {
            switch (type) {
                case single_choice:
                    typeString = getResources().getString(R.string.label_testpaper_type_single_choice);
                    break;
                case choice:
                    typeString = getResources().getString(R.string.label_testpaper_type_choice);
                    break;
                case determine:
                    typeString = getResources().getString(R.string.label_testpaper_type_determine);
                    break;
                case essay:
                    typeString = getResources().getString(R.string.label_testpaper_type_essay);
                    break;
                case fill:
                    typeString = getResources().getString(R.string.label_testpaper_type_fill);
                    break;
                case material:
                    typeString = getResources().getString(R.string.label_testpaper_type_material);
                    break;
                case uncertain_choice:
                    typeString = getResources().getString(R.string.label_testpaper_type_uncertain_choice);
                    break;
                default:
                    break;
            }
            // The resulting format string takes the question count first and the score second.
            typeString = typeString + getResources().getString(R.string.label_testpaper_type_total_score);
            int num = metas.counts.get(type);
            if (metas.totalScores != null && metas.totalScores.get(type) != null) {
                double score = metas.totalScores.get(type);
                stringBuilder.append(String.format(typeString, num, DigitalUtils.removeZero(score)));
            } else {
                double score = metas.scores.get(type);
                stringBuilder.append(String.format(typeString, num, DigitalUtils.removeZero(score)));
            }
            stringBuilder.append("；");
        }
        return stringBuilder.toString();
    }

    /**
     * A missing result means the paper was never started and is reported as "nodo"; otherwise the
     * server's status string is returned unchanged.
     */
    private String getTestpaperStatus(TestpaperInfo info) {
        if (info.testpaperResult == null) {
            return "nodo";
        }
        return info.testpaperResult.status;
    }

    /**
     * Passes the type titles and question fragments that TestpaperFragmentHelper builds from the
     * loaded paper.
     */
    private void launchTestpaperActivity() {
        TestpaperActivity.launch(this, mCourseProject, mTask, mTestId, mTestpaperType,
                TestpaperFragmentHelper.getTestpaperTypeTitles(mTestpaperInfo.testpaper),
                TestpaperFragmentHelper.getTestpaperFragments(mTestpaperInfo.testpaper));
    }

    /**
     * Chooses between the assessment screens and the TestpaperActivity and TestpaperResultActivity
     * screens, based on isSupportVersion(13).
     */
    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }
}
