/*
 * Wraps the item_course_task_lesson layout, whose root is the lesson title TextView itself, so
 * rootView and tvLessonTitle hold the same view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemCourseTaskLessonBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvLessonTitle;

    private ItemCourseTaskLessonBinding(@NonNull TextView rootView, @NonNull TextView tvLessonTitle) {
        this.rootView = rootView;
        this.tvLessonTitle = tvLessonTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTaskLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies only layout params. Attaching by hand keeps the returned view as the
        // TextView root rather than the parent.
        View root = inflater.inflate(R.layout.item_course_task_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskLessonBinding bind(@NonNull View rootView) {
        // With no child IDs to resolve, this null check is the only validation. The casts below
        // throw ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvLessonTitle = (TextView) rootView;

        return new ItemCourseTaskLessonBinding((TextView) rootView, tvLessonTitle);
    }
}
