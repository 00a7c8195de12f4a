/*
 * Binds course lessons into rows of item_open_course_list. Each row shows the lesson title, a
 * start time for live lessons, a status icon and label, and a highlighted background for the
 * selected lesson. convert fills in the title and time, then setLiveStatus picks the status look
 * and the selection styling. setOneItemSelected stores the selection flag on the data items
 * themselves. The full refresh it triggers makes convert repaint every row from those flags.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLConstraintLayout;

public class OpenCourseLessonAdapter extends BaseQuickAdapter<CourseTaskBean, BaseViewHolder> implements LoadMoreModule {
    public OpenCourseLessonAdapter() {
        super(R.layout.item_open_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTaskBean item) {
        helper.setText(R.id.tv_lesson_title,item.title);
        // Any type other than "replay", including a null type, is treated as live and shows the
        // start time. StringUtils.equals compares the values without throwing on null.
        if(StringUtils.equals("replay",item.type)){
//            如果是 录播 这不用展示 直播开始时间
            helper.setGone(R.id.tv_time,true);
            helper.setGone(R.id.tv_time_icon,true);
        }else{
//            是直播。展示直播时间
            String time = TimeUtils.getTime(TimeUtils.DEFAULT_DATE_FORMAT_1,item.startTime * 1000L);
            helper.setText(R.id.tv_time,time);
            // Both views are made visible again because a recycled row may have had them hidden by
            // a replay lesson.
            helper.setVisible(R.id.tv_time,true);
            helper.setVisible(R.id.tv_time_icon,true);
        }
        setLiveStatus(helper,item);

    }
    /**设置选中状态*/
    public void setOneItemSelected(int position){
        // A position at or past the end is ignored and nothing changes. A negative position passes
        // this check and clears every selection, because no index matches it.
        if(position >= getData().size()){
            return;
        }
        for(int i = 0;i<getData().size();i++){
            getData().get(i).setSelected(position == i);
        }
        // A full refresh is needed because both the old and the new selected rows change
        // appearance.
        notifyDataSetChanged();

    }

    /***
     * 设置状态
     */
    private void setLiveStatus(BaseViewHolder helper, CourseTaskBean item) {
        ImageView mImageLive = helper.getView(R.id.iv_status);
        ImageView mImageLiveBg= helper.getView(R.id.iv_status_doing);

        TextView mTvLiveStatus = helper.getView(R.id.tv_status);

        // The first check reads the publish status, while the later checks read the progress
        // status. An unpublished lesson therefore shows the waiting label whatever its progress.
        if (StringUtils.equals("unpublished", item.status)) {
            mImageLive.setVisibility(View.VISIBLE);
            mImageLiveBg.setVisibility(View.GONE);
            mImageLive.setImageResource(R.drawable.icon_open_course_lesson_normal);
            mTvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_87898F));
            mTvLiveStatus.setText(R.string.live_status_waiting);
        } else if (StringUtils.equals("created", item.getProgressStatus())) {
            mImageLive.setVisibility(View.VISIBLE);
            mImageLiveBg.setVisibility(View.GONE);
            mImageLive.setImageResource(R.drawable.icon_open_course_lesson_normal);
            mTvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_87898F));
            mTvLiveStatus.setText(R.string.live_status_ahead);
        } else if (StringUtils.equals("live", item.getProgressStatus())) {
            mImageLive.setVisibility(View.GONE);
            mImageLiveBg.setVisibility(View.VISIBLE);
            mImageLiveBg.setImageResource(R.drawable.icon_open_course_lesson_doing);
            mTvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_00B42A));
            mTvLiveStatus.setText(R.string.live_status_living);
        } else if (StringUtils.equals("closed", item.getProgressStatus())) {
            // A closed lesson counts as replayable only when its replay status is "generated" or
            // "videoGenerated". Any other value shows the ended label.
            if (StringUtils.equals("generated", item.getReplayStatus()) || StringUtils.equals("videoGenerated", item.getReplayStatus())) {
                mImageLive.setVisibility(View.VISIBLE);
                mImageLiveBg.setVisibility(View.GONE);
                mImageLive.setImageResource(R.drawable.icon_open_course_lesson_playback);
                mTvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_00B42A));
                mTvLiveStatus.setText(R.string.goods_category_status_replay);
            } else {
                mImageLive.setVisibility(View.VISIBLE);
                mImageLiveBg.setVisibility(View.GONE);
                mImageLive.setImageResource(R.drawable.icon_open_course_lesson_normal);
                mTvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_87898F));
                mTvLiveStatus.setText(R.string.live_status_end);
            }
        }
        BLConstraintLayout root = helper.getView(R.id.root);
//        是否被选中。改变状态
        if(item.isSelected()) {
            // Both branches build a new background with 6 dp corners and set the title color. A
            // recycled row therefore never keeps the previous row's selection look.
            Drawable shadow=new DrawableCreator.Builder().setCornersRadius(ConvertUtils.dp2px(6))
                    .setSolidColor(ColorUtils.getColor(R.color.bg_0D3DCD7F)).build();
            helper.setTextColor(R.id.tv_lesson_title,ColorUtils.getColor(R.color.bg_3DCD7F));
            root.setBackground(shadow);
        }else{
            root.setBackground(new DrawableCreator.Builder().setCornersRadius(ConvertUtils.dp2px(6))
                    .setSolidColor(ColorUtils.getColor(R.color.white)).build());
            helper.setTextColor(R.id.tv_lesson_title,ColorUtils.getColor(R.color.bg_37393D));

        }

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(this);
    }
}
