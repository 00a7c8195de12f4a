/*
 * Binds the image view and text view of the item_course_task_block_empty layout, under a
 * RelativeLayout root, for direct access. Both inflate methods end in bind, which finds the two
 * children by ID and throws on the first one that is missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemCourseTaskBlockEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCourseTaskBlockEmpty;

    @NonNull
    public final TextView tvEmpty;

    private ItemCourseTaskBlockEmptyBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCourseTaskBlockEmpty, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivCourseTaskBlockEmpty = ivCourseTaskBlockEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTaskBlockEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskBlockEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that root is the layout's own view, and it
        // is added to parent by hand only when asked; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_course_task_block_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskBlockEmptyBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the ID whose lookup failed. If only the text view is absent, id is
        // R.id.tv_empty and the message below reports that name.
        missingId: {
            id = R.id.iv_course_task_block_empty;
            ImageView ivCourseTaskBlockEmpty = rootView.findViewById(id);
            if (ivCourseTaskBlockEmpty == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // RelativeLayout.
            return new ItemCourseTaskBlockEmptyBinding((RelativeLayout) rootView, ivCourseTaskBlockEmpty, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
