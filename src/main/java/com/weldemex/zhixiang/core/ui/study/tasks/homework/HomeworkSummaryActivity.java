/*
 * Hosts a homework task screen that first asks HWSummaryPresenter for the task's status and then
 * decides what to show. initIntentData reads the media id, course project and course task from the
 * intent, initView builds the toolbar, loading dialog and task-finish helper from them, and
 * loadData shows the dialog and requests the status. setHomeworkStatus swaps in a summary fragment
 * for -1; otherwise it loads a question report fragment, or opens the assessment report screen
 * when CompatibleUtils.isSupportVersion(13) holds. Returning from REQUEST_DO with result code 192
 * reloads the status and may mark the task finished.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.DeviceUtils;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.databinding.HwActivitySummaryBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.HWQuestionReportFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.HWSummaryContract;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.HWSummaryFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.HWSummaryPresenter;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeworkSummaryActivity extends BaseActivity<HwActivitySummaryBinding, HWSummaryContract.Presenter>
        implements HWSummaryContract.View {
    private LoadDialog loadDialog;
    protected CourseTaskBean mCourseTask;
    protected CourseProject mCourseProject;
    /**
     * Set only when the status is not -1, and passed to fragments as "resultId"; it stays 0 until
     * a result id arrives.
     */
    private int mResultId;
    /**
     * Read from the "mediaId" extra; Bundle.getInt gives 0 when the key is absent.
     */
    private int mMediaId;
    private BaseTaskFinishHelper mTaskFinishHelper;
    public static final String HOMEWORK = "homework";
    public static final String EXERCISE = "exercise";
    public static final int REQUEST_DO = 8;

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor, while phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Bundle mBundle;

    @Override
    protected void initIntentData(Intent extra) {
        mBundle = extra.getExtras();
        // Without extras, the course fields stay null and the media id stays 0.
        if (mBundle == null) {
            return;
        }
        mMediaId = mBundle.getInt("mediaId");
        mCourseProject = (CourseProject) getSerializable("course_project");
        mCourseTask = (CourseTaskBean) getSerializable("course_task");
        // Records the task in the user's study history as soon as the task is read.
        UserHelper.upStudyHistory(mCourseTask.id);
    }

    @Override
    protected HWSummaryContract.Presenter createPresenter() {
        return new HWSummaryPresenter(this);
    }


    private void initTaskFinishHelper() {
        // Reads mCourseProject and mCourseTask, so it depends on initIntentData having filled
        // them.
        mTaskFinishHelper = new TaskFinishHelper.Builder().setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("homework")
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent event) {
                        // Posts the course task as a sticky event with code 4, copies the event's
                        // result into mCourseTask, then posts the TaskEvent itself with code 66.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        mCourseTask.result = event.getResult();
                        EventBus.getDefault().post(new MessageEvent<>(event, 66));
                    }
                })
                .setHolderTask(true)
                .build().get();
        // The helper is invoked on this activity only when CompatibleUtils.isSupportVersion(18) is
        // true; otherwise it is just kept for stickyFinish.
        if (CompatibleUtils.isSupportVersion(18)) {
            mTaskFinishHelper.onInvoke(this);
        }
    }


    @Override
    protected void initView() {
        initToolBar(getString(R.string.hw_homework));
        loadDialog = LoadDialog.create(this);
        initTaskFinishHelper();
    }

    @Override
    protected void loadData() {
        ApiGetHomeWorkStatus();
    }

    private void ApiGetHomeWorkStatus() {
        // The dialog shown here is closed in dismissLoadingDialog; each status request, including
        // the one after REQUEST_DO, shows it again.
        loadDialog.show();
        mPresenter.getHomeworkStatus(mCourseProject.id, mCourseTask.id);
    }

    @Override
    public void setSummaryError() {

    }

    @Override
    public void setTaskSummary(HWSummaryBean hwSummaryBean) {

    }

    @Override
    public void dismissLoadingDialog() {
        // Runs the base class's dismissal and also closes this screen's own LoadDialog.
        super.dismissLoadingDialog();
        loadDialog.dismiss();
    }

    @Override
    public void setHomeworkStatus(Integer resultId) {
        BaseFragment fragment;
        // For -1, mResultId keeps its previous value, so it is 0 on a first load.
        if (resultId == -1) {
            fragment = new HWSummaryFragment();
        } else {
            mResultId = resultId;
            // When supported, the report opens in MainAssessmentReportActivity and this activity
            // finishes, so no fragment is loaded.
            if (isQuestionMarkerSupport()) {
                MainAssessmentReportActivity.launch(mContext,
                        mCourseProject, mCourseTask, TestType.HOMEWORK, mResultId);
                finish();
                return;
            }
            fragment = new HWQuestionReportFragment();
        }
        loadFragment(fragment);
    }

    protected void loadFragment(Fragment fragment) {
        // Arguments are built on the intent's own extras bundle, so the fragment receives every
        // original extra plus these keys, with "type" forced to homework.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("type", "homework");
        bundle.putInt("mediaId", mMediaId);
        bundle.putSerializable("course_project", mCourseProject);
        bundle.putSerializable("course_task", mCourseTask);
        bundle.putInt("resultId", mResultId);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        // replace swaps out any fragment a previous status load put in fl_content.
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the REQUEST_DO request with result code 192 triggers a reload; other results are
        // ignored.
        if (requestCode == REQUEST_DO && resultCode == 192) {
            ApiGetHomeWorkStatus();
            // The status is reloaded in every such case, but stickyFinish runs only for a task not
            // yet finished and when the helper exists.
            if (mCourseProject != null && mCourseTask != null && !mCourseTask.isFinished() &&
                    mTaskFinishHelper != null) {
                mTaskFinishHelper.stickyFinish();
            }
        }
    }

    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }
}
