/*
 * Shows the summary of one homework or exercise task and launches the answering screen from it.
 * The arguments supply the task type, a media id and the serialized course project and task.
 * initView binds the widgets. onResume relies on both of those steps having run: it labels the
 * screen by type and asks HWSummaryPresenter for the matching summary. The presenter answers
 * through setTaskSummary or setSummaryError. The render methods then fill in the name, description
 * and start button, whose click opens either the assessment activity or the older homework or
 * exercise activity and then finishes the host activity.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.databinding.HwFragmentSummaryBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.HomeworkActivity;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

public class HWSummaryFragment extends BaseFragment<HwFragmentSummaryBinding, HWSummaryContract.Presenter> implements HWSummaryContract.View{
    private String mType;
    private int mMediaId;
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;
    private View mLoadLayout;
    private TextView homeworkName;
    private TextView homeworkNameContent;
    private TextView homeworkInfo;
    private TextView homeworkInfoContent;
    private Button startBtn;
    private View mEmptyNotice;

    @Override
    protected void initArgumentsData() {
        // mType selects homework or exercise handling; a missing mediaId defaults to 0 and is
        // passed unchanged to the summary request.
        mType = getArguments().getString("type");
        mMediaId = getArguments().getInt("mediaId", 0);
        mCourseProject = (CourseProject) getSerializable("course_project");
        mCourseTask = (CourseTaskBean) getSerializable("course_task");
    }

    @Override
    protected HWSummaryContract.Presenter createPresenter() {
        return new HWSummaryPresenter(this);
    }

    @Override
    protected void initView(android.view.View view) {
        mLoadLayout = view.findViewById(R.id.load_layout);
        homeworkName = view.findViewById(R.id.homework_name);
        homeworkNameContent = view.findViewById(R.id.homework_name_content);
        homeworkInfo = view.findViewById(R.id.homework_info);
        homeworkInfoContent = view.findViewById(R.id.homework_info_content);
        // Lets a long description scroll inside its own TextView instead of growing the layout.
        homeworkInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        mEmptyNotice = view.findViewById(R.id.empty_data_page);
        // The empty page starts hidden and is shown only by setSummaryError; nothing here hides it
        // again.
        mEmptyNotice.setVisibility(android.view.View.GONE);
        startBtn = view.findViewById(R.id.start_homework_btn);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The summary is requested on every resume, not once, so the screen reloads each time the
        // fragment returns to the foreground. StringUtils.equals is null-safe, so any type other
        // than "homework", including null, takes the exercise branch.
        if (StringUtils.equals("homework", mType)) {
            homeworkName.setText(getString(R.string.hw_homework_name));
            homeworkInfo.setText(getString(R.string.hw_homework_explain));

            // mCourseProject and mCourseTask are dereferenced without a null check, so both
            // arguments must be present by this point.
            mPresenter.getHomeWorkSummary(mCourseProject.id, mCourseTask.id, mMediaId);
        } else {
            homeworkName.setText(getString(R.string.hw_exercise_name));
            homeworkInfo.setText(getString(R.string.hw_exercise_explain));
            // Exercises show no description: the info heading and content are hidden, and
            // renderExerciseView never fills the content.
            homeworkInfo.setVisibility(android.view.View.GONE);
            homeworkInfoContent.setVisibility(android.view.View.GONE);

            mPresenter.getExerciseSummary(mCourseProject.id, mCourseTask.id, mMediaId);
        }

    }


    @Override
    public void setHomeworkStatus(Integer status) {

    }

    @Override
    public void setTaskSummary(HWSummaryBean summary) {
        // Uses the same type test as onResume on the same mType, so the renderer always matches
        // the request that produced this summary.
        if (StringUtils.equals("homework", mType)) {
            renderHomeworkView(summary);
        } else {
            renderExerciseView(summary);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        super.showLoadingDialog(message);
        mLoadLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        mLoadLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void setSummaryError() {
        mEmptyNotice.setVisibility(android.view.View.VISIBLE);
    }

    private void renderHomeworkView(HWSummaryBean summary) {

        homeworkNameContent.setText(summary.getTaskInfo().getName());

        setStartBtnTextByStatus(summary);

        // A null description leaves the content TextView with whatever text it already had;
        // otherwise the text passes through AppUtil.coverCourseAbout before display.
        if (summary.getTaskInfo().getDescription() != null) {
            String content = AppUtil.coverCourseAbout(summary.getTaskInfo().getDescription());
            homeworkInfoContent.setText(content);
        }

        // The listener captures this summary, and a later render replaces it through
        // setOnClickListener, so a click uses the most recently rendered summary.
        startBtn.setOnClickListener(v -> {

            // For a closed course the click only shows a toast and stays on this screen; a null
            // course project skips the check and launches.
            if (mCourseProject != null && mCourseProject.isClosed()) {
                ToastUtils.showShort(StringUtils.getString(R.string.course_is_closed_and_learn));
                return;
            }

            Intent intent;
            if (isQuestionMarkerSupport()) {
                intent = new Intent(getActivity(), MainAssessmentActivity.class);

                // record_id is added only when there is a prior result with a non-zero id, so a
                // fresh attempt launches without one; a latest result with id 0 counts as no
                // record.
                if (summary.getTaskInfo().getLatestResult() != null &&
                        summary.getTaskInfo().getLatestResult().getId() != 0) {
                    intent.putExtra("record_id", summary.getTaskInfo().getLatestResult().getId());
                }
                intent.putExtra("task", mCourseTask);
                intent.putExtra("course_project", mCourseProject);
                intent.putExtra("type", TestType.HOMEWORK);
            } else {
                intent = new Intent(getActivity(), HomeworkActivity.class);
                // The older activity receives the summary's task info id as mediaId, not the
                // mMediaId argument that was used to fetch the summary.
                intent.putExtra("mediaId", summary.getTaskInfo().getId());
                intent.putExtra("type", mType);
                intent.putExtra("course_project", mCourseProject);
                intent.putExtra("course_task", mCourseTask);
            }
            // The launch goes through the host activity with request code 8, and that activity is
            // finished right afterwards, which takes this summary screen off the back stack.
            getActivity().startActivityForResult(intent, 8);
            getActivity().finish();
        });
    }


    private void renderExerciseView(HWSummaryBean summary) {
        homeworkNameContent.setText(summary.getTaskInfo().getName());
        setStartBtnTextByStatus(summary);
        // Mirrors renderHomeworkView, except that no description is set and the launch targets the
        // exercise screens with TestType.EXERCISE.
        startBtn.setOnClickListener(v -> {

            if (mCourseProject != null && mCourseProject.isClosed()) {
                ToastUtils.showShort(StringUtils.getString(R.string.course_is_closed_and_learn));
                return;
            }

            Intent intent;
            if (isQuestionMarkerSupport()) {
                intent = new Intent(getActivity(), MainAssessmentActivity.class);
                if (summary.getTaskInfo().getLatestResult() != null &&
                        summary.getTaskInfo().getLatestResult().getId() != 0) {
                    intent.putExtra("record_id", summary.getTaskInfo().getLatestResult().getId());
                }
                intent.putExtra("task", mCourseTask);
                intent.putExtra("course_project", mCourseProject);
                intent.putExtra("type", TestType.EXERCISE);
            } else {
                intent = new Intent(getActivity(), ExerciseActivity.class);
                intent.putExtra("mediaId", summary.getTaskInfo().getId());
                intent.putExtra("type", mType);
                intent.putExtra("course_project", mCourseProject);
                intent.putExtra("course_task", mCourseTask);
            }

            getActivity().startActivityForResult(intent, 8);

            getActivity().finish();
        });
    }

    private void setStartBtnTextByStatus(HWSummaryBean summary) {
        // Only ever switches the label to "continue"; any other status keeps the current text, so
        // a label set by an earlier render is not reset. For example, "paused" or "doing" gives
        // "continue", and any other status leaves the layout's text.
        if (getStartBtnIsContinue(summary)) {
            startBtn.setText(getString(R.string.continue_answer));
        }
    }

    /**
     * Whether the supported version is at least 13, which enables the assessment activity.
     */
    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }

    private boolean getStartBtnIsContinue(HWSummaryBean summary) {
        // True only when a latest result exists and its status is "paused" or "doing"; a null
        // status matches neither and yields false.
        return (summary.getTaskInfo().getLatestResult() != null &&
                (StringUtils.equals("paused", summary.getTaskInfo().getLatestResult().getStatus())
                        || StringUtils.equals("doing", summary.getTaskInfo().getLatestResult().getStatus())));
    }
}
