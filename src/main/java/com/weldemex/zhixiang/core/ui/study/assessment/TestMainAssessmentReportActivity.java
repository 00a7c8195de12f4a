/*
 * Shows the report for one answered course task, which is an exercise, homework or exam, and leads
 * on to the result, redo and re-answer screens. Intent extras written by launch are read into
 * fields before the parent's onCreate runs. The initAssessmentData override asks an
 * AssessmentPresenter for the answer report, and customReportResultLayout builds the result view
 * for the current test type. After creation, a task-finish helper marks an unfinished task as
 * finished. Answer data for the next screen goes through WeakDataHolder under the
 * AssessmentDataBean class name, not through the Intent.
 */
package com.weldemex.zhixiang.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.TestAssessmentReportActivity;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.utils.DigitalUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.ITestpaperService;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.TestpaperServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperIntroActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

/**
 * 注意点，这里的mTestType请务必在界面一打开时就赋值。
 */
public class TestMainAssessmentReportActivity extends TestAssessmentReportActivity implements AssessmentContract.View {
    /**
     * Extra keys shared by launch and initArgumentExtras. Both sides must use the same constants
     * or the fields read back as null or 0.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";

    /**
     * Created only when a course project extra is present, so it stays null for a launch without
     * one.
     */
    private AssessmentPresenter mAssessmentPresenter;

    private String mTitle;
    private int mTaskId;
    private int mRecordId;
    private CourseTaskBean mTask;
    private CourseProject mCourseProject;
    private BaseTaskFinishHelper mTaskFinishHelper;

    /**
     * Packs the course project, task, test type and answer record id under the EXTRA_* keys. The
     * task extra is required, because initArgumentExtras dereferences it directly.
     */
    public static void launch(Context context, CourseProject courseProject, CourseTaskBean task, TestType testType, int recordId) {
        Intent intent = new Intent(context, TestMainAssessmentReportActivity.class);
        intent.putExtra(EXTRA_TYPE, testType);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tablets follow the sensor orientation, while phones are locked to portrait. This is
        // requested before any layout is created.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs before super.onCreate so that mTestType, mTask and the other fields are already set
        // when the parent's creation code runs. Moving it after super would leave them null during
        // that work.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the helper is invoked on a fully created activity.
        initTaskFinishHelper();
    }

