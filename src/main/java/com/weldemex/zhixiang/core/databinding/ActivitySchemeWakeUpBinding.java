/*
 * Wraps the activity_scheme_wake_up layout, whose root LinearLayout is the only view it exposes.
 * There are no child lookups, so bind cannot fail with a missing-id error. inflate builds the
 * tree, optionally attaches it to a parent, and returns bind's result.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivitySchemeWakeUpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivitySchemeWakeUpBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySchemeWakeUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySchemeWakeUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scheme_wake_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySchemeWakeUpBinding bind(@NonNull View rootView) {
        // Checks for null despite the @NonNull annotation and fails fast with the message rootView
        // instead of failing at a later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivitySchemeWakeUpBinding((LinearLayout) rootView);
    }
}
