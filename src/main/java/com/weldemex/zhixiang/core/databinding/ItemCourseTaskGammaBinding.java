/*
 * Holds references to the views of the item_course_task_gamma layout; its ConstraintLayout root
 * also serves as llCourseItemRoot. Both inflate methods inflate without attaching, add the root to
 * a parent when asked, and pass it to bind. bind looks up ten child views by ID in declaration
 * order and builds the holder only after all are found. The first absent ID ends the lookups and
 * is reported in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemCourseTaskGammaBinding implements ViewBinding {
    /**
     * The same object as llCourseItemRoot; it is exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRightMenu;

    @NonNull
    public final LinearLayout clTaskInfo;

    @NonNull
    public final ImageView evTaskStatus;

    @NonNull
    public final ESNewIconView evTaskType;

    @NonNull
    public final ConstraintLayout llCourseItemRoot;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final TextView tvOptional;

    @NonNull
    public final TextView tvTaskDuration;

    @NonNull
    public final TextView tvTaskIsFree;

    @NonNull
    public final TextView tvTaskName;

    @NonNull
    public final TextView tvVideoMaxLevel;

    private ItemCourseTaskGammaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRightMenu, @NonNull LinearLayout clTaskInfo,
            @NonNull ImageView evTaskStatus, @NonNull ESNewIconView evTaskType,
            @NonNull ConstraintLayout llCourseItemRoot, @NonNull TextView tvLiveStatus,
            @NonNull TextView tvOptional, @NonNull TextView tvTaskDuration,
            @NonNull TextView tvTaskIsFree, @NonNull TextView tvTaskName,
            @NonNull TextView tvVideoMaxLevel) {
        this.rootView = rootView;
        this.clRightMenu = clRightMenu;
        this.clTaskInfo = clTaskInfo;
        this.evTaskStatus = evTaskStatus;
        this.evTaskType = evTaskType;
        this.llCourseItemRoot = llCourseItemRoot;
        this.tvLiveStatus = tvLiveStatus;
        this.tvOptional = tvOptional;
        this.tvTaskDuration = tvTaskDuration;
        this.tvTaskIsFree = tvTaskIsFree;
        this.tvTaskName = tvTaskName;
        this.tvVideoMaxLevel = tvVideoMaxLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTaskGammaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTaskGammaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is added to parent afterwards, and
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_course_task_gamma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskGammaBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failed ID for the message
        // below. If tvOptional is absent, id is R.id.tvOptional and the four lookups after it are
        // skipped.
        missingId: {
            id = R.id.clRightMenu;
            // findViewById is generic, so the cast to the declared type happens on each
            // assignment. A view of another type under an ID throws ClassCastException here rather
            // than the missing-ID exception.
            ConstraintLayout clRightMenu = rootView.findViewById(id);
            if (clRightMenu == null) {
                break missingId;
            }

            id = R.id.cl_task_info;
            LinearLayout clTaskInfo = rootView.findViewById(id);
            if (clTaskInfo == null) {
                break missingId;
            }

            id = R.id.ev_task_status;
            ImageView evTaskStatus = rootView.findViewById(id);
            if (evTaskStatus == null) {
                break missingId;
            }

            id = R.id.ev_task_type;
            ESNewIconView evTaskType = rootView.findViewById(id);
            if (evTaskType == null) {
                break missingId;
            }

            // The root fills this field without a lookup, and id is not reassigned, so a later
            // failure still reports its own ID. The cast fails if the root is not a
            // ConstraintLayout.
            ConstraintLayout llCourseItemRoot = (ConstraintLayout) rootView;

            id = R.id.tv_live_status;
            TextView tvLiveStatus = rootView.findViewById(id);
            if (tvLiveStatus == null) {
                break missingId;
            }

            id = R.id.tvOptional;
            TextView tvOptional = rootView.findViewById(id);
            if (tvOptional == null) {
                break missingId;
            }

            id = R.id.tv_task_duration;
            TextView tvTaskDuration = rootView.findViewById(id);
            if (tvTaskDuration == null) {
                break missingId;
            }

            id = R.id.tv_task_is_free;
            TextView tvTaskIsFree = rootView.findViewById(id);
            if (tvTaskIsFree == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            TextView tvTaskName = rootView.findViewById(id);
            if (tvTaskName == null) {
                break missingId;
            }

            id = R.id.tv_video_max_level;
            TextView tvVideoMaxLevel = rootView.findViewById(id);
            if (tvVideoMaxLevel == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views, so every field of the
            // holder is set.
            return new ItemCourseTaskGammaBinding((ConstraintLayout) rootView, clRightMenu, clTaskInfo,
                    evTaskStatus, evTaskType, llCourseItemRoot, tvLiveStatus, tvOptional,
                    tvTaskDuration, tvTaskIsFree, tvTaskName, tvVideoMaxLevel);
        }
        // Converts the failed numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
