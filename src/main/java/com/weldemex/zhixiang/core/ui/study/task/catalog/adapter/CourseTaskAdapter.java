package com.weldemex.zhixiang.core.ui.study.task.catalog.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the course catalogue adapters: holds the catalogue rows (chapters, units, lessons,
 * tasks), the course and whether the user is a member. setData replaces them and redraws.
 */
public abstract class CourseTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mBaseContext;
    protected CourseProject mBaseCourseProject;
    protected List<CourseItemBean> mBaseItems;
    protected boolean isBaseCourseMember;

    public CourseTaskAdapter(Context context, CourseProject courseProject, List<CourseItemBean> items, boolean isCourseMember) {
        mBaseContext = context;
        mBaseCourseProject = courseProject;
        mBaseItems = items == null ? new ArrayList<>() : items;
        isBaseCourseMember = isCourseMember;
    }

    /**
     * Replaces the rows, the course and the membership, and redraws the list.
     */
    public void setData(List<CourseItemBean> items, CourseProject courseProject, boolean isCourseMember) {
        mBaseItems = items == null ? new ArrayList<>() : items;
        mBaseCourseProject = courseProject;
        isBaseCourseMember = isCourseMember;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mBaseItems.size();
    }

    public CourseItemBean getItem(int position) {
        return mBaseItems.get(position);
    }
}
