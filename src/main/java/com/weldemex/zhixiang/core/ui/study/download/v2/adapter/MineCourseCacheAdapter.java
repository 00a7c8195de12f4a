/*
 * Lists the user's cached items as cards showing cover, title, byte size and description. A
 * CacheClassRoomBean item shows a type badge and, when tapped, opens MineCourseCacheActivity with
 * its nested course list. Any other item opens CourseCacheManagerActivity for its id. The whole
 * list is replaced through setDataList.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.download.CacheClassRoomBean;
import com.weldemex.zhixiang.core.bean.study.download.CacheCourseBean;
import com.weldemex.zhixiang.core.bean.study.download.CacheListBean;
import com.weldemex.zhixiang.core.ui.study.download.v2.CourseCacheManagerActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.MineCourseCacheActivity;
import com.weldemex.zhixiang.core.util.ConvertUtilsEx;

import java.util.ArrayList;
import java.util.List;

public class MineCourseCacheAdapter extends RecyclerView.Adapter<MineCourseCacheAdapter.MineCacheViewHolder> {
    private Context mContext;
    private List<CacheCourseBean> dataList = new ArrayList<>();

    public MineCourseCacheAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<CacheCourseBean> dataList) {
        // Stores the caller's list by reference and redraws all rows.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MineCacheViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_cache_course, parent, false);
        return new MineCacheViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MineCacheViewHolder holder, int position) {
        CacheListBean cacheListBean = getItem(position);
        // Glide loads the cover asynchronously into the recycled image view.
        GlideApp.with(mContext)
                .load(cacheListBean.cover)
                .into(holder.ivCover);
        holder.tvTitle.setText(cacheListBean.title);
        // The badge is set both ways on every bind so recycled views never keep a stale state.
        if (cacheListBean instanceof CacheClassRoomBean) {
            holder.tvType.setVisibility(View.VISIBLE);
        } else {
            holder.tvType.setVisibility(View.GONE);
        }
        // Turns the raw byte count into display text through ConvertUtilsEx.
        holder.tvSize.setText(ConvertUtilsEx.convertFromBytes(cacheListBean.cacheSize));
        holder.tvDes.setText(cacheListBean.getDes());
        // A new listener on each bind captures the bean bound now, so a tap acts on the item
        // currently shown.
        holder.itemView.setOnClickListener(v -> {
            if (cacheListBean instanceof CacheClassRoomBean) {
                MineCourseCacheActivity.toActivity(mContext, ((CacheClassRoomBean) cacheListBean).cacheCourseBeanList);
            } else {
                CourseCacheManagerActivity.toActivity(mContext, cacheListBean.id, true);
            }
        });
    }

    /**
     * No bounds check; the position must lie within dataList.
     */
    public CacheListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Caches the card's views, looked up once per inflated row.
     */
    class MineCacheViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCover;
        TextView tvTitle;
        TextView tvSize;
        TextView tvDes;
        TextView tvType;

        public MineCacheViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSize = itemView.findViewById(R.id.tvSize);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvType = itemView.findViewById(R.id.tvType);
        }
    }
}
