/*
 * Classroom variant of the course/classroom card adapter. On top of the shared badges it fills the
 * cover, title, course count and price, and sets a click handler that opens either the goods page
 * or the classroom page, depending on a version check.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

/**
 * 发现页班级列表的适配器
 */

public class DiscoverClassroomItemAdapter extends BaseDiscoverCourseClassroomItemAdapter {

    public DiscoverClassroomItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(BaseDiscoverCourseClassroomItemAdapter.ViewHolder holder, final DiscoverItemRes.CourseClassroom.ItemsBean item) {
        // The cover loads from the item's large cover URL with the classroom image options.
        GlideApp.with(mContext)
                .load(item.cover.large)
                .apply(Constants.IMAGE_CLASSROOM_OPTION)
                .into(holder.coverView);
        holder.tvName.setText(item.title);

        setCourseNum(holder, item);

        holder.itemView.setOnClickListener(v -> {
            // When the version check with 17 passes, the goods and specs ids open the goods page;
            // otherwise the classroom page opens by item id.
            if (CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext, item.getGoodsId(), item.getSpecsId());
            } else {
                ClassroomActivity.launch(mContext, item.id);
            }
        });

        setPriceView(holder, item);
    }

    private void setCourseNum(BaseDiscoverCourseClassroomItemAdapter.ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        // courseNum is formatted into the courses_total_num resource string.
        String tip = String.format(StringUtils.getString(R.string.courses_total_num),item.courseNum);
        holder.tvPlaneName.setText(tip);
    }

    private void setPriceView(BaseDiscoverCourseClassroomItemAdapter.ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        // A positive price shows price2's value and unit. Zero or less shows the free text and
        // blanks the unit, so a recycled row keeps no leftover unit.
        if (item.price > 0.0f) {
            holder.priceView.setText(item.price2.getPrice4());
            holder.unitView.setText(item.price2.getUnit());
        } else {
            holder.priceView.setText(mContext.getResources().getString(R.string.price_free));
            holder.unitView.setText("");
        }
    }

}
