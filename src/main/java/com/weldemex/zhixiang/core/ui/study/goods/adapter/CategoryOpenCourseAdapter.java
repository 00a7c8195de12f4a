/*
 * Binds open-course cards whose schedule comes from the nested lesson. The cover and title come
 * from the project, the lesson start time is formatted as a date string, and the live badge is
 * shown unless the lesson has ended and is not live. The layout is picked once at construction: a
 * tablet variant or the phone one.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.Constants;

public class CategoryOpenCourseAdapter extends BaseQuickAdapter<CourseProject, BaseViewHolder> implements LoadMoreModule {

    private final Context mContext;

    public CategoryOpenCourseAdapter(Context context) {
        // DeviceUtils decides tablet or phone when the adapter is built; convert reads the same
        // view ids in either layout.
        super(DeviceUtils.isTablet() ?
                R.layout.item_category_open_course_item_pad : R.layout.item_category_open_course_item);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseProject item) {
        ImageView courseCover = helper.getView(R.id.card_cover);
        Glide.with(mContext)
                .load(item.largePicture)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(courseCover);
        helper.setText(R.id.card_title, item.getTitle());

        TextView tvLiveTime = helper.getView(R.id.tv_live_time);
        setLiveTime(tvLiveTime, item);
        setLiveStatus(helper, item.lesson);
    }

    private void setLiveTime(TextView tvLiveTime, CourseProject item) {
        CourseTaskBean lesson = item.lesson;
        // lesson.startTime is in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, so 90 becomes 90000.
        long startTime = lesson.startTime * 1000L;
        tvLiveTime.setText(TimeUtils.getTime(TimeUtils.DEFAULT_DATE_FORMAT_1, startTime));
    }

    private void setLiveStatus(BaseViewHolder helper, CourseTaskBean item) {
        long startTime = item.startTime;
        long endTime = item.endTime;
        // The current time is turned into seconds to compare with endTime. The badge hides only
        // when both conditions hold: for example, with endTime 1000, a current time of 1200 and
        // status "live", it is still shown. A lesson not yet ended shows it whatever its status.
        if (System.currentTimeMillis() / 1000 >= endTime && !StringUtils.equals("live", item.getLiveStatus())) {
            helper.getView(R.id.ll_course_live_status).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_course_live_status).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_course_live_status).setBackgroundResource(R.drawable.bg_course_status_living);
            // The icon is made visible again and the text reset, since a recycled row may carry
            // the hidden state from an earlier bind.
            helper.getView(R.id.lav_course_live_icon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_live_status, R.string.live_status_living);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
