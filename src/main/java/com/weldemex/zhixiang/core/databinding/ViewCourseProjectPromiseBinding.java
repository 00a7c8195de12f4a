/*
 * Binds view_course_project_promise, a LinearLayout whose single required child is the tv_promise
 * TextView, into a holder that exposes that child. Inflating goes through bind, which fails fast
 * with a NullPointerException naming the missing id rather than returning a holder with a null
 * field.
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

public final class ViewCourseProjectPromiseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPromise;

    private ViewCourseProjectPromiseBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvPromise) {
        this.rootView = rootView;
        this.tvPromise = tvPromise;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCourseProjectPromiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCourseProjectPromiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag below handles attachment, not the inflater, though the inflater still uses the
        // parent for layout params.
        View root = inflater.inflate(R.layout.view_course_project_promise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCourseProjectPromiseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_promise;
            TextView tvPromise = rootView.findViewById(id);
            if (tvPromise == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new ViewCourseProjectPromiseBinding((LinearLayout) rootView, tvPromise);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
