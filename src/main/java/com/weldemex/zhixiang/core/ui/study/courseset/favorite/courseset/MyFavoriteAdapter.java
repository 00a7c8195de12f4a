/*
 * Backs the favorites list with its own copy of the rows in mList. setData replaces the whole list
 * and redraws it, removeItem drops one row with an item-removal notice, and getItem lets the menu
 * listener turn the position it gets back into a Study. Each bind fills in the title, price and
 * cover, hides the card's extra badges and sets two click handlers. The row opens the goods page
 * when the study has a goods id, and the course set page otherwise; the menu icon passes the row's
 * current position to the listener.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.courseset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.databinding.ItemMyCollectBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favorite courses: cover, title and price. Tapping a row opens the course; the menu
 * icon reports the row to the listener (cancel favorite, share).
 */
public class MyFavoriteAdapter extends RecyclerView.Adapter<MyFavoriteAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * setData copies the elements into this list, so later changes to the caller's list do not
     * reach the adapter.
     */
    private final List<Study> mList = new ArrayList<>();
    private OnFavoriteItemClickListener mOnFavoriteItemClickListener;

    public MyFavoriteAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list clears the rows.
     */
    public void setData(List<Study> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public Study getItem(int position) {
        // No bounds check: a position outside the list throws.
        return mList.get(position);
    }

    /**
     * Out-of-range positions are ignored; notifyItemRemoved animates only this row, and the rows
     * after it each move up one position.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnFavoriteItemClickListener(OnFavoriteItemClickListener listener) {
        mOnFavoriteItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMyCollectBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Study study = mList.get(position);
        holder.binding.cardTitle.setText(study.title);
        holder.binding.cardPrice.setText(study.minCoursePrice2 == null ? "" : study.minCoursePrice2.getPriceWithUnit());
        // Hidden on every bind, because a recycled view keeps whatever visibility it was last
        // given.
        holder.binding.cardUnit.setVisibility(View.GONE);
        holder.binding.lvDiscount.setVisibility(View.GONE);
        holder.binding.tvLive.setVisibility(View.GONE);
        holder.binding.tvPlaneName.setVisibility(View.GONE);
        holder.binding.tvVipFree.setVisibility(View.GONE);
        holder.binding.tvVideoMaxLevel.setVisibility(View.GONE);
        // A study without a cover loads null, leaving the image to the request options' handling
        // of a missing source.
        GlideApp.with(mContext)
                .load(study.cover == null ? null : study.cover.middle)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.binding.cardCover);
        holder.binding.llayoutFavoriteContent.setOnClickListener(v -> {
            // A goodsId of 0 means the study has no goods page, so the course set is opened by its
            // id.
            if (study.goodsId != 0) {
                GoodsActivity.launch(mContext, study.goodsId, 0);
            } else {
                CourseSetActivity.launch(mContext, study.id);
            }
        });
        holder.binding.ivMenu.setOnClickListener(v -> {
            if (mOnFavoriteItemClickListener != null) {
                // getAdapterPosition is read at click time rather than the bound position, so
                // after removals the listener still gets the row's current index; it is -1
                // (NO_POSITION) while a layout update is pending.
                mOnFavoriteItemClickListener.onMenuClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnFavoriteItemClickListener {
        void onMenuClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMyCollectBinding binding;

        ViewHolder(ItemMyCollectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
