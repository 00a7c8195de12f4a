/*
 * Holds typed references to the views of the include_study_today_live layout, whose root is a
 * StudyTodayLiveView. Both inflate overloads lead into bind. bind looks up each required child by
 * ID and throws if one is absent, so a returned instance has every field set. The root view can be
 * reached two ways: through getRoot and through the todayLiveView field.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.widget.StudyTodayLiveView;

public final class IncludeStudyTodayLiveBinding implements ViewBinding {
    @NonNull
    private final StudyTodayLiveView rootView;

    @NonNull
    public final LinearLayout llMoreLive;

    @NonNull
    public final RecyclerView rvLive;

    @NonNull
    public final StudyTodayLiveView todayLiveView;

    private IncludeStudyTodayLiveBinding(@NonNull StudyTodayLiveView rootView,
            @NonNull LinearLayout llMoreLive, @NonNull RecyclerView rvLive,
            @NonNull StudyTodayLiveView todayLiveView) {
        this.rootView = rootView;
        this.llMoreLive = llMoreLive;
        this.rvLive = rvLive;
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
        // The parent is passed only so the root's layout parameters are resolved against it.
        // Attaching is done by hand below, so attachToParent true with a null parent fails in
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.include_study_today_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeStudyTodayLiveBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last ID looked up, so when a lookup returns null the break leaves id
        // pointing at the missing view. For example, if rvLive is absent, the exception names the
        // rvLive resource.
        missingId: {
            id = R.id.llMoreLive;
            LinearLayout llMoreLive = rootView.findViewById(id);
            if (llMoreLive == null) {
                break missingId;
            }

            id = R.id.rvLive;
            RecyclerView rvLive = rootView.findViewById(id);
            if (rvLive == null) {
                break missingId;
            }

            // The root itself serves as todayLiveView, and a root that is not a StudyTodayLiveView
            // throws ClassCastException here.
            StudyTodayLiveView todayLiveView = (StudyTodayLiveView) rootView;

            return new IncludeStudyTodayLiveBinding((StudyTodayLiveView) rootView, llMoreLive,
                    rvLive, todayLiveView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
