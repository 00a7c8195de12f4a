/*
 * Binds each CourseProject to a course card showing a certificate badge, a count line, the course
 * set title, the course's own title, the price and the cover. The count follows the school's
 * course settings: the hit count first, then the student count, otherwise the count view is
 * hidden. The price text comes from the course set's minimum and maximum course price.
 * Implementing LoadMoreModule makes the adapter supply the BaseLoadMoreModule used for paging.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

public class VIPCourseAdapter extends BaseQuickAdapter<CourseProject, BaseViewHolder>
        implements LoadMoreModule {

    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final Context mContext;

    public VIPCourseAdapter(Context context) {
        super(R.layout.find_card_item_layout_course_liner);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseProject courseProject) {
        // The badge is shown only when the course has a certificate.
        holder.setGone(R.id.tv_certificateIcon, !courseProject.hasCertificate);
        // Both settings are queried for every row, and the hit count is checked before the student
        // count.
        if (mSchoolService.isShowCourseStudentHitNum()) {
            holder.setText(R.id.tv_hit_num, String.format("%s人浏览", courseProject.hitNum));
        } else if (mSchoolService.isShowCourseStudentNum()) {
            holder.setText(R.id.tv_hit_num, String.format("%s人在学", courseProject.studentNum));
        } else {
            holder.setGone(R.id.tv_hit_num, true);
        }

        // The card title comes from the course set, while the line below it shows the course's own
        // title.
        holder.setText(R.id.card_title, courseProject.courseSet.title);
        holder.setText(R.id.tv_plane_name, courseProject.getTitle());
        setPriceView(holder, courseProject.courseSet);
        ImageView imageView = holder.getView(R.id.card_cover);
        // The cover is the course set's large image.
        GlideApp.with(mContext)
                .load(courseProject.courseSet.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(imageView);
    }

    private void setPriceView(BaseViewHolder holder, CourseSet courseSet) {
        // Equal minimum and maximum prices show getPriceWithUnit1 when positive and the free label
        // otherwise; unequal prices show getPriceWithUnit2 of the minimum price. Every branch
        // clears the unit view.
        if (courseSet.minCoursePrice == courseSet.maxCoursePrice) {
            if (courseSet.minCoursePrice > 0) {
                holder.setText(R.id.card_price, courseSet.minCoursePrice2.getPriceWithUnit1());
                holder.setText(R.id.card_unit, "");
            } else {
                holder.setText(R.id.card_price, StringUtils.getString(R.string.price_free));
                holder.setText(R.id.card_unit, "");
            }
        } else {
            holder.setText(R.id.card_price, courseSet.minCoursePrice2.getPriceWithUnit2());
            holder.setText(R.id.card_unit, "");
        }
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        // The library calls this to build the module returned by getLoadMoreModule.
        return new BaseLoadMoreModule(adapter);
    }
}
