/*
 * Course variant of the card adapter. It reads the cover, title, price and discount from the
 * item's course set and the plan name from the item itself, and adds a live-status badge gated by
 * a version check. Clicking a card opens either the goods page or the course set page.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

/**
 * 发现页课程的适配器
 */
public class DiscoverCourseItemAdapter extends BaseDiscoverCourseClassroomItemAdapter {

    public DiscoverCourseItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindView(ViewHolder holder, final DiscoverItemRes.CourseClassroom.ItemsBean item) {
        // Most fields below come from courseSet, so it must be non-null.
        final DiscoverItemRes.CourseClassroom.ItemsBean.CourseSetBean courseSet = item.courseSet;
        GlideApp.with(mContext)
                .load(courseSet.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.coverView);

        holder.tvName.setText(courseSet.title);

        holder.tvPlaneName.setText(item.title);

        // When the version check with 17 passes, the goods page opens; otherwise the course set
        // page opens with the set id, the item id and "learn".
        holder.itemView.setOnClickListener(v -> {
            if (CompatibleUtils.isSupportVersion(17)) {
                GoodsActivity.launch(mContext, item.getGoodsId(), item.getSpecsId());
            } else {
                CourseSetActivity.launch(mContext, courseSet.id, item.id, "learn");
            }
        });

        setPriceView(holder, courseSet);

        setDiscountView(holder, courseSet);

        // The live badge is considered only when the version check with 29 passes; otherwise its
        // container is hidden.
        if (CompatibleUtils.isSupportVersion(29)) {
            setLiveStatus(holder, item);
        } else {
            holder.llCourseLiveStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 0<discount<10时展示折扣标识，否则不展示
     */
    private void setDiscountView(ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean.CourseSetBean courseSet) {
        // The discount string is parsed on each call, so a non-numeric value throws
        // NumberFormatException. For example, "8.5" shows the badge, while "10" or "0" hides it.
        if (Float.parseFloat(courseSet.discount) > 0 && Float.parseFloat(courseSet.discount) < 10) {
            holder.tvSales.setVisibility(View.VISIBLE);
        } else {
            holder.tvSales.setVisibility(View.GONE);
        }
    }

    private void setPriceView(ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean.CourseSetBean courseSet) {
        // Equal minimum and maximum mean a single price. If it is positive, getPriceWithUnit1
        // shows it; if not, the free text is shown. Different prices show the minimum through
        // getPriceWithUnit2. The unit view is blanked in every case.
        if (courseSet.minCoursePrice == courseSet.maxCoursePrice) {
            if (courseSet.minCoursePrice > 0.0f) {
                holder.priceView.setText(courseSet.minCoursePrice2.getPriceWithUnit1());
                holder.unitView.setText("");
            } else {
                holder.priceView.setText(mContext.getResources().getString(R.string.price_free));
                holder.unitView.setText("");
            }
        } else {
            holder.priceView.setText(courseSet.minCoursePrice2.getPriceWithUnit2());
            holder.unitView.setText("");
        }
    }

    private void setLiveStatus(ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        // Only "living" shows the container with the animation and the living text, and it hides
        // the static dot. Any other status, including null, hides the whole container.
        if (StringUtils.equals(item.getLiveStatus(), "living")) {
            holder.llCourseLiveStatus.setVisibility(View.VISIBLE);
            holder.lavCourseLiveIcon.setVisibility(View.VISIBLE);
            holder.ivLivePoint.setVisibility(View.GONE);
            holder.tvLiveStatus.setText(R.string.live_status_living);
        } else {
            holder.llCourseLiveStatus.setVisibility(View.GONE);
        }
    }
}
