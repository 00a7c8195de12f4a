/*
 * Binds view_empty_course_cache, a LinearLayout root with an ImageView and a TextView, into a
 * holder that also exposes the root as llEmpty. bind looks up the image first, then casts the
 * root, then looks up the text, so the kind of failure depends on where the tree breaks.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ViewEmptyCourseCacheBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCourseTaskBlockEmpty;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final TextView tvEmpty;

    private ViewEmptyCourseCacheBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCourseTaskBlockEmpty, @NonNull LinearLayout llEmpty,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.ivCourseTaskBlockEmpty = ivCourseTaskBlockEmpty;
        this.llEmpty = llEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyCourseCacheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyCourseCacheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_empty_course_cache, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyCourseCacheBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_course_task_block_empty;
            ImageView ivCourseTaskBlockEmpty = rootView.findViewById(id);
            if (ivCourseTaskBlockEmpty == null) {
                break missingId;
            }

            // This cast sits between the two lookups. A tree missing iv_course_task_block_empty
            // reports that id, while a found image under a root that is not a LinearLayout throws
            // ClassCastException before tv_empty is checked.
            LinearLayout llEmpty = (LinearLayout) rootView;

            // id is reassigned only now, so the error path names tv_empty only when the image was
            // found and the cast succeeded.
            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new ViewEmptyCourseCacheBinding((LinearLayout) rootView, ivCourseTaskBlockEmpty,
                    llEmpty, tvEmpty);
        }
        // Reached only through a break; the successful path returns inside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
