/*
 * Binds each StudyCourse to the shared item_study_type_list row. In that row the plan section is
 * visible and the course count is hidden. convert loads the course set's cover and title, shows
 * the plan title, and passes learned and published task counts to setProgressStr, which picks the
 * progress text and colour. The student count is shown only when the school service allows course
 * counts. A nested multi-type delegate maps an empty data list to a blank layout and every other
 * case to the normal row.
 */
package com.weldemex.kuozhi.core.ui.study.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;

import java.util.List;

/**
 * @description: 课程的适配器(我的学习的适配器)
 */
public class StudyCourseListAdapter extends BaseQuickAdapter<StudyCourse, BaseViewHolder> implements LoadMoreModule {
    /**
     * View-type keys registered in MyMultiTypeDelegate: -1 selects the empty layout, and 0 selects
     * the normal study row.
     */
    public static final int VIEW_TYPE_EMPTY = -1;
    public static final int VIEW_TYPE_NORMAL = 0;

    private RequestManager mRequestManager;
    /**
     * Read only by setStudentNumView, through isShowCourseStudentNum, not the classroom variant.
     */
    private ISchoolService mSchoolService=new SchoolServiceImpl();

    public StudyCourseListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        this.mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCourse item) {
        // The course section (llCourse) is shown here, unlike the classroom adapter, because it
        // holds the progress and plan-name views filled below.
        helper.setGone(R.id.llCourse, false);
        helper.setGone(R.id.tvCourseNum, true);
        helper.setGone(R.id.llLive, true);
        // Expects item.courseSet and its cover to be set, since the cover and title are read from
        // the course set and not from the plan itself.
        mRequestManager.load(item.courseSet.cover.large).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) helper.getView(R.id.ivCover));
        helper.setText(R.id.tvTitle, item.courseSet.title);
        // Progress compares tasks learned against tasks published, so unpublished tasks do not
        // count toward completion.
        setProgressStr(item.learnedNum, item.publishedTaskNum, helper.getView(R.id.tvStudyProgress));
        helper.setText(R.id.tvPlaneName, item.title);
        // Same visibility rule as the classroom adapter, but controlled by the course-count
        // setting.
        setStudentNumView(helper, "" + item.studentNum);
    }

    /**
     * 设置学员人数
     *
     * @param helper 主UI句柄
     * @param count  总用户数
     */
    private void setStudentNumView(BaseViewHolder helper, String count) {
        if (!mSchoolService.isShowCourseStudentNum()) {
            helper.setGone(R.id.card_num, true);
        } else {
            helper.setGone(R.id.card_num, false);
            helper.setText(R.id.card_num, count);
        }
    }

    /**
     * 设置课程进度动态文案改变的方法
     */
    private void setProgressStr(int schedule, int totalTask, TextView tvStudyProgress) {
        String progressStr;
        // Zero is checked first, so a course with 0 learned and 0 published tasks shows "not
        // started" rather than "finished".
        if (schedule == 0) {
            progressStr = StringUtils.getString(R.string.label_un_start_learn);
            tvStudyProgress.setTextColor(ColorUtils.getColor(R.color.secondary_font_color));
        } else if (schedule == totalTask) {
            progressStr = StringUtils.getString(R.string.label_allready_learn);
            tvStudyProgress.setTextColor(ColorUtils.getColor(R.color.primary_color));
        } else {
            // Partial progress, for example 3 learned of 10, fills the label_laern_to_task format
            // with 3 and 10. The colour is set in every branch because recycled rows keep the
            // previous colour.
            progressStr = String.format(StringUtils.getString(R.string.label_laern_to_task), schedule, totalTask);
            tvStudyProgress.setTextColor(ColorUtils.getColor(R.color.primary_color));
        }
        tvStudyProgress.setText(progressStr);
    }

    /**
     * Maps positions to the two view types declared above, with a blank layout for the empty type.
     */
    static final class MyMultiTypeDelegate extends BaseMultiTypeDelegate<StudyCourse> {
        public MyMultiTypeDelegate() {
            addItemType(VIEW_TYPE_EMPTY, R.layout.view_empty_gone);
            addItemType(VIEW_TYPE_NORMAL, R.layout.item_study_type_list);
        }

        @Override
        public int getItemType(List<? extends StudyCourse> data, int position) {
            // The type depends only on whether the whole list is empty, not on the position, so
            // every position in a non-empty list gets the normal row.
            return CollectionUtils.isEmpty(data) ? VIEW_TYPE_EMPTY : VIEW_TYPE_NORMAL;
        }
    }
}
