/*
 * Binds course cards for CourseProject items in a paged list. The cover, card title, price and
 * discount tag come from the nested courseSet. The plan line, live badge, counts and VIP or
 * video-level tag come from the project itself. convert calls the helpers in turn on the recycled
 * holder, and the school service flags decide whether hits or students are counted.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.weldemex.zhixiang.core.util.core.BizHelper;

public class CategoryCourseAdapter extends BaseQuickAdapter<CourseProject, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;

    /**
     * Consulted on each bind by setHitNum to choose the count line.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public CategoryCourseAdapter(Context context) {
        super(R.layout.find_card_item_layout_course_liner);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseProject item) {
        ImageView courseCover = helper.getView(R.id.card_cover);
        GlideApp.with(mContext)
                .load(item.courseSet.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(courseCover);

        helper.setText(R.id.card_title, item.courseSet.title);
        // The second line shows the plan's own title under the course set title.
        helper.setText(R.id.tv_plane_name, item.getTitle());

        setPriceView(helper, item.courseSet);
        setSalesView(helper, item.courseSet);

        setLiveStatus(helper, item);
        setHitNum(helper, item);

        // A positive VIP level hides the video-level tag and shows the VIP tag. Otherwise the VIP
        // tag is hidden and BizHelper fills the video-level view from the project's maximum video
        // level, so only one of the two tags can appear.
        if (item.vipLevelId > 0) {
            helper.setGone(R.id.tv_video_max_level, true);
            setVipFreeView(helper, item);
        } else {
            helper.setGone(R.id.tv_vip_free, true);
            TextView videoMaxLevelView = helper.getView(R.id.tv_video_max_level);
            BizHelper.setCourseVideoMaxLevel(videoMaxLevelView, item.getVideoMaxLevel());
        }
    }

    private void setHitNum(BaseViewHolder helper, CourseProject item) {
        // The hit count comes first, then the student count; if neither flag is on, the line is
        // hidden.
        if (mSchoolService.isShowCourseStudentHitNum()) {
            helper.setText(R.id.tv_hit_num, String.format("%s人浏览", item.hitNum));
        } else if(mSchoolService.isShowCourseStudentNum()){
            helper.setText(R.id.tv_hit_num, String.format("%s人在学", item.studentNum));
        } else {
            helper.setGone(R.id.tv_hit_num, true);
        }
    }

    private void setVipFreeView(BaseViewHolder helper, CourseProject item) {
        // Only reached from convert when vipLevelId is positive, so from there it always makes the
        // tag visible.
        helper.setVisible(R.id.tv_vip_free, item.vipLevelId > 0);
    }

    private void setPriceView(BaseViewHolder helper, CourseSet courseSet) {
        // Equal minimum and maximum mean a single price: a positive one is shown with its unit,
        // and zero shows the free label. When they differ, the minimum is formatted with
        // getPriceWithUnit2. The unit view is emptied in every branch because the price text
        // carries the unit.
        if (courseSet.minCoursePrice == courseSet.maxCoursePrice) {
            if (courseSet.minCoursePrice > 0) {
                helper.setText(R.id.card_price, courseSet.minCoursePrice2.getPriceWithUnit1());
                helper.setText(R.id.card_unit, "");
            } else {
                helper.setText(R.id.card_price, R.string.price_free);
                helper.setText(R.id.card_unit, "");
            }
        } else {
            helper.setText(R.id.card_price, courseSet.minCoursePrice2.getPriceWithUnit2());
            helper.setText(R.id.card_unit, "");
        }
    }

    private void setSalesView(BaseViewHolder helper, CourseSet courseSet) {
        TextView salesView = helper.getView(R.id.tv_sales);
        // Shown only for a discount strictly between 0 and 10; for example, 8 shows the tag, while
        // 0 or 10 hide it.
        if (courseSet.discount > 0 && courseSet.discount < 10) {
            salesView.setVisibility(View.VISIBLE);
        } else {
            salesView.setVisibility(View.GONE);
        }
    }

    private void setLiveStatus(BaseViewHolder helper, CourseProject item) {
        // Only the exact status "living" shows the badge and its icon; any other value, including
        // null, hides the whole status layout.
        if (StringUtils.equals(item.getLiveStatus(), "living")) {
            helper.setVisible(R.id.ll_course_live_status, true);
            helper.setVisible(R.id.lav_course_live_icon, true);
            helper.setText(R.id.tv_live_status, R.string.live_status_living);
        } else {
            helper.setGone(R.id.ll_course_live_status, true);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
