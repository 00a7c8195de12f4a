/*
 * Wraps the include_study_today_live layout, whose root is a StudyTodayLiveView, and exposes it
 * both through getRoot and as todayLiveView. No ids are looked up, so bind can fail only on a null
 * view or a root of another type.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.widget.StudyTodayLiveView;

public final class IncludeStudyTodayLiveBinding implements ViewBinding {

    @NonNull
    private final StudyTodayLiveView rootView;

    /**
     * Same object as the root, set from the cast in bind rather than by an id lookup.
     */
    @NonNull
    public final StudyTodayLiveView todayLiveView;

    private IncludeStudyTodayLiveBinding(@NonNull StudyTodayLiveView rootView,
                                         @NonNull StudyTodayLiveView todayLiveView) {
        this.rootView = rootView;
        this.todayLiveView = todayLiveView;
    }

    @Override
    @NonNull
    public StudyTodayLiveView getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeStudyTodayLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeStudyTodayLiveBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_study_today_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeStudyTodayLiveBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else here would reject null, so the parameter is checked
        // explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException here if the inflated root is not a StudyTodayLiveView.
        StudyTodayLiveView todayLiveView = (StudyTodayLiveView) rootView;

        return new IncludeStudyTodayLiveBinding((StudyTodayLiveView) rootView, todayLiveView);
    }
}
