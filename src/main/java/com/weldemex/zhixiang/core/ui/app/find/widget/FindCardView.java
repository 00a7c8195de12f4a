/*
 * Rebuilds its whole content on each setAppChannel call: a header row, then one inflated row per
 * item in channel.data. The classroom or course row layout is chosen once for the channel. Each
 * row is filled from a CourseProject and gets a click listener that picks its destination by the
 * same channel type.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.AppChannel;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;

/**
 * One channel of the discovery list: the channel title (view_find_card_head_layout) and a row per
 * course or classroom (find_card_item_layout_course_liner or _classroom_liner, by the channel's
 * type) with cover, title, students and price. A tap opens the course or the classroom.
 */
public class FindCardView extends LinearLayout {

    public FindCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FindCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAppChannel(AppChannel channel) {
        // The view may be a recycled list row, so the old rows are cleared before the new
        // channel's rows are added.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View head = inflater.inflate(R.layout.view_find_card_head_layout, this, false);
        ((TextView) head.findViewById(R.id.card_title)).setText(channel.title);
        View more = head.findViewById(R.id.llayout_more);
        // The "more" link is hidden when the header has one; the null check allows headers without
        // it.
        if (more != null) {
            more.setVisibility(GONE);
        }
        addView(head);
        // With no data, only the header is shown.
        if (channel.data == null) {
            return;
        }
        // a classroom channel's items are classrooms, read into the same fields
        boolean classrooms = "classroom".equals(channel.type);
        for (CourseProject course : channel.data) {
            View item = inflater.inflate(classrooms ? R.layout.find_card_item_layout_classroom_liner
                    : R.layout.find_card_item_layout_course_liner, this, false);
            // a course row shows its course set's title, with the plan's under it
            ((TextView) item.findViewById(R.id.card_title)).setText(course.courseSet == null ? course.getTitle() : course.courseSet.title);
            // For example, a course in set "Set A" with plan "Plan 1" shows "Set A" as the title
            // and "Plan 1" below it. A course without a course set shows only its own title.
            if (course.courseSet != null) {
                ((TextView) item.findViewById(R.id.tv_plane_name)).setText(course.getTitle());
            }
            // Price, student count and cover are filled only when the inflated row has those
            // views; a null price2 leaves the price empty.
            TextView price = item.findViewById(R.id.card_price);
            if (price != null) {
                price.setText(course.price2 == null ? "" : course.price2.getPriceWithUnit());
            }
            TextView sales = item.findViewById(R.id.tv_sales);
            if (sales != null) {
                sales.setText(getContext().getString(R.string.screens_student_num, course.studentNum));
            }
            ImageView cover = item.findViewById(R.id.card_cover);
            if (cover != null) {
                GlideApp.with(getContext()).load(course.getCoverUrl()).into(cover);
            }
            item.setOnClickListener(v -> {
                if (classrooms) {
                    // In a classroom channel the item's id is the classroom id; a course item with
                    // no course set does nothing on click.
                    ClassroomActivity.launch(getContext(), course.id);
                } else if (course.courseSet != null) {
                    CourseSetActivity.launch(getContext(), course.courseSet.id, course.id, "learn");
                }
            });
            addView(item);
        }
    }
}
