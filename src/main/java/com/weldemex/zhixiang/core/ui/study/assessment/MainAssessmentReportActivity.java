/*
 * Shows the report for one answer record and lets the learner review results or redo the test. The
 * launcher clears the task and passes the task, project, test type and record id. onCreate reads
 * these before the base setup, then builds a task finish helper that marks the task finished
 * unless it already is. initAssessmentData creates the presenter and requests the report, and the
 * report layout is adjusted per test type and record status. Moving on to the result or answering
 * screen hands the AssessmentDataBean over through WeakDataHolder, which MainAssessmentActivity
 * reads back.
 */
package com.weldemex.zhixiang.core.ui.study.assessment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentReportActivity;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.study.assessment.DataHolder.WeakDataHolder;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import org.greenrobot.eventbus.EventBus;

public class MainAssessmentReportActivity extends AssessmentReportActivity implements AssessmentContract.View {

    /**
     * These key strings match those in MainAssessmentActivity.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TASK = "task";
    public static final String EXTRA_COURSE_PROJECT = "course_project";
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    private int mRecordId;
    private int mTaskId;
    private String mTitle;
    private CourseTaskBean mTask;
    private CourseProject mCourseProject;
    private AssessmentPresenter mAssessmentPresenter;
    private BaseTaskFinishHelper mTaskFinishHelper;


    public static void launch(Context context, CourseProject courseProject, CourseTaskBean task
            , TestType type, int answerRecordId) {
        final Intent intent = new Intent(context, MainAssessmentReportActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TASK, task);
        intent.putExtra(EXTRA_COURSE_PROJECT, courseProject);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, answerRecordId);
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The task extra is required, since its id and title are read at once. The project may be
     * absent; the later null checks handle that case.
     */
    private void initArgumentExtras() {
        mTask = (CourseTaskBean) getIntent().getSerializableExtra(EXTRA_TASK);
        mTaskId = mTask.id;
        mTitle = mTask.title;
        mCourseProject = (CourseProject) getIntent().getSerializableExtra(EXTRA_COURSE_PROJECT);
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
        mTestType = (TestType) getIntent().getSerializableExtra(EXTRA_TYPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Extras are read first so the fields are set while the inherited onCreate runs; the
        // finish helper is built only after that.
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initTaskFinishHelper();
    }

    @Override
    public void initAssessmentData() {
        // Without a project, no presenter is created and no report is requested; only the title
        // and the redo button are set.
        if (mCourseProject != null) {
            mAssessmentPresenter = new AssessmentPresenter(this, mCourseProject.id);
            mAssessmentPresenter.getAnswerReport(mTaskId, mRecordId);
        }
        setToolbarTitle(mTitle);
        // A closed or missing course cannot be redone, so the redo button is hidden.
        if(mCourseProject == null || mCourseProject.isClosed()) {
            btnCornerRedo.setVisibility(View.GONE);
        }
    }

    private void initTaskFinishHelper() {
        // The helper needs both the project and the task; if either is missing, the task is not
        // marked finished.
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
                        MessageEvent messageEvent = new MessageEvent<>(mTask, 4);
                        EventBus.getDefault().postSticky(messageEvent);
                        mTask.result = event.getResult();
                    }
                })
                .build().get();
        // The helper is invoked with this activity before finishTask asks it to finish.
        mTaskFinishHelper.onInvoke(this);
        finishTask();
    }

    private void finishTask() {
        // An already finished task is left alone, so no repeated finish request is sent;
        // stickyFinish is also skipped when no helper was built.
        if (mTask.isFinished()) {
            return;
        }

        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.stickyFinish();
        }
    }

    @Override
    public void launchShowAssessmentResult(AssessmentDataBean assessmentDataBean) {
        // Marks the assessment to show its result and parks the bean in WeakDataHolder under the
        // class name for the result screen. It then launches that screen for the bean's record and
        // closes this one.
        assessmentDataBean.getAssessment().setShowResult(true);
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), assessmentDataBean);
        MainAssessmentResultActivity.launchAnswerResult(getContext(), mCourseProject, mTask, mTestType, assessmentDataBean.getAnswerRecordId());
        finish();
    }

    @Override
    public void launchRedoAssessment() {
        mAssessmentPresenter.launchRedoAssessment(mCourseProject, mTask);

    }

    @Override
    public void launchStartAnswer(AssessmentDataBean assessmentDataBean) {
        // MainAssessmentActivity.initAssessmentData looks up the bean saved here, so the answering
        // screen starts from it instead of calling startAnswer.
        WeakDataHolder.getInstance().saveData(AssessmentDataBean.class.getName(), assessmentDataBean);
        MainAssessmentActivity.launchStartAnswer(getContext(), mCourseProject, mTask, mTestType);
    }

    @Override
    public View customReportResultLayout(AnswerRecordStatus status, AnswerReportBean report) {
        Log.i("assessment_type", mTestType.name());
        View convertView;
        // Exercises get an empty placeholder layout. Other types get the result layout, which is
        // filled in only when the record is finished; a reviewing record just hides the comment.
        if (TestType.EXERCISE == mTestType) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_gone, null);
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_report_result, null);
            ImageView ivStatus = convertView.findViewById(R.id.iv_review_status);
            TextView tvStatus = convertView.findViewById(R.id.tv_review_status);
            TextView tvResult = convertView.findViewById(R.id.tv_assessment_result);
            TextView tvComment = convertView.findViewById(R.id.tv_teacher_comment);
            if (status == AnswerRecordStatus.reviewing) {
                tvComment.setVisibility(View.GONE);
            }
            if (status == AnswerRecordStatus.finished) {
                // Homework shows a text grade instead of the status icon. Both branches set the
                // same status text, and the none grade shows "--" as the result.
                if (TestType.HOMEWORK == mTestType) {
                    ivStatus.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                    tvStatus.setTextColor(getResources().getColor(R.color.font_333333));
                    setTeacherComment(tvComment, report);
                    AnswerReportBean.Grade reportGrade = report.getGrade();
                    if (reportGrade.equals(AnswerReportBean.Grade.none)) {
                        tvStatus.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                        tvResult.setText("--");
                    } else {
                        tvStatus.setText(String.format(getString(R.string.assessment_report_homework_comment), ""));
                        tvResult.setText(getHomeWorkResultStringByGrade(reportGrade));
                        // The result is green by default and switches to orange for the unpassed
                        // grade.
                        tvResult.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
                        if (reportGrade.equals(AnswerReportBean.Grade.unpassed)) {
                            tvResult.setTextColor(getResources().getColor(R.color.color_FF8836));
                        }
                    }
                }
                if (TestType.ASSESSMENT == mTestType) {
                    setExamView(report, ivStatus, tvStatus, tvComment);
                }
            }
        }
        return convertView;
    }

    @Override
    public void showAssessmentAnalysisBtn(boolean show) {
        // The analysis button's visibility only changes when CompatibleUtils reports Android N as
        // supported; otherwise it keeps its current state.
        if (CompatibleUtils.isSupportVersion(Build.VERSION_CODES.N)) {
            setAssessmentAnalysisBtnVisibility(show);
        }
    }

    private void setExamView(AnswerReportBean report, ImageView ivStatus, TextView tvStatus, TextView tvComment) {
        // A score equal to the pass score counts as passed: with a pass score of 60, a score of 60
        // passes and 59 fails.
        boolean isPassed = report.getScore() < mAnswerScene.getPassScore() ? false : true;
        if (isPassed) {
            ivStatus.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_passed));
            tvStatus.setText(R.string.assessment_passed);
            tvStatus.setTextColor(getResources().getColor(R.color.bg_3DCD7F));
            setTeacherComment(tvComment, report);
        } else {
            ivStatus.setBackground(getResources().getDrawable(R.drawable.assessment_finished_and_unpassed));
            tvStatus.setText(R.string.assessment_unpassed);
            setTeacherComment(tvComment, report);
        }
    }

    private void setTeacherComment(TextView tvComment, AnswerReportBean report) {
        // A null or empty comment hides the view; otherwise the comment is formatted into the
        // teacher comment string.
        if (report.getComment() != null && !report.getComment().isEmpty()) {
            tvComment.setText(String.format(getString(R.string.assessment_report_teacher_comment), report.getComment()));
        } else {
            tvComment.setVisibility(View.GONE);
        }
    }

    private String getHomeWorkResultStringByGrade(AnswerReportBean.Grade grade) {
        // Any grade not matched below yields the empty string.
        String resultString = "";
        switch (grade) {
            case none:
                resultString = "--";
                break;
            case passed:
                resultString = getString(R.string.grade_passed);
                break;
            case good:
                resultString = getString(R.string.grade_good);
                break;
            case unpassed:
                resultString = getString(R.string.grade_unpassed);
                break;
            case excellent:
                resultString = getString(R.string.grade_excellent);
                break;
        }
        return resultString;
    }

    @Override
    public void redirectExerciseReview() {

    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void showDoc(ItemDetail itemDetail, String content) {
        Intent intent = new Intent();
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", content);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }
}
