/*
 * Top-level discover page adapter in which each row is one DiscoverItemRes section, such as a
 * banner, a course or classroom list, a coupon strip, a poster or an announcement. replaceData
 * swaps the whole section list, and getItemViewType maps each section to its type index.
 * onCreateViewHolder inflates the layout for that index, and onBindViewHolder casts the row's root
 * view to the matching custom view and hands it that section's payload field. The same index
 * checks appear in both methods, so a new section type needs both chains extended together.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverAnnouncementView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverBannerView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverCouponView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverCourseClassroomView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverFeatureMenuView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverInformationView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverItemBankExerciseView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverOpenCourseView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverPosterView;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverVipView;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. replaceData copies entries in, so later changes to the caller's list
     * do not reach the rows.
     */
    private final List<DiscoverItemRes> dataList = new ArrayList<>();
    /**
     * Passed to the banner and announcement views, which take an activity rather than a plain
     * context.
     */
    private final FragmentActivity mActivity;

    public DiscoverAdapter(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Clears before adding so the result matches the given list exactly, then redraws every row; a
     * null list throws from addAll.
     */
    public void replaceData(List<DiscoverItemRes> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Avoids a lookup on an empty list by returning the default type.
        if (dataList.size() <= 0) {
            return super.getItemViewType(position);
        }
        DiscoverItemRes item = getItem(position);
        // The type is the section's own index, which the methods below compare against the
        // DiscoverItemRes.Type index values.
        return item.getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout's root must be the custom view that onBindViewHolder casts itemView to, or
        // binding throws ClassCastException.
        if (viewType == DiscoverItemRes.Type.slide_show.index) {//轮播
            return new BaseViewHolder<>(parent, R.layout.item_discover_banner);
        } else if (viewType == DiscoverItemRes.Type.course_list.index || viewType == DiscoverItemRes.Type.classroom_list.index) {//课程
            // Course and classroom lists share one layout and one view class.
            return new BaseViewHolder<>(parent, R.layout.item_discover_course_classroom);
        } else if (viewType == DiscoverItemRes.Type.open_course_list.index) {//公开课
            return new BaseViewHolder<>(parent, R.layout.item_discover_open_course);
        } else if (viewType == DiscoverItemRes.Type.coupon.index) {//优惠券
            return new BaseViewHolder<>(parent, R.layout.item_discover_coupon);
        } else if (viewType == DiscoverItemRes.Type.poster.index) {//海报
            return new BaseViewHolder<>(parent, R.layout.item_discover_poster);
        } else if (viewType == DiscoverItemRes.Type.vip.index) {//VIP
            return new BaseViewHolder<>(parent, R.layout.item_discover_vip);
        } else if (viewType == DiscoverItemRes.Type.graphic_navigation.index) {//图文导航
            return new BaseViewHolder<>(parent, R.layout.item_discover_feature_menu);
        } else if (viewType == DiscoverItemRes.Type.item_bank_exercise.index) {//题库练习
            return new BaseViewHolder<>(parent, R.layout.item_discover_item_bank_exercise);
        } else if (viewType == DiscoverItemRes.Type.announcement.index) {
            return new BaseViewHolder<>(parent, R.layout.item_discover_announcement);
        } else if (viewType == DiscoverItemRes.Type.information.index) {
            return new BaseViewHolder<>(parent, R.layout.item_discover_information);
        } else {
            // Unknown types get a placeholder layout, and onBindViewHolder matches no branch for
            // them, so they stay unbound.
            return new BaseViewHolder<>(parent, R.layout.item_none);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        DiscoverItemRes item = getItem(position);

        if (viewType == DiscoverItemRes.Type.slide_show.index) {//轮播
            DiscoverBannerView bannerView = (DiscoverBannerView)holder.itemView;
            // Besides the banner payload, the view also receives the activity, the row position
            // and this adapter.
            bannerView.setData(mActivity, item.mBanner, position, this);
        } else if (viewType == DiscoverItemRes.Type.course_list.index || viewType == DiscoverItemRes.Type.classroom_list.index) {//课程//班课
            DiscoverCourseClassroomView discoverCourseClassroomView = (DiscoverCourseClassroomView) holder.itemView;
            // Course and classroom lists both read the mCourseClassroom payload; the row position
            // is passed along too.
            discoverCourseClassroomView.setDiscoveryCardEntity(item.mCourseClassroom, position);
        } else if (viewType == DiscoverItemRes.Type.open_course_list.index) {//公开课
            DiscoverOpenCourseView discoverOpenCourseView = (DiscoverOpenCourseView) holder.itemView;
            // Open courses reuse the same mCourseClassroom payload field as course lists.
            discoverOpenCourseView.setData(item.mCourseClassroom);
        } else if (viewType == DiscoverItemRes.Type.coupon.index) {//优惠券
            DiscoverCouponView couponView = (DiscoverCouponView) holder.itemView;
            couponView.setData(item.mCoupon);
        } else if (viewType == DiscoverItemRes.Type.poster.index) {//海报
            DiscoverPosterView couponView = (DiscoverPosterView) holder.itemView;
            couponView.setData(item.mPoster);
        } else if (viewType == DiscoverItemRes.Type.vip.index) {//VIP
            DiscoverVipView vipView = (DiscoverVipView) holder.itemView;
            vipView.setData(item.mVip);
        } else if (viewType == DiscoverItemRes.Type.graphic_navigation.index) {//图文导航
            DiscoverFeatureMenuView featureMenuView = (DiscoverFeatureMenuView) holder.itemView;
            featureMenuView.setData(item.mImageTextMenuBeans);
        } else if (viewType == DiscoverItemRes.Type.item_bank_exercise.index) {//题库练习
            DiscoverItemBankExerciseView itemBankExerciseView = (DiscoverItemBankExerciseView)holder.itemView;
            itemBankExerciseView.setDiscoveryCardEntity(item.mExercises);
        } else if (viewType == DiscoverItemRes.Type.announcement.index) {
            DiscoverAnnouncementView announcementView = (DiscoverAnnouncementView)holder.itemView;
            // The announcement text is the string form of the section's raw data field, so data
            // must be non-null here.
            announcementView.setContent(item.data.toString(), mActivity);
        } else if (viewType == DiscoverItemRes.Type.information.index) {
            DiscoverInformationView informationView = (DiscoverInformationView) holder.itemView;
            informationView.setList(item.mInformations);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list.
     */
    public DiscoverItemRes getItem(int position) {
        return dataList.get(position);
    }

    private List<DiscoverItemRes> getData() {
        return dataList;
    }
}
