/*
 * Base adapter that renders one course-or-classroom block of the discover page as a list of cards.
 * setData stores the block, and all list access goes through getListData, which falls back to an
 * empty list while no block is set. The block's displayStyle fixes one view type for every row,
 * choosing a grid or linear layout, and the concrete subclass chooses course or classroom layouts.
 * onBindViewHolder fills the shared badges and the visit count, and hands the remaining fields to
 * the subclass's onBindView.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.util.core.BizHelper;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ScreenUtils;

/**
 * 发现页课程班课每个item的父类
 */
public abstract class BaseDiscoverCourseClassroomItemAdapter extends RecyclerView.Adapter<BaseDiscoverCourseClassroomItemAdapter.ViewHolder> {
    //宫格样式
    public final static int ITEM_TYPE_GRID = 1;
    //流式样式
    public final static int ITEM_TYPE_LINER = 2;
    /**
     * Kept for subclasses, which use it to load images, read resources and launch pages on click.
     */
    protected Context mContext;
    /**
     * The current block; it is null until setData is called, and while it is null the adapter
     * reports no items.
     */
    private DiscoverItemRes.CourseClassroom mCourse;
    /**
     * Read on each bind to decide which count, if any, appears under a card.
     */
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * Screen width in pixels, read once at construction.
     */
    protected int screenW;

    public BaseDiscoverCourseClassroomItemAdapter(Context context) {
        mContext = context;
        screenW = ScreenUtils.getScreenSize(context).x;
    }

    @Override
    public int getItemViewType(int position) {
        return StringUtils.equals("row", mCourse.displayStyle) ? ITEM_TYPE_LINER : ITEM_TYPE_GRID;
    }

    @Override
    public BaseDiscoverCourseClassroomItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // The concrete class chooses the layout family. DiscoverCourseItemAdapter gets course
        // layouts, and any other subclass, such as the classroom adapter, gets classroom layouts.
        // Both families must hold the view ids that ViewHolder looks up.
        if (this instanceof DiscoverCourseItemAdapter) {
            layoutId = viewType == ITEM_TYPE_GRID ? R.layout.find_card_item_layout_course_grid : R.layout.find_card_item_layout_course_liner;
        } else {
            layoutId = viewType == ITEM_TYPE_GRID ? R.layout.find_card_item_layout_classroom_grid : R.layout.find_card_item_layout_classroom_liner;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseDiscoverCourseClassroomItemAdapter.ViewHolder(view);
    }

    /**
     * Final so subclasses cannot reorder the steps. They supply their own fields through
     * onBindView, which runs after the badges and before the visit count.
     */
    @Override
    public final void onBindViewHolder(BaseDiscoverCourseClassroomItemAdapter.ViewHolder holder, int position) {
        DiscoverItemRes.CourseClassroom.ItemsBean item = getItem(position);

        // An item with a positive VIP level shows the VIP-free badge and hides the resolution
        // badge. Otherwise the VIP badge is hidden and BizHelper sets the resolution badge, using
        // the grid or linear 4K and 2K backgrounds that match the row style.
        if (item.vipLevelId > 0) {
            //会员课程
            holder.tvVideoMaxLevel.setVisibility(View.GONE);
            setVipFreeView(holder, item);
        } else {
            //普通课程
            holder.tvVIPFree.setVisibility(View.GONE);
            BizHelper.setCourseVideoMaxLevel(holder.tvVideoMaxLevel, item.getVideoMaxLevel(),
                    getItemViewType(position) == ITEM_TYPE_GRID ?
                            R.drawable.bg_course_status_4k_sign_grid : R.drawable.bg_course_status_4k_sign_linear,
                    getItemViewType(position) == ITEM_TYPE_GRID ?
                            R.drawable.bg_course_status_2k_sign_grid : R.drawable.bg_course_status_2k_sign_linear);
        }

        setCertificateView(holder, item);

        onBindView(holder, item);

        setHitNum(holder, item);
    }

    /**
     * Protected so a subclass can replace how the certificate badge is shown; the default shows it
     * only when hasCertificate is true.
     */
    protected void setCertificateView(ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        holder.tvCertificateIcon.setVisibility(item.hasCertificate ? View.VISIBLE : View.GONE);
    }

