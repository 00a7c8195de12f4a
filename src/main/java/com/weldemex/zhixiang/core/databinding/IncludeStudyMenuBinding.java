/*
 * Wraps the include_study_menu layout, whose only referenced view is its StudyMenuView root; no
 * child views are looked up. inflate creates the tree, and bind checks it for null and casts it,
 * so getRoot returns the menu view with its concrete type.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.widget.StudyMenuView;

public final class IncludeStudyMenuBinding implements ViewBinding {

    @NonNull
    private final StudyMenuView rootView;

    private IncludeStudyMenuBinding(@NonNull StudyMenuView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public StudyMenuView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeStudyMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeStudyMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_study_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeStudyMenuBinding bind(@NonNull View rootView) {
        // Checked explicitly because no findViewById call runs here that would fail first on a
        // null root; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a StudyMenuView throws ClassCastException here.
        return new IncludeStudyMenuBinding((StudyMenuView) rootView);
    }
}
