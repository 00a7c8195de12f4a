/*
 * Wraps the item_course_task_chapter layout, whose root is itself the chapter title TextView, so
 * rootView and tvChapterTitle refer to the same view.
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

public final class ItemCourseTaskChapterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvChapterTitle;

    private ItemCourseTaskChapterBinding(@NonNull TextView rootView, @NonNull TextView tvChapterTitle) {
        this.rootView = rootView;
        this.tvChapterTitle = tvChapterTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTaskChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below so the view passed to
        // bind is the TextView root, not the parent.
        View root = inflater.inflate(R.layout.item_course_task_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskChapterBinding bind(@NonNull View rootView) {
        // There are no child IDs to check, so this null check on the root is the only validation
        // before the casts. The casts throw ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvChapterTitle = (TextView) rootView;

        return new ItemCourseTaskChapterBinding((TextView) rootView, tvChapterTitle);
    }
}