    /**
     * Called only for items whose vipLevelId is above zero, so on that path the badge ends up
     * visible.
     */
    private void setVipFreeView(ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        holder.tvVIPFree.setVisibility(item.vipLevelId > 0 ? View.VISIBLE : View.GONE);
    }

    private void setHitNum(ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean item) {
        //展示顺序：随机浏览数 > 学习人数

        if (mSchoolService.isShowCourseStudentHitNum()) {//展示课程随机浏览数
            holder.tvHitNum.setText(String.format("%s人浏览", item.hitNum));
        } else if (mSchoolService.isShowCourseStudentNum()){// 学习人数显示
            holder.tvHitNum.setText(String.format("%s人在学", item.studentNum));
        } else {//什么都不显示
            holder.tvHitNum.setVisibility(View.GONE);
        }

    }

    private void adjustImageSize(ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();

        if (getItemViewType(position) == ITEM_TYPE_GRID) {
            int width = (screenW - ConvertUtils.dp2px(64)) / 2;
            int height = width * 9 / 16;
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            int width = layoutParams.width;
            int height = width * 9 / 16;
            layoutParams.width = width;
            layoutParams.height = height;
        }

        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    /**
     * Holds every view that either layout family may contain, looked up once per inflated row.
     * Each id that a bind step touches must exist in the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout findCardView;
        public ImageView coverView;
        public TextView tvName;
        public TextView tvPlaneName;
        public TextView priceView;
        public TextView unitView;
        public TextView tvHitNum;

        public LinearLayout llCourseLiveStatus;
        public LottieAnimationView lavCourseLiveIcon;
        public ImageView ivLivePoint;
        public TextView tvLiveStatus;
        public TextView tvSales;
        public TextView tvCertificateIcon;
        public View flImgContainer;
        public TextView tvVideoMaxLevel;
        public TextView tvVIPFree;

        public ViewHolder(View itemView) {
            super(itemView);
            flImgContainer = itemView.findViewById(R.id.flImgContainer);
            findCardView = (LinearLayout) itemView.findViewById(R.id.llayout_find_card_layout);
            coverView = (ImageView) itemView.findViewById(R.id.card_cover);
            tvVideoMaxLevel = itemView.findViewById(R.id.tv_video_max_level);
            tvName = (TextView) itemView.findViewById(R.id.card_title);
            tvPlaneName = (TextView) itemView.findViewById(R.id.tv_plane_name);
            priceView = (TextView) itemView.findViewById(R.id.card_price);
            unitView = (TextView) itemView.findViewById(R.id.card_unit);
            tvCertificateIcon = itemView.findViewById(R.id.tv_certificateIcon);
            llCourseLiveStatus = itemView.findViewById(R.id.ll_course_live_status);
            lavCourseLiveIcon = (LottieAnimationView) itemView.findViewById(R.id.lav_course_live_icon);
            ivLivePoint = itemView.findViewById(R.id.iv_live_point);
            tvLiveStatus = itemView.findViewById(R.id.tv_live_status);
            tvSales = itemView.findViewById(R.id.tv_sales);
            tvVIPFree = itemView.findViewById(R.id.tv_vip_free);
            tvHitNum = itemView.findViewById(R.id.tv_hit_num);
        }
    }

    /**
     * Empties the current block's item list in place; with no block set it clears a throwaway list
     * and has no effect.
     */
    public void clear() {
        getListData().clear();
    }

    /**
     * Replaces the block and redraws all rows. The rows then read the block's own items list, not
     * a copy.
     */
    public void setData(DiscoverItemRes.CourseClassroom course) {
        mCourse = course;
        notifyDataSetChanged();
    }

    private List<DiscoverItemRes.CourseClassroom.ItemsBean> getListData() {
        return mCourse != null ? mCourse.items : new ArrayList<>();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the block's items.
     */
    public DiscoverItemRes.CourseClassroom.ItemsBean getItem(int i) {
        return getListData().get(i);
    }

    @Override
    public int getItemCount() {
        return getListData().size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 子类绘制item
     */
    public abstract void onBindView(BaseDiscoverCourseClassroomItemAdapter.ViewHolder holder, DiscoverItemRes.CourseClassroom.ItemsBean item);
}
