/*
 * Binds plan rows to two layouts chosen by item type: 0 gets the date layout, 1 the task layout.
 * convert fills each row according to its type.
 */
package com.weldemex.aiassistant.adpter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.entity.AIStudyScheduleItem;

/**
 * The previewed study plan: a date header (type 0), then that day's tasks (type 1); the divider
 * under a day's last task is left out.
 */
public class AIStudyScheduleAdapter extends BaseMultiItemQuickAdapter<AIStudyScheduleItem, BaseViewHolder> {

    public AIStudyScheduleAdapter() {
        super();
        addItemType(0, R.layout.item_study_schedule_date);
        addItemType(1, R.layout.ai_item_study_schedule_task);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AIStudyScheduleItem item) {
        // Any type other than 0 is bound as a task row.
        if (item.getItemType() == 0) {
            holder.setText(R.id.tv_date, item.getDate());
            return;
        }
        holder.setText(R.id.tv_task_title, item.getTitle());
        // A duration of 30 is put into the minutes format string as the number 30.
        holder.setText(R.id.tv_task_duration, getContext().getString(R.string.ai_schedule_task_minutes, item.getDuration()));
        // Visibility is set both ways because a recycled task view may come from a row with the
        // opposite state.
        holder.getView(R.id.v_task_divider).setVisibility(item.isLast() ? View.GONE : View.VISIBLE);
    }
}
