/*
 * Shows a VIP level's benefits as one RecyclerView list that mixes header rows and entry rows,
 * with each row's type read from its item's getType. Header rows show a course or classroom title,
 * optionally formatted with a count, plus a more link. Entry rows show a cover, a title and, for
 * courses only, a subtitle. Clicks go to an optional VIPItemClickListener: the more link passes
 * the header's type, and an entry row passes its item.
 */
package com.weldemex.kuozhi.core.ui.vip.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.plugin.VIPAdapterItemEntity;
import com.weldemex.kuozhi.core.module.Constants;

import java.util.List;

public class VIPRightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header titles; the four-argument constructor loads variants that are formatted with the
     * matching count in onBindViewHolder.
     */
    private String mCourseHeader;
    private String mClassroomHeader;
    private Context mContext;
    /**
     * Kept by reference, so clear and addItems change the caller's list too.
     */
    private List<VIPAdapterItemEntity> mItems;
    private VIPItemClickListener mVIPItemClickListener;
    /**
     * Counts shown in the headers; both stay 0 with the two-argument constructor.
     */
    private int mCourseNum = 0;
    private int mClassroomNum = 0;


    interface VIPItemClickListener {
        /**
         * Receives TYPE.COURSE_HEADER or TYPE.CLASSROOM_HEADER for the header whose more link was
         * tapped.
         */
        void onMoreClick(int type);

        void onItemClick(VIPAdapterItemEntity vipAdapterItemEntity);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;
        TextView tvMore;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_vip_header);
            tvMore = itemView.findViewById(R.id.tv_more);
        }
    }

    static class CourseSetViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvSubtitle;
        LinearLayout llItemVipRoot;

        public CourseSetViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            llItemVipRoot = itemView.findViewById(R.id.ll_item_vip_root);
        }
    }

    public VIPRightsAdapter(Context context, List<VIPAdapterItemEntity> items) {
        this.mItems = items;
        this.mContext = context;
        mCourseHeader = this.mContext.getString(R.string.vip_course_list_header);
        mClassroomHeader = this.mContext.getString(R.string.vip_classroom_list_header);
    }

    public VIPRightsAdapter(Context context, List<VIPAdapterItemEntity> items, int courseNum, int classroomNum) {
        this.mItems = items;
        this.mContext = context;
        mCourseHeader = this.mContext.getString(R.string.vip_course_list_header_with_num);
        mClassroomHeader = this.mContext.getString(R.string.vip_classroom_list_header_with_num);

        this.mCourseNum = courseNum;
        this.mClassroomNum = classroomNum;
    }

    public void setOnClickListener(VIPItemClickListener vipItemClickListener) {
        this.mVIPItemClickListener = vipItemClickListener;
    }

    public VIPAdapterItemEntity getItem(int position) {
        // Returns null for a missing or empty list; any other position must be in range.
        if (mItems == null || mItems.size() == 0) {
            return null;
        }
        return mItems.get(position);
    }

    public void clear() {
        // The list is not redrawn until a later notify, such as the one in addItems.
        mItems.clear();
    }

    public void addItems(List<VIPAdapterItemEntity> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Row type values that items return from getType and that getItemViewType passes straight
     * through.
     */
    public static class TYPE {
        public static final int COURSE_HEADER = 0;
        public static final int COURSE = 1;
        public static final int CLASSROOM_HEADER = 2;
        public static final int CLASSROOM = 3;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {


        // Both header types share one layout; every other type, including COURSE and CLASSROOM,
        // uses the entry layout.
        if (type == TYPE.COURSE_HEADER || type == TYPE.CLASSROOM_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_header, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_course, viewGroup, false);
            return new CourseSetViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

            // Type 0 is COURSE_HEADER, and any other header type gets the classroom title. For
            // example, a course count of 5 is formatted into the course header as the string "5".
            holder.tvHeader.setText(getItemViewType(position) == 0 ? String.format(mCourseHeader, mCourseNum + "") : String.format(mClassroomHeader, mClassroomNum + ""));
            holder.tvMore.setOnClickListener(view -> {
                if (mVIPItemClickListener != null) {
                    mVIPItemClickListener.onMoreClick(getItemViewType(position));
                }
            });

            return;
        }

        VIPAdapterItemEntity item = mItems.get(position);
        CourseSetViewHolder holder = (CourseSetViewHolder) viewHolder;

        GlideApp.with(mContext)
                .load(item.getCover())
                .apply(Constants.IMAGE_VIP_OPTION)
                .into(holder.ivCover);

        holder.tvTitle.setText(item.getTitle());

        // Type 1 is COURSE: only course rows show a subtitle, and other rows hide it with GONE so
        // it takes no space.
        if (getItemViewType(position) == 1) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(item.getSubtitle());
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }

        holder.llItemVipRoot.setOnClickListener(view -> {
            if (mVIPItemClickListener != null) {
                mVIPItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
