/*
 * Shows today's live lessons, with at most two rows however many items are loaded. For each
 * MyLive, convert fills the course, lesson and start time, then compares the current clock against
 * the start and end times. That comparison picks one of three states: upcoming, live, or ended
 * with or without a replay. Each state sets the status text and colour, the live icon, and the
 * action button's text, background, colour and enabled flag. The classroom block appears only when
 * the item carries a classroom.
 */
package com.weldemex.kuozhi.core.ui.study.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;

/**
 * @description:今日直播
 */
public class StudyTodayLiveAdapter extends BaseQuickAdapter<MyLive, BaseViewHolder> implements LoadMoreModule {
    public StudyTodayLiveAdapter() {
        super(R.layout.item_study_today_live);
    }

    @Override
    protected int getDefItemCount() {
        // This caps the count the adapter reports, so 5 loaded items render 2 rows, while 1 item
        // renders 1.
        return getData().size() <= 2 ? getData().size() : 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLive item) {
        // Expects item.course to be set, since its displayed title is read without a check.
        MyLive.CourseBean course = item.course;
        helper.setText(R.id.tvCourseName, course.displayedTitle);

        helper.setText(R.id.tvLessonName, item.title);
        // Only the hour and minute of the start are shown, for example 14:30, because the list
        // covers a single day.
        String startDate = TimeUtils.getStringTime(item.startTime, "HH:mm");
        helper.setText(R.id.tvLiveTime, startDate);

        // Both bounds are converted to milliseconds so they can be compared with
        // System.currentTimeMillis().
        long startMilliSec = TimeUtils.convertMilliSec(item.startTime);
        long endMilliSec = TimeUtils.convertMilliSec(item.endTime);
        long nowMilliSec = System.currentTimeMillis();

        TextView tvLiveStatus = helper.getView(R.id.tvLiveStatus);
        TextView tvLiveAction = helper.getView(R.id.tvAction);
        // With a start of 10:00, an end of 11:00 and a current time of 10:30, the first test fails
        // and the second passes, so the row shows as live. A current time exactly equal to the
        // start also counts as live, and one equal to the end counts as ended.
        if (nowMilliSec < startMilliSec) {
            tvLiveStatus.setText(getContext().getResources().getString(R.string.live_start_soon));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.main_color));
            helper.setGone(R.id.icLiveStatus, true);
            tvLiveAction.setText(getContext().getResources().getString(R.string.live_start_soon));
            tvLiveAction.setBackgroundResource(R.drawable.bg_study_live_action_no_start);
            tvLiveAction.setTextColor(ColorUtils.getColor(R.color.main_color));
            tvLiveAction.setEnabled(true);
        } else if (nowMilliSec < endMilliSec) {
            tvLiveStatus.setText(getContext().getResources().getString(R.string.live_broadcast));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.status_warning));
            helper.setGone(R.id.icLiveStatus, false);
            tvLiveAction.setText(getContext().getResources().getString(R.string.enter_classroom));
            tvLiveAction.setBackgroundResource(R.drawable.bg_study_live_action_join);
            tvLiveAction.setTextColor(ColorUtils.getColor(R.color.white));
            tvLiveAction.setEnabled(true);
        } else {
            tvLiveStatus.setText(getContext().getResources().getString(R.string.label_live_allready_over));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.font_999999));
            helper.setGone(R.id.icLiveStatus, true);
            // A replay is offered when an activity exists and its status is anything other than
            // "ungenerated", including a null status. Otherwise the button is disabled.
            if (item.activity != null && !"ungenerated".equals(item.activity.replayStatus)) {
                tvLiveAction.setText(getContext().getResources().getString(R.string.watch_replay));
                tvLiveAction.setBackgroundResource(R.drawable.bg_study_live_action_no_start);
                tvLiveAction.setTextColor(ColorUtils.getColor(R.color.main_color));
                tvLiveAction.setEnabled(true);
            } else {
                tvLiveAction.setText(getContext().getResources().getString(R.string.no_replay));
                tvLiveAction.setBackgroundResource(R.drawable.bg_study_live_action_end);
                tvLiveAction.setTextColor(ColorUtils.getColor(R.color.font_999999));
                tvLiveAction.setEnabled(false);
            }

        }

        // Every branch sets visibility, so a recycled row does not keep another item's classroom
        // block.
        MyLive.ClassroomBean classroom = item.classroom;
        if (classroom != null) {
            helper.setGone(R.id.rlClassroomInfo, false);
            helper.setText(R.id.tvClassroomName, classroom.title);
        } else {
            helper.setGone(R.id.rlClassroomInfo, true);
        }
    }
}
