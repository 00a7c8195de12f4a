/*
 * Wraps an inflated study_live_one_week_view layout whose root is itself a StudyLiveOneWeekView,
 * and exposes that root as the only view it holds. inflate builds the layout and passes its root
 * to bind, which null-checks the view and casts it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.widget.StudyLiveOneWeekView;

public final class StudyLiveOneWeekViewBinding implements ViewBinding {
    private final StudyLiveOneWeekView rootView;

    private StudyLiveOneWeekViewBinding(@NonNull StudyLiveOneWeekView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public StudyLiveOneWeekView getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyLiveOneWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyLiveOneWeekViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than parent,
        // which bind can then cast. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.study_live_one_week_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyLiveOneWeekViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a StudyLiveOneWeekView. No child lookups
        // are done because the root is the only view this binding keeps.
        return new StudyLiveOneWeekViewBinding((StudyLiveOneWeekView) rootView);
    }
}
