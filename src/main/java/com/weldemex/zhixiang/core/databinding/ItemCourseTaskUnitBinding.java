/*
 * Wraps the item_course_task_unit layout, whose root is the unit title TextView itself, so
 * rootView and tvUnitTitle point to one view.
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

public final class ItemCourseTaskUnitBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvUnitTitle;

    private ItemCourseTaskUnitBinding(@NonNull TextView rootView, @NonNull TextView tvUnitTitle) {
        this.rootView = rootView;
        this.tvUnitTitle = tvUnitTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTaskUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching by hand keeps the view passed to bind
        // as the TextView root, not the parent.
        View root = inflater.inflate(R.layout.item_course_task_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskUnitBinding bind(@NonNull View rootView) {
        // No child lookups follow, so this null check is the sole validation. The casts throw
        // ClassCastException if the root is another view type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvUnitTitle = (TextView) rootView;

        return new ItemCourseTaskUnitBinding((TextView) rootView, tvUnitTitle);
    }
}
