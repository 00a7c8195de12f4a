/*
 * Binds the item_course_task_sticky_header layout: a LinearLayout root, also exposed as
 * llUnitRoot, and its unit title TextView. With a single child lookup, bind checks it directly
 * instead of using a labeled block, and throws a NullPointerException naming the ID if it is
 * absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemCourseTaskStickyHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llUnitRoot;

    @NonNull
    public final TextView tvUnitTitle;

    private ItemCourseTaskStickyHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llUnitRoot, @NonNull TextView tvUnitTitle) {
        this.rootView = rootView;
        this.llUnitRoot = llUnitRoot;
        this.tvUnitTitle = tvUnitTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTaskStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that bind gets the layout root. It is added
        // to parent only on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_course_task_sticky_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskStickyHeaderBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before the title check runs.
        LinearLayout llUnitRoot = (LinearLayout) rootView;

        int id = R.id.tv_unit_title;
        TextView tvUnitTitle = rootView.findViewById(id);
        // A missing title is reported by the resource name of R.id.tv_unit_title, the only ID this
        // binder checks.
        if (tvUnitTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemCourseTaskStickyHeaderBinding((LinearLayout) rootView, llUnitRoot, tvUnitTitle);
    }
}
