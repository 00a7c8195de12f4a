/*
 * Shows a growing list of reviews as rows. addDatas appends a page to the end of the held list and
 * announces only the inserted range, clearData empties it, and each bind reads one review by its
 * position. The list lives only in this adapter: callers pass pages in and have no getter to read
 * them back. Each holder keeps one inflated binding, so a row's views are found once and reused on
 * every bind.
 */
package com.weldemex.zhixiang.core.ui.study.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.ItemCourseProjectRateBinding;
import com.weldemex.zhixiang.core.module.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Review rows of a course, classroom or item bank: avatar, name, stars, time and text. Pages are
 * appended with addDatas.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Review> mReviews = new ArrayList<>();

    public ReviewAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null page is ignored. Notifying from the old size leaves existing rows in place: with 10
     * rows held and a page of 5, rows 10 to 14 are inserted. An empty page notifies a range of
     * zero.
     */
    public void addDatas(List<Review> reviews) {
        if (reviews != null) {
            int start = mReviews.size();
            mReviews.addAll(reviews);
            notifyItemRangeInserted(start, reviews.size());
        }
    }

    public void clearData() {
        mReviews.clear();
        // Every row is gone, so a full redraw is announced rather than a removed range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCourseProjectRateBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Review review = mReviews.get(position);
        // A review without a user gets an empty name here and a null avatar address below.
        holder.binding.tvUserName.setText(review.user == null ? "" : review.user.nickname);
        holder.binding.tvRateContent.setText(review.content);
        holder.binding.tvThreadCreateTime.setText(review.getShowTime());
        // The rating is cut to a whole number before drawing, so 4.5 shows as four stars.
        holder.binding.rbRating.setRating((int) review.rating);
        GlideApp.with(mContext)
                .load(review.user == null ? null : review.user.getAvatar())
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.binding.civUserAvatar);
    }

    @Override
    public int getItemCount() {
        return mReviews.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemCourseProjectRateBinding binding;

        ViewHolder(ItemCourseProjectRateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
