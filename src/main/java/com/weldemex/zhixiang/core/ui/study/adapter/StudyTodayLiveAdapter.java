/*
 * Shows today's live lessons, with at most two rows, each with course, lesson, start time and an
 * optional classroom. Each bind compares the current time with the lesson's start and end. Before
 * the start it shows a start-soon label. Between start and end it shows a live label, a live icon
 * and an enter-classroom action. Afterwards it shows an over label, with a replay action enabled
 * unless no activity exists or the replay is still "ungenerated". The state is computed only at
 * bind time, so a row does not change until it is rebound.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;

public class StudyTodayLiveAdapter extends BaseQuickAdapter<MyLive, BaseViewHolder> implements
        LoadMoreModule {

    public StudyTodayLiveAdapter() {
        super(R.layout.item_study_today_live);
    }

    /**
     * Caps the displayed count at two whatever the data size. For example, 5 lives give 2 rows, 1
     * live gives 1 row and an empty list gives 0.
     */
    @Override
    protected int getDefItemCount() {
        return Math.min(getData().size(), 2);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyLive data) {
        // data.course is dereferenced without a check, so every MyLive needs a course.
        MyLive.CourseBean courseBean = data.course;
        holder.setText(R.id.tvCourseName, courseBean.displayedTitle);
        holder.setText(R.id.tvLessonName, data.title);
        // Shows the start as 24-hour hours and minutes, for example 14:30.
        String liveTime = TimeUtils.getStringTime(data.startTime, "HH:mm");
        holder.setText(R.id.tvLiveTime, liveTime);
        // Both bounds go through TimeUtils.convertMilliSec so they can be compared with
        // System.currentTimeMillis().
        long startTime = TimeUtils.convertMilliSec(data.startTime);
        long endTime = TimeUtils.convertMilliSec(data.endTime);
        long currentTime = System.currentTimeMillis();
        TextView tvLiveStatus = holder.getView(R.id.tvLiveStatus);
        TextView tvAction = holder.getView(R.id.tvAction);
        // The start instant counts as live and the end instant counts as over. With a start of
        // 10:00 and an end of 11:00, 09:59 shows start soon, 10:00 shows live and 11:00 shows
        // over.
        if (currentTime < startTime) {
            tvLiveStatus.setText(getContext().getResources().getString(R.string.live_start_soon));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.main_color));
            holder.setGone(R.id.icLiveStatus, true);

            tvAction.setText(getContext().getResources().getString(R.string.live_start_soon));
            tvAction.setBackgroundResource(R.drawable.bg_study_live_action_no_start);
            tvAction.setTextColor(ColorUtils.getColor(R.color.main_color));
            // The action stays enabled even before the lesson starts.
            tvAction.setEnabled(true);
        } else if (currentTime < endTime) {
            tvLiveStatus.setText(getContext().getResources()
                    .getString(R.string.live_broadcast));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.status_warning));
            // The live icon is visible only in the in-progress branch and is hidden in the other
            // two.
            holder.setGone(R.id.icLiveStatus, false);

            tvAction.setText(getContext().getResources().getString(R.string.enter_classroom));
            tvAction.setBackgroundResource(R.drawable.bg_study_live_action_join);
            tvAction.setTextColor(ColorUtils.getColor(R.color.white));
            tvAction.setEnabled(true);
        } else {
            tvLiveStatus.setText(getContext().getResources()
                    .getString(R.string.label_live_allready_over));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.font_999999));
            holder.setGone(R.id.icLiveStatus, true);

            // StringUtils.equals returns false when replayStatus is null, so an activity with no
            // replay status still gets the watch-replay action. Only a null activity or
            // "ungenerated" leads to no replay.
            if (data.activity != null
                    && !StringUtils.equals("ungenerated", data.activity.replayStatus)) {
                tvAction.setText(getContext().getResources().getString(R.string.watch_replay));
                tvAction.setBackgroundResource(R.drawable.bg_study_live_action_no_start);
                tvAction.setTextColor(ColorUtils.getColor(R.color.main_color));
                tvAction.setEnabled(true);
            } else {
                tvAction.setText(getContext().getResources().getString(R.string.no_replay));
                tvAction.setBackgroundResource(R.drawable.bg_study_live_action_end);
                tvAction.setTextColor(ColorUtils.getColor(R.color.font_999999));
                // The only path that disables the action button. Every other branch re-enables it,
                // so recycled rows do not keep a disabled state.
                tvAction.setEnabled(false);
            }
        }

        MyLive.ClassroomBean classroom = data.classroom;
        // Both branches set visibility because a recycled row may have shown a classroom.
        if (classroom != null) {
            holder.setGone(R.id.rlClassroomInfo, false);
            holder.setText(R.id.tvClassroomName, classroom.title);
        } else {
            holder.setGone(R.id.rlClassroomInfo, true);
        }
    }

    /**
     * Supplies the library's stock load-more module for paging.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

}
