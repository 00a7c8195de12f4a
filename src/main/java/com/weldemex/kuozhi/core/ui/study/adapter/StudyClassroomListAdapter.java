/*
 * Binds each ClassroomBean to the shared item_study_type_list row in a load-more list. The bind
 * step hides the course and live sections, shows the course count, and loads the cover through a
 * Glide RequestManager created from the constructor's context. The student count is set by a
 * helper that asks the school service whether classroom counts are shown.
 */
package com.weldemex.kuozhi.core.ui.study.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;

/**
 * @description: 班级课程的适配器(我的学习)
 */
public class StudyClassroomListAdapter extends BaseQuickAdapter<ClassroomBean, BaseViewHolder> implements LoadMoreModule {
    private RequestManager mRequestManager;
    /**
     * Only setStudentNumView reads this school service, to decide whether the student-count view
     * is visible.
     */
    private ISchoolService mSchoolService = new SchoolServiceImpl();

    public StudyClassroomListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        this.mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassroomBean item) {
        // All three section visibilities are set on every bind because rows are recycled between
        // the classroom, course and other adapters' items.
        helper.setGone(R.id.llCourse, true);
        helper.setGone(R.id.tvCourseNum, false);
        helper.setGone(R.id.llLive, true);
        // Expects item.cover to be set, and uses the classroom image options instead of the course
        // options the other adapters apply.
        mRequestManager.load(item.cover.large).apply(Constants.IMAGE_CLASSROOM_OPTION).into((ImageView) helper.getView(R.id.ivCover));
        helper.setText(R.id.tvTitle, item.title);
        // The label_all_course_num format receives courseNum, so a value of 5 fills the label's
        // placeholder with 5.
        helper.setText(R.id.tvCourseNum, String.format(StringUtils.getString(R.string.label_all_course_num), item.courseNum));
        // Joining with "" makes the count a String, so a numeric count reaches the text overload
        // of setText and not the one taking a string resource id.
        setStudentNumView(helper, "" + item.studentNum);
    }

    /**
     * 设置学员人数
     *
     * @param helper 主UI句柄
     * @param count  总用户数
     */
    private void setStudentNumView(BaseViewHolder helper, String count) {
        // Both branches set visibility so that a recycled row never keeps an old hidden or shown
        // state.
        if (!mSchoolService.isShowClassroomStudentNum()) {
            helper.setGone(R.id.card_num, true);
        } else {
            helper.setGone(R.id.card_num, false);
            helper.setText(R.id.card_num, count);
        }
    }
}
