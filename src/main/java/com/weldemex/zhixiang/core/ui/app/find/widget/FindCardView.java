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
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;

/**
 * One channel of the discovery list: the channel title (view_find_card_head_layout) and a row per
 * course (find_card_item_layout_course_liner) with cover, title, students and price. A tap opens
 * the course.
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
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View head = inflater.inflate(R.layout.view_find_card_head_layout, this, false);
        ((TextView) head.findViewById(R.id.card_title)).setText(channel.title);
        View more = head.findViewById(R.id.llayout_more);
        if (more != null) {
            more.setVisibility(GONE);
        }
        addView(head);
        if (channel.data == null) {
            return;
        }
        for (CourseProject course : channel.data) {
            View item = inflater.inflate(R.layout.find_card_item_layout_course_liner, this, false);
            ((TextView) item.findViewById(R.id.card_title)).setText(course.getTitle());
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
                if (course.courseSet != null) {
                    CourseSetActivity.launch(getContext(), course.courseSet.id, course.id, "learn");
                }
            });
            addView(item);
        }
    }
}
