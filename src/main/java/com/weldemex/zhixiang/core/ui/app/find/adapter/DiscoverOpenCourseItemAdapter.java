/*
 * Shows open-course live lessons as cards. The tablet or phone layout is picked once, when the
 * adapter is built. Each bind loads the cover with the shared course image options, sets the
 * lesson title and a formatted start time, and then sets a status icon and label. The status comes
 * from the lesson's start and end seconds compared with the current time, plus its live and replay
 * status strings.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.Constants;

/**
 * 公开课程 item 的 adapter
 */

public class DiscoverOpenCourseItemAdapter extends BaseQuickAdapter<DiscoverItemRes.CourseClassroom.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public DiscoverOpenCourseItemAdapter(Context context) {
        // Every row uses the layout chosen here, so both layouts must contain all the view ids
        // that convert looks up.
        super(DeviceUtils.isTablet() ? R.layout.item_discover_open_course_item_pad : R.layout.item_discover_open_course_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        ImageView coverImg = helper.getView(R.id.card_cover);

        Glide.with(mContext)
                .load(item.largePicture)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(coverImg);
        helper.setText(R.id.card_title, item.getLessonTitle());
        setLiveTime(helper.getView(R.id.tv_live_time), item);
        setLiveStatus(helper.getView(R.id.iv_live_status), helper.getView(R.id.tv_live_status), item.lesson);
    }

    private void setLiveTime(TextView tvLiveTime, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        // The lesson times are in seconds, but the formatter takes milliseconds. The long literal
        // keeps the multiply in long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms
        // without int overflow.
        tvLiveTime.setText(TimeUtils.getLiveTime(item.lesson.startTime * 1000L));
    }

    private void setLiveStatus(ImageView ivLiveStatus, TextView tvStatus, CourseTaskBean item) {
        long startTime = item.startTime;
        long endTime = item.endTime;

        // The current time is converted to seconds, so it is compared in the same unit as
        // startTime and endTime.
        long curTime = System.currentTimeMillis() / 1000;

        // Rows are recycled, so every branch sets icon, background, text color, text and alpha
        // again. A branch that left one out would show a value from the previously bound lesson.
        tvStatus.setVisibility(View.VISIBLE);
        if (curTime < startTime) {
            ivLiveStatus.setImageResource(R.drawable.ic_course_status_ahead);
            tvStatus.setBackgroundResource(R.drawable.bg_open_course_live_status_ahead);
            tvStatus.setTextColor(ColorUtils.getColor(R.color.white));
            tvStatus.setText(R.string.live_status_ahead);
            tvStatus.setAlpha(1f);
        } else if (curTime >= endTime && !StringUtils.equals("live", item.getLiveStatus())) {
            // An ended lesson shows "ended" only when its replay is "ungenerated"; any other
            // replay status shows the replay badge.
            if (StringUtils.equals("ungenerated", item.getReplayStatus())) {
                ivLiveStatus.setImageResource(R.drawable.ic_course_status_end);
                tvStatus.setText(R.string.live_status_end);
                tvStatus.setTextColor(ColorUtils.getColor(R.color.main_color));
                tvStatus.setBackgroundResource(R.drawable.bg_open_course_live_status_end);
                tvStatus.setAlpha(0.5f);
            } else {
                ivLiveStatus.setImageResource(R.drawable.ic_course_status_hasreplay);
                tvStatus.setTextColor(ColorUtils.getColor(R.color.main_color));
                tvStatus.setText(R.string.live_status_replay);
                tvStatus.setBackgroundResource(R.drawable.bg_open_course_live_status_replay);
                tvStatus.setAlpha(0.5f);
            }
        } else {
            ivLiveStatus.setImageResource(R.drawable.ic_course_status_living);
            tvStatus.setTextColor(ColorUtils.getColor(R.color.white));
            tvStatus.setText(R.string.live_status_living);
            tvStatus.setBackgroundResource(R.drawable.bg_open_course_live_status_living);
            tvStatus.setAlpha(1f);
        }
    }
}
