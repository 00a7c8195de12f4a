/*
 * Shows the result of one handed-in homework and lets the learner open the parse screen or start a
 * new attempt. initArgumentsData reads the ids and course objects, initView wires both buttons and
 * asks the presenter for the report, and the presenter answers through setHomeworkReport or
 * setHomeworkReportError. setHomeworkReport builds the status line, decides whether redo is
 * visible, and tallies right and total answers per question type into mRows. The inner
 * ResultAdapter reads mRows directly. The buttons forward the argument values unchanged, except
 * the result id, which the report may replace.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionItemResultBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.HwFragmentReportBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.HomeworkActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.HomeworkParseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Report of a handed-in homework: its review status, and per question type how many questions
 * were right. "Parse" opens the answers in HomeworkParseActivity, "redo" starts the homework
 * again. Arguments: mediaId (homework id), course_project, course_task, resultId.
 */
public class HWQuestionReportFragment extends BaseFragment<HwFragmentReportBinding, HWQuestionReportContract.Presenter>
        implements HWQuestionReportContract.View {

    private int mMediaId;
    private int mResultId;
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;
    /**
     * One row per question type: row[0] is the title, row[1] the formatted right/total text. It is
     * cleared and refilled on each report, then the adapter is notified.
     */
    private final List<String[]> mRows = new ArrayList<>();

    @Override
    protected void initArgumentsData() {
        // Without arguments the ids stay 0 and the course objects stay null, so the report request
        // later goes out with course id 0.
        if (getArguments() == null) {
            return;
        }
        mMediaId = getArguments().getInt("mediaId", 0);
        mResultId = getArguments().getInt("resultId", 0);
        mCourseProject = (CourseProject) getArguments().getSerializable("course_project");
        mCourseTask = (CourseTaskBean) getArguments().getSerializable("course_task");
    }

    @Override
    protected HWQuestionReportContract.Presenter createPresenter() {
        return new HWQuestionReportPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // The adapter is set before any data arrives because setHomeworkReport casts getAdapter()
        // to BaseAdapter to notify it.
        getBinding().hwResultListview.setAdapter(new ResultAdapter());
        getBinding().hwResultParse.setText(R.string.screens_hw_view_parse);
        getBinding().hwResultRedo.setText(R.string.screens_hw_redo);
        // Parse passes the result id, so the parse screen opens this attempt; redo passes no
        // result id and starts a fresh one.
        getBinding().hwResultParse.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HomeworkParseActivity.class);
            intent.putExtra("mediaId", mMediaId);
            intent.putExtra("type", "homework");
            intent.putExtra("course_project", mCourseProject);
            intent.putExtra("course_task", mCourseTask);
            intent.putExtra(HomeworkParseActivity.HOMEWORK_RESULTID, mResultId);
            startActivity(intent);
        });
        getBinding().hwResultRedo.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HomeworkActivity.class);
            intent.putExtra("mediaId", mMediaId);
            intent.putExtra("type", "homework");
            intent.putExtra("course_project", mCourseProject);
            intent.putExtra("course_task", mCourseTask);
            startActivity(intent);
            // Finishing the host after starting the new attempt keeps this report from being left
            // in the back stack.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // Redo stays hidden until a report shows the homework reviewed and unpassed.
        getBinding().hwResultRedo.setVisibility(View.GONE);
        showLoadingDialog("");
        // A missing course project sends course id 0 to the presenter.
        int courseId = mCourseProject == null ? 0 : mCourseProject.id;
        mPresenter.getHomeworkResultReport(courseId, mMediaId, mResultId);
    }

    @Override
    public void setHomeworkReport(HWReportBean report) {
        // The report can arrive after the view is destroyed; with no binding there is nothing to
        // update.
        if (getBinding() == null) {
            return;
        }
        // A report id of 0 keeps the id from the arguments, so Parse still has a result to open.
        mResultId = report.getId() != 0 ? report.getId() : mResultId;
        boolean reviewing = "reviewing".equals(report.getStatus());
        String status = reviewing ? getString(R.string.screens_hw_reviewing) : getString(R.string.screens_hw_reviewed);
        // While reviewing, only the reviewing text is shown. Once reviewed, a passed status "good"
        // gives "<reviewed text> · <good text>".
        if (!reviewing && report.getPassedStatus() != null) {
            status = status + " · " + passedStatusText(report.getPassedStatus());
        }
        getBinding().hwResultTotal.setText(status);
        // Redo is only offered once the homework is reviewed and not passed.
        getBinding().hwResultRedo.setVisibility(!reviewing && "unpassed".equals(report.getPassedStatus())
                ? View.VISIBLE : View.GONE);

        // LinkedHashMap keeps question types in first-seen order, so rows appear in that order.
        // Each value is {right, total}.
        Map<String, int[]> counts = new LinkedHashMap<>();
        if (report.getItems() != null) {
            for (HWQuestionItemResultBean item : report.getItems()) {
                // An item with sub-items is counted only through its sub-questions, never itself.
                // A material item with 3 sub-questions adds 3 to the totals of their types.
                if (item.getItems() != null && !item.getItems().isEmpty()) {
                    for (HWQuestionItemResultBean sub : item.getItems()) {
                        count(counts, sub);
                    }
                } else {
                    count(counts, item);
                }
            }
        }
        // Clearing prevents a second report from appending rows to the first.
        mRows.clear();
        for (Map.Entry<String, int[]> entry : counts.entrySet()) {
            // An unknown type string, including the "" used for a null type, is shown raw as its
            // own title.
            QuestionType type = QuestionType.value(entry.getKey());
            String title = type == null ? entry.getKey() : type.title();
            // For a key whose value is {2, 5}, the row text is the right-count string formatted
            // with 2 and 5.
            mRows.add(new String[]{title, getString(R.string.screens_hw_right_count, entry.getValue()[0], entry.getValue()[1])});
        }
        ((BaseAdapter) getBinding().hwResultListview.getAdapter()).notifyDataSetChanged();
    }

    private void count(Map<String, int[]> counts, HWQuestionItemResultBean item) {
        // Questions with no type are grouped together under the empty key.
        String key = item.getQuestionType() == null ? "" : item.getQuestionType();
        int[] value = counts.get(key);
        if (value == null) {
            value = new int[2];
            counts.put(key, value);
        }
        // Only "right" adds to the right count; any other status, such as partRight, counts toward
        // the total only.
        if ("right".equals(item.getStatus())) {
            value[0]++;
        }
        value[1]++;
    }

    private String passedStatusText(String passedStatus) {
        // Callers pass only non-null values, because a switch on a null String throws.
        switch (passedStatus) {
            case "passed":
                return getString(R.string.screens_hw_passed);
            case "good":
                return getString(R.string.screens_hw_good);
            case "excellent":
                return getString(R.string.screens_hw_excellent);
            case "unpassed":
                return getString(R.string.screens_hw_unpassed);
            // Statuses without a string resource are shown as they came.
            default:
                return passedStatus;
        }
    }

    @Override
    public void setHomeworkReportError() {
        // A failed load only shows a toast; the list and status line keep whatever they held.
        ToastUtils.showShort(R.string.hw_get_homework_error);
    }

    private class ResultAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public String[] getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row uses the same layout, so any recycled view can be rebound directly.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.hw_item_list_result, parent, false);
            String[] row = getItem(position);
            ((TextView) view.findViewById(R.id.hw_result_type)).setText(row[0]);
            ((TextView) view.findViewById(R.id.hw_result_total)).setText(row[1]);
            return view;
        }
    }
}