    private void initArgumentExtras() {
        // No null check: a missing task extra throws here, on the mTask.id read.
        mTask = (CourseTaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        mTaskId = mTask.id;
        mTitle = mTask.title;
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        // Defaults to 0 when no record id was passed, and that 0 is then sent to getAnswerReport.
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mTestType = (TestType) IntentUtilsEx.getSerializableExtra(getIntent(), EXTRA_TYPE);
    }

    @Override
    public void initAssessmentData() {
        // Without a course project no presenter is created and no report is requested. The title
        // is still set and the redo button is hidden.
        if (mCourseProject != null) {
            mAssessmentPresenter = new AssessmentPresenter(this, mCourseProject.id);
            mAssessmentPresenter.getAnswerReport(mTaskId, mRecordId);
        }
        setToolbarTitle(mTitle);
        // Redo is offered only for an open course project. renderRedoButton may hide it later for
        // other reasons.
        if (mCourseProject == null || mCourseProject.isClosed()) {
            btnCornerRedo.setVisibility(View.GONE);
        }
    }

    private void initTaskFinishHelper() {
        // Both the project and the task are needed to build the helper. If either is missing,
        // mTaskFinishHelper stays null and finishTask is skipped.
        if (mCourseProject == null || mTask == null) {
            return;
        }
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setActionListener(new SimpleTaskFinishActionListener() {

                    @Override
                    public void onShowFinishDialog(TaskEvent event) {
                        // Posts the task as a sticky event, so subscribers that register later
                        // still receive it. The event result is then copied onto mTask.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mTask, 4));
                        mTask.result = event.getResult();
                    }
                })
                .build().get();
        mTaskFinishHelper.onInvoke(this);
        // Triggered right after the helper is invoked, so simply opening the report finishes the
        // task when it is not finished yet.
        finishTask();
    }

    private void finishTask() {
        // mTask is non-null here, because initTaskFinishHelper returns early without it. The
        // helper check guards against any other caller.
        if (!mTask.isFinished() && mTaskFinishHelper != null) {
            mTaskFinishHelper.stickyFinish();
        }
    }

    @Override
    public void launchShowAssessmentResult(AssessmentDataBean assessmentDataBean) {
        // The result flag is set before saving, so the result screen reads a bean that is already
        // marked to show results.
        assessmentDataBean.getAssessment().setShowResult(true);
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), assessmentDataBean);
        MainAssessmentResultActivity.launchAnswerResult(getContext(), mCourseProject, mTask, mTestType);
        // Closes the report so that Back from the result screen does not return here.
        finish();
    }

    @Override
    public void launchRedoAssessment() {
        // Redo restarts from the testpaper intro and closes this report.
        TestpaperIntroActivity.launch(this, mTask, mCourseProject);
        finish();
    }


    @Override
    public void launchStartAnswer(AssessmentDataBean assessmentDataBean) {
        // Unlike the other launch methods this one does not finish, so the report stays on the
        // back stack under the answering screen.
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), assessmentDataBean);
        TestMainAssessmentActivity.launchStartAnswer(getContext(), mCourseProject, mTask, mTestType);
    }

    @Override
    public View customReportResultLayout(AnswerRecordStatus answerRecordStatus, AssessmentDataBean assessmentDataBean) {
        View view;
        AnswerReportBean answerReportBean = assessmentDataBean.getAnswerReport();
        // Exercises get an empty placeholder view and no result block. A null mTestType matches
        // neither EXERCISE nor HOMEWORK, so it falls through to the exam branch.
        if (TestType.EXERCISE == mTestType) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_gone, null);
            return view;
        }
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_test_report_result, null);
        if (TestType.HOMEWORK == mTestType) {
            TextView teacherCommentView = view.findViewById(R.id.tv_teacher_comment);
            ImageView reviewStatusIcon = view.findViewById(R.id.iv_review_status);
            TextView reviewStatusView = view.findViewById(R.id.tv_review_status);
            TextView assessmentResultView = view.findViewById(R.id.tv_assessment_result);

            // While the answer is under review the teacher comment is hidden. setTeacherComment
            // below can hide it too but never shows it again, so a reviewing record keeps it
            // hidden even with a comment.
            teacherCommentView.setVisibility(answerRecordStatus == AnswerRecordStatus.reviewing ? View.GONE : View.VISIBLE);
            reviewStatusIcon.setVisibility(View.GONE);
            assessmentResultView.setVisibility(View.VISIBLE);
            reviewStatusView.setTextColor(getResources().getColor(R.color.font_333333));
            setTeacherComment(teacherCommentView, answerReportBean);

            AnswerReportBean.Grade grade = answerReportBean.getGrade();
            // With no grade the result reads "--". Both branches fill the review status line with
            // the same format, passing an empty argument.
            if (grade.equals(AnswerReportBean.Grade.none)) {
                reviewStatusView.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                assessmentResultView.setText("--");
            } else {
                reviewStatusView.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                String result = getHomeWorkResultStringByGrade(grade);
                assessmentResultView.setText(result);
                // Graded results are green by default; only the unpassed grade switches to the
                // orange colour.
                assessmentResultView.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
                if (grade.equals(AnswerReportBean.Grade.unpassed)) {
                    assessmentResultView.setTextColor(getResources().getColor(R.color.color_FF8836));
                }
            }
        } else {
            TextView teacherCommentViews = view.findViewById(R.id.tv_teacher_comments);
            ImageView testResultBackgroundView = view.findViewById(R.id.iv_test_result_background);
            ImageView testReviewingView = view.findViewById(R.id.iv_test_reviewing);
            TextView testScoreView = view.findViewById(R.id.tv_test_score);
            TextView TestScoreUnitView = view.findViewById(R.id.tv_test_score_unit);
            TextView testResultCommentView = view.findViewById(R.id.tv_test_result_comment);
            TextView testResultAccuracyView = view.findViewById(R.id.tv_test_result_accuracy);
            TextView testResultTimeView = view.findViewById(R.id.tv_test_result_time);
            TextView testResultDurationView = view.findViewById(R.id.tv_test_result_duration);
            LinearLayout accuracyView = view.findViewById(R.id.ll_accuracy);
            View accuracyDivider = view.findViewById(R.id.v_accuracy_divider);

            // The accuracy block, its divider and the teacher comment are hidden during review,
            // because no score exists yet.
            accuracyView.setVisibility(answerRecordStatus == AnswerRecordStatus.reviewing ? View.GONE : View.VISIBLE);
            accuracyDivider.setVisibility(answerRecordStatus == AnswerRecordStatus.reviewing ? View.GONE : View.VISIBLE);
            teacherCommentViews.setVisibility(answerRecordStatus == AnswerRecordStatus.reviewing ? View.GONE : View.VISIBLE);
            setExamView1(answerRecordStatus, assessmentDataBean, testResultBackgroundView, testReviewingView, testScoreView, TestScoreUnitView, testResultCommentView, testResultAccuracyView, testResultTimeView, testResultDurationView);
            setTeacherComment(teacherCommentViews, answerReportBean);
        }
        return view;
    }

    @Override
    public void showAssessmentAnalysisBtn(boolean show) {
        if (CompatibleUtils.isSupportVersion(24)) {
            setAssessmentAnalysisBtnVisibility(show);
        }
    }

    @Override
    public void renderRedoButton() {
        ITestpaperService testpaperService = new TestpaperServiceImpl();
        showLoadingDialog();
        testpaperService.getTestpaperInfo(mTask.activity.testpaperInfo.getTestpaperId(),
                "task", mTask.id, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<TestpaperInfo>() {
                    @Override
                    public void onNext(TestpaperInfo testpaperInfo) {
                        dismissLoadingDialog();
                        if (testpaperInfo.task.activity.testpaperInfo.isTestExpired()
                                || testpaperInfo.task.activity.testpaperInfo.isNoExamTimes()) {
                            btnCornerRedo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(e.message);
                    }
                });
    }

    @Override
    public void redirectExerciseReview() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    /**
     * Fills the exam result block. Accuracy, limit time and used time each get large digits at
     * 22sp and a smaller unit at 14sp. The score and pass or fail state come from the report and
     * the parent's mAnswerScene.
     */
    private void setExamView1(AnswerRecordStatus status, AssessmentDataBean assessmentDataBean, ImageView testResultBackgroundView, ImageView testReviewingView, TextView testScoreView, TextView TestScoreUnitView, TextView testResultCommentView, TextView testAccuracyView, TextView testTimeView, TextView testDurationView) {
        AnswerRecordBean recordBean = assessmentDataBean.getAnswerRecord();
        AnswerReportBean answerReportBean = assessmentDataBean.getAnswerReport();

        // For example, a right rate of 85 gives "85%": "85" is styled at 22sp and "%" at 14sp.
        String accuracy = answerReportBean.getRightRate() + "%";
        SpannableString accuracySpannableString = new SpannableString(accuracy);
        accuracySpannableString.setSpan(new AbsoluteSizeSpan(22, true), 0, accuracy.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accuracySpannableString.setSpan(new AbsoluteSizeSpan(14, true), accuracy.indexOf("%"), accuracy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        testAccuracyView.setText(accuracySpannableString);

        // The limit comes from the parent's mAnswerScene, not from the answer record.
        String time = mAnswerScene.getLimitedTime() + "分钟";
        SpannableString timeSpannableString = new SpannableString(time);
        timeSpannableString.setSpan(new AbsoluteSizeSpan(22, true), 0, time.indexOf("分钟"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSpannableString.setSpan(new AbsoluteSizeSpan(14, true), time.indexOf("分钟"), time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        testTimeView.setText(timeSpannableString);

        // The used time from the record is multiplied by 1000 to get the milliseconds that
        // getTestUsedTime expects. Each block below styles a unit only when the formatted text
        // contains that unit's character.
        String duration = getTestUsedTime(recordBean.getUsedTime() * 1000L);
        SpannableString usedTimeSpannable = new SpannableString(duration);
        if (duration.contains("天")) {
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(22, true), 0, duration.indexOf("天"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(14, true), duration.indexOf("天"), duration.indexOf("天") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (duration.contains("小时")) {
            int intIndex = 0;
            // A hour figure starts after the day character when there is one, otherwise at the
            // start of the text.
            if (duration.contains("天")) {
                intIndex = duration.indexOf("天") + 1;
            }
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(22, true), intIndex, duration.indexOf("小时"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(14, true), duration.indexOf("小时"), duration.indexOf("小时") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (duration.contains("分")) {
            int intIndex = 0;
            if (duration.contains("小时")) {
                intIndex = duration.indexOf("小时") + 2;
            }
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(22, true), intIndex, duration.indexOf("分"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(14, true), duration.indexOf("分"), duration.indexOf("秒") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (duration.contains("秒")) {
            int intIndex = 0;
            if (duration.contains("分")) {
                intIndex = duration.indexOf("分") + 1;
            }
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(22, true), intIndex, duration.indexOf("秒"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            usedTimeSpannable.setSpan(new AbsoluteSizeSpan(14, true), duration.indexOf("秒"), duration.indexOf("秒") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        testDurationView.setText(usedTimeSpannable);

        // A reviewing record gets the failed background and the reviewing text, and the score and
        // its unit are hidden.
        if (status == AnswerRecordStatus.reviewing) {
            testResultBackgroundView.setBackgroundResource(R.drawable.bg_test_result_failed);
            testResultCommentView.setText(R.string.test_reviewing);
            testReviewingView.setVisibility(View.VISIBLE);
            testScoreView.setVisibility(View.GONE);
            TestScoreUnitView.setVisibility(View.GONE);
        } else {
            testReviewingView.setVisibility(View.GONE);
            testScoreView.setVisibility(View.VISIBLE);
            TestScoreUnitView.setVisibility(View.VISIBLE);
            testScoreView.setText(DigitalUtils.removeZero(answerReportBean.getScore()));
            // Passing is score >= pass score. With a pass score of 60, a score of exactly 60
            // passes and 59.5 fails.
            boolean passed = answerReportBean.getScore() >= mAnswerScene.getPassScore();
            if (passed) {
                testResultBackgroundView.setBackgroundResource(R.drawable.bg_test_result_pass);
                testResultCommentView.setText(R.string.assessment_passed);
            } else {
                testResultBackgroundView.setBackgroundResource(R.drawable.bg_test_result_failed);
                testResultCommentView.setText(R.string.assessment_unpassed);
            }
        }
    }

    /**
     * Uses the same score >= pass score rule as setExamView1, but with the finished drawables and
     * green text on a pass. The teacher comment is applied in both outcomes.
     */
    private void setExamView(AnswerReportBean answerReportBean, ImageView testResultBackgroundView, TextView testResultCommentView, TextView testResultTeacherCommentView) {
        boolean passed = answerReportBean.getScore() >= mAnswerScene.getPassScore();
        if (passed) {
            testResultBackgroundView.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_passed));
            testResultCommentView.setText(R.string.assessment_passed);
            testResultCommentView.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
            setTeacherComment(testResultTeacherCommentView, answerReportBean);
        } else {
            testResultBackgroundView.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_unpassed));
            testResultCommentView.setText(R.string.assessment_unpassed);
            setTeacherComment(testResultTeacherCommentView, answerReportBean);
        }
    }

    private void setTeacherComment(TextView teacherCommentView, AnswerReportBean answerReportBean) {
        // A null or empty comment hides the view. Otherwise the comment is put into the teacher
        // comment format string.
        if (answerReportBean.getComment() != null && !answerReportBean.getComment().isEmpty()) {
            String comment = String.format(getString(R.string.assessment_report_teacher_comment), answerReportBean.getComment());
            teacherCommentView.setText(comment);
        } else {
            teacherCommentView.setVisibility(View.GONE);
        }
    }

    //none grade 时显示默认的--
    private String getHomeWorkResultStringByGrade(AnswerReportBean.Grade grade) {
        String result = "";
        // Any grade outside these five cases leaves the result as an empty string.
        switch (grade) {
            case none:
                result = "--";
                break;
            case excellent:
                result = getString(R.string.grade_excellent);
                break;
            case good:
                result = getString(R.string.grade_good);
                break;
            case passed:
                result = getString(R.string.grade_passed);
                break;
            case unpassed:
                result = getString(R.string.grade_unpassed);
                break;
        }
        return result;
    }

    @Override
    public void showLoadingDialog() {
        // Passes an empty string to the parent's overload of the same name; dismissLoadingDialog
        // does the same.
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void showDoc(ItemDetail itemDetail, String title) {
        // Opens the resource player with the item's resource number, its token and the given title
        // as extras.
        Intent intent = new Intent();
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by integer division and appends
     * each with its unit label. Days and hours appear only when above 0; minutes always appear, as
     * "0" when zero; seconds appear whenever they are not negative. For example, 3725000 ms gives
     * 0 days, 1 hour, 2 minutes and 5 seconds, written as 1 hour, 2 min, 5 s.
     */
    public String getTestUsedTime(long usedTimeMill) {
        StringBuilder stringBuilder = new StringBuilder();
        long usedTime = usedTimeMill / 1000;
        long usedDay = usedTime / 60 / 60 / 24;
        // Hours are derived from the milliseconds directly. For 90061000 ms, 90061000/3600000 is
        // 25, and minus 1 day times 24 that leaves 1 hour.
        long usedHour = usedTimeMill / 60 / 60 / 1000 - usedDay * 24;
        long usedMinute = usedTime / 60 - usedDay * 24 * 60 - usedHour * 60;
        // Seconds are the remainder after removing whole days, hours and minutes. For 90061 s that
        // is 90061 - 86400 - 3600 - 60 = 1.
        long usedSecond = usedTime - usedDay * 24 * 60 * 60 - usedHour * 60 * 60 - usedMinute * 60;
        if (usedDay > 0) {
            stringBuilder.append(usedDay).append(StringUtils.getString(com.weldemex.zhixiang.commonlib.R.string.label_time_day));
        }
        if (usedHour > 0) {
            stringBuilder.append(usedHour).append(StringUtils.getString(com.weldemex.zhixiang.commonlib.R.string.label_time_hour));
        }
        if (usedMinute > 0) {
            stringBuilder.append(usedMinute).append(StringUtils.getString(com.weldemex.zhixiang.commonlib.R.string.label_time_min));
        } else {
            stringBuilder.append("0").append(StringUtils.getString(com.weldemex.zhixiang.commonlib.R.string.label_time_min));
        }
        if (usedSecond >= 0) {
            stringBuilder.append(usedSecond).append(StringUtils.getString(com.weldemex.zhixiang.commonlib.R.string.label_time_second));
        }
        return stringBuilder.toString();
    }
}
