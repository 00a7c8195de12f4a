/*
 * Renders a mixed RecyclerView list of VIP rights: header rows for the course and classroom
 * sections, plus content rows for single courses and classrooms. Each row's kind comes from its
 * entity's type. Headers format a string resource with a count, and their "more" link reports that
 * header's type. Content rows show a cover, a title and, for courses only, a subtitle, and they
 * report the clicked entity. The adapter keeps the caller's list object, so clear and addItems
 * change that list. The two constructors choose header strings with or without a count.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VIPAdapterItemEntity;
import com.weldemex.zhixiang.core.module.Constants;

import java.util.List;

public class VIPRightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VIPAdapterItemEntity> mItems;
    private Context mContext;
    private VIPItemClickListener mVIPItemClickListener;
    /**
     * Header format strings; both are replaced in either constructor by string resources.
     */
    private String mCourseHeader = "";
    private String mClassroomHeader = "";
    /**
     * Counts inserted into the headers; they stay zero when the two-argument constructor is used.
     */
    private int mCourseNum;
    private int mClassroomNum;

    public VIPRightsAdapter(Context context, List<VIPAdapterItemEntity> items) {
        mItems = items;
        mContext = context;
        // Plain header strings. onBindViewHolder still passes a count to String.format, which
        // ignores extra arguments.
        this.mCourseHeader = mContext.getString(R.string.vip_course_list_header);
        this.mClassroomHeader = mContext.getString(R.string.vip_classroom_list_header);
    }


    public VIPRightsAdapter(Context context, List<VIPAdapterItemEntity> items, int courseNum,int classroomNum) {
        mItems = items;
        mContext = context;
        // Count-aware header strings, filled with courseNum and classroomNum at bind time.
        this.mCourseHeader = mContext.getString(R.string.vip_course_list_header_with_num);
        this.mClassroomHeader = mContext.getString(R.string.vip_classroom_list_header_with_num);
        this.mCourseNum = courseNum;
        this.mClassroomNum = classroomNum;
    }


    public void setOnClickListener(VIPItemClickListener listener) {
        mVIPItemClickListener = listener;
    }

    /**
     * Empties the same list object that was handed to the constructor.
     */
    public void clear() {
        mItems.clear();
    }

    /**
     * Returns null for a null or empty list. A position outside a non-empty list still throws from
     * List.get.
     */
    public VIPAdapterItemEntity getItem(int position) {
        if (mItems != null && mItems.size() != 0) {
            return mItems.get(position);
        }
        return null;
    }

    /**
     * Appends to the shared list and redraws every row.
     */
    public void addItems(List<VIPAdapterItemEntity> itemList) {
        mItems.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entity's own type value, matched against the TYPE constants.
        return mItems.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Both header types share one layout. Every other type, including COURSE and CLASSROOM,
        // gets the content layout.
        if (viewType == TYPE.COURSE_HEADER || viewType == TYPE.CLASSROOM_HEADER) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_course, parent, false);
            return new CourseSetViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The count is turned into text by concatenation, for example mCourseNum 5 becomes
            // "5", and passed as a String argument to the format.
            headerViewHolder.tvHeader.setText(
                    getItemViewType(position) == TYPE.COURSE_HEADER ?
                            String.format(mCourseHeader, mCourseNum + "") :
                            String.format(mClassroomHeader, mClassroomNum + "") );
            // The lambda captures the bound position and reports that row's header type,
            // COURSE_HEADER or CLASSROOM_HEADER. The listener is looked up at click time, so it
            // can be set after binding.
            headerViewHolder.tvMore.setOnClickListener(view -> {
                if(mVIPItemClickListener != null){
                    mVIPItemClickListener.onMoreClick(getItemViewType(position));
                }
            });
        } else {
            VIPAdapterItemEntity itemEntity = mItems.get(position);
            CourseSetViewHolder viewHolder = (CourseSetViewHolder) holder;
            GlideApp
                    .with(mContext)
                    .load(itemEntity.getCover())
                    .apply(Constants.IMAGE_VIP_OPTION)
                    .into(viewHolder.ivCover);
            viewHolder.tvTitle.setText(itemEntity.getTitle());
            // Only COURSE rows show a subtitle. The GONE branch resets holders recycled from
            // course rows.
            if (getItemViewType(position) == TYPE.COURSE) {
                viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
                viewHolder.tvSubtitle.setText(itemEntity.getSubtitle());
            } else {
                viewHolder.tvSubtitle.setVisibility(View.GONE);
            }

            // The entity captured at bind time is the one reported on click.
            viewHolder.llItemVipRoot.setOnClickListener(view -> {
                if (mVIPItemClickListener != null) {
                    mVIPItemClickListener.onItemClick(itemEntity);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder{

        TextView tvHeader;
        TextView tvMore;


        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_vip_header);
            tvMore = itemView.findViewById(R.id.tv_more);
        }
    }

    static class CourseSetViewHolder extends RecyclerView.ViewHolder{

        ImageView ivCover;
        TextView tvTitle;
        TextView tvSubtitle;
        LinearLayout llItemVipRoot;

        public CourseSetViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            llItemVipRoot = itemView.findViewById(R.id.ll_item_vip_root);
        }
    }

    /**
     * View-type values that entities return from getType; header types 0 and 2 pick the header
     * layout.
     */
    public static class TYPE{
        public final static int COURSE_HEADER = 0;
        public final static int COURSE = 1;
        public final static int CLASSROOM_HEADER = 2;
        public final static int CLASSROOM = 3;
    }

    /**
     * Receives header "more" taps with the header's view type, and content-row taps with the
     * entity.
     */
    interface VIPItemClickListener{
        void onMoreClick(int viewType);
        void onItemClick(VIPAdapterItemEntity entity);
    }
}
