/*
 * Binds the item_course_task_unit_gamma layout: a LinearLayout root, also exposed as llUnitRoot,
 * and one title TextView. Its bind follows the same steps as ItemCourseTaskStickyHeaderBinding and
 * looks up the same tv_unit_title ID, throwing with that ID's name if the view is absent.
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

public final class ItemCourseTaskUnitGammaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llUnitRoot;

    @NonNull
    public final TextView tvUnitTitle;

    private ItemCourseTaskUnitGammaBinding(@NonNull LinearLayout rootView,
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
    public static ItemCourseTaskUnitGammaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskUnitGammaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout root reaches bind. It is added to parent only
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_course_task_unit_gamma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskUnitGammaBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root of another type fails with ClassCastException
        // before the title is checked.
        LinearLayout llUnitRoot = (LinearLayout) rootView;

        int id = R.id.tv_unit_title;
        TextView tvUnitTitle = rootView.findViewById(id);
        // Only this one ID is checked, so the message always names R.id.tv_unit_title's resource
        // name.
        if (tvUnitTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemCourseTaskUnitGammaBinding((LinearLayout) rootView, llUnitRoot, tvUnitTitle);
    }
}
