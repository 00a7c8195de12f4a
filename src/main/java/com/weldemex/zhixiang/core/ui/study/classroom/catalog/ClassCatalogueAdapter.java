/*
 * Binds each course of a classroom to a row, with a tap listener that reports the row's position.
 * The membership is fixed when the adapter is built, so a change needs a new adapter.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.catalog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.ItemClassroomCatalogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of a classroom: cover, course set title, plan title, and a live mark for a course
 * that is live now. The study state shows for members.
 */
public class ClassCatalogueAdapter extends RecyclerView.Adapter<ClassCatalogueAdapter.ViewHolder> {

    private final List<CourseProject> mCourseList;
    private final boolean mIsMember;
    private OnItemClickListener mOnItemClickListener;

    public ClassCatalogueAdapter(List<CourseProject> courseList, boolean isMember) {
        // Keeps the caller's list itself, not a copy, so later changes to it show after a rebind;
        // null becomes an empty list.
        mCourseList = courseList == null ? new ArrayList<>() : courseList;
        mIsMember = isMember;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemClassroomCatalogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseProject course = mCourseList.get(position);
        ItemClassroomCatalogBinding binding = holder.binding;
        // Falls back to the flat course set title when the nested course set is missing.
        String courseSetTitle = course.courseSet != null ? course.courseSet.title : course.courseSetTitle;
        binding.tvTitle.setText(courseSetTitle);
        binding.tvCourseSetName.setText(course.getTitle());
        Glide.with(binding.ivPic).load(course.getCoverUrl()).into(binding.ivPic);
        // Either "living" or "live" counts as live now; any other value, or null, hides the mark.
        boolean live = StringUtils.equals("living", course.getLiveStatus()) || StringUtils.equals("live", course.getLiveStatus());
        binding.layoutLive.setVisibility(live ? View.VISIBLE : View.GONE);
        // The level tag is always hidden in this list.
        binding.tvVideoMaxLevel.setVisibility(View.GONE);
        // The study label shows only for members, always with the same text.
        binding.tvStudyState.setVisibility(mIsMember ? View.VISIBLE : View.GONE);
        binding.tvStudyState.setText(R.string.screens_classroom_course_learn);
        binding.rlayoutItem.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens, not when the row is bound, because
                // the row can move.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCourseList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemClassroomCatalogBinding binding;

        ViewHolder(ItemClassroomCatalogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
