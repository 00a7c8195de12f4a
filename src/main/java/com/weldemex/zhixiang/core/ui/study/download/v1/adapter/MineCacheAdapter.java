/*
 * Lists cached courses and class rooms in a RecyclerView, with a single empty-state row when there
 * is nothing to show. Each row shows cover, title, size and description. A tap opens either the
 * class room's course list or the course's cache manager, chosen by the bean's type. setDataList
 * replaces the whole list at once.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.download.CacheClassRoomBean;
import com.weldemex.zhixiang.core.bean.study.download.CacheListBean;
import com.weldemex.zhixiang.core.ui.study.download.v2.CourseCacheManagerActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.MineCourseCacheActivity;
import com.weldemex.zhixiang.core.ui.widget.EmptyViewHolder;
import com.weldemex.zhixiang.core.util.ConvertUtilsEx;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的缓存 adapter
 */
public class MineCacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CacheListBean> dataList = new ArrayList<>();
    /**
     * -1 keeps the empty row apart from type 0, which super.getItemViewType returns for real rows.
     */
    private int VIEW_TYPE_EMPTY = -1;

    public MineCacheAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference, and a list that CollectionUtils reports empty switches
     * the adapter to the single empty row.
     */
    public void setDataList(List<CacheListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty so the empty-state view has a slot, for example 0 items gives
        // a count of 1 and 3 items gives 3.
        return CollectionUtils.isEmpty(dataList) ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(dataList)) {
            return VIEW_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_visible, parent, false);
            holder = new EmptyViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_cache_course, parent, false);
            holder = new MineCacheViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has no data to bind.
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        MineCacheViewHolder viewHolder = (MineCacheViewHolder) holder;
        CacheListBean cacheListBean = getItem(position);

        // Every field is bound again on each call, so both visibility branches below are needed to
        // undo state left on a recycled row.
        GlideApp.with(mContext).load(cacheListBean.cover).into(viewHolder.ivCover);
        viewHolder.tvTitle.setText(cacheListBean.title);

        // classRoom 课程时才显示
        if (cacheListBean instanceof CacheClassRoomBean) {
            viewHolder.tvType.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvType.setVisibility(View.GONE);
        }
        // 大小为 0 隐藏
        viewHolder.tvSize.setVisibility(cacheListBean.cacheSize != 0 ? View.VISIBLE : View.GONE);
        // The size text is still set when the size is 0, even though the view is hidden then.
        viewHolder.tvSize.setText(ConvertUtilsEx.convertFromBytes(cacheListBean.cacheSize));
        viewHolder.tvDes.setText(cacheListBean.getDes());
        // 章节列表
        viewHolder.itemView.setOnClickListener(view -> {
            // Type 2 marks a class room, and the bean is then cast to CacheClassRoomBean, so any
            // bean with that type must be that subclass. Other types open the course cache manager
            // with the bean's id and true.
            if (cacheListBean.type == 2) {
                //班级
                MineCourseCacheActivity.toActivity(mContext, ((CacheClassRoomBean) cacheListBean).cacheCourseBeanList);
            } else {
                //课程
                CourseCacheManagerActivity.toActivity(mContext, cacheListBean.id, true);
            }
        });
    }

    /**
     * There is no bounds check here; onBindViewHolder calls this only for real rows because it
     * returns early for the empty holder.
     */
    public CacheListBean getItem(int position) {
        return dataList.get(position);
    }

    class MineCacheViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCover;
        TextView tvTitle;
        TextView tvSize;
        TextView tvDes;
        TextView tvType;

        public MineCacheViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvType = itemView.findViewById(R.id.tvType);
        }
    }
}
