/*
 * Binds the activity_open_course_list layout, whose root is a LinearLayout, to an ImageView, a
 * RecyclerView and a divider view. inflate loads the layout and passes the root to bind. bind
 * checks each of the three ids in order and either returns the holder or throws an exception
 * naming the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityOpenCourseListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final View toolBarDivider;

    /**
     * Only bind calls this, once all three views are known to be non-null.
     */
    private ActivityOpenCourseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
            @NonNull RecyclerView rvContent, @NonNull View toolBarDivider) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.rvContent = rvContent;
        this.toolBarDivider = toolBarDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_open_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenCourseListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A break leaves id set to the view that failed. For example, a missing rv_content stops
        // the block with id equal to R.id.rv_content, and toolBarDivider is never looked up.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.toolBarDivider;
            View toolBarDivider = rootView.findViewById(id);
            if (toolBarDivider == null) {
                break missingId;
            }

            // The cast to LinearLayout runs after all lookups, so it throws ClassCastException
            // only when every view exists but the root has another type.
            return new ActivityOpenCourseListBinding((LinearLayout) rootView, ivCover, rvContent,
                    toolBarDivider);
        }
        // Reports the first missing view by resource name rather than by its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
