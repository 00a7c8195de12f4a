/*
 * Holds direct references to the views of the item_course_task layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and callers that already have an
 * inflated root can call bind directly. bind looks up each required child by ID in a fixed order
 * and builds the holder only once every lookup succeeds. The first missing ID stops the lookups
 * and throws an exception that names it.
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
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemCourseTaskBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot; it is the same object as
     * rlTaskItemWithLesson.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ESNewIconView evTaskLock;

    @NonNull
    public final ESNewIconView evTaskType;

    @NonNull
    public final ImageView ivTaskStatus;

    @NonNull
    public final RelativeLayout rlTaskItemWithLesson;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final TextView tvTaskDuration;

    @NonNull
    public final TextView tvTaskIsFree;

    @NonNull
    public final TextView tvTaskName;

    private ItemCourseTaskBinding(@NonNull RelativeLayout rootView, @NonNull ESNewIconView evTaskLock,
            @NonNull ESNewIconView evTaskType, @NonNull ImageView ivTaskStatus,
            @NonNull RelativeLayout rlTaskItemWithLesson, @NonNull TextView tvLiveStatus,
            @NonNull TextView tvTaskDuration, @NonNull TextView tvTaskIsFree, @NonNull TextView tvTaskName) {
        this.rootView = rootView;
        this.evTaskLock = evTaskLock;
        this.evTaskType = evTaskType;
        this.ivTaskStatus = ivTaskStatus;
        this.rlTaskItemWithLesson = rlTaskItemWithLesson;
        this.tvLiveStatus = tvLiveStatus;
        this.tvTaskDuration = tvTaskDuration;
        this.tvTaskIsFree = tvTaskIsFree;
        this.tvTaskName = tvTaskName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ItemCourseTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build layout params for the root.
     * Attaching is done by hand so that root stays the layout's own view rather than the parent
     * the inflater returns when attaching. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ItemCourseTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_course_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTaskBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the ID just
        // tried. If ev_task_type is absent, id equals R.id.ev_task_type, the later lookups never
        // run, and the code after the block names that view.
        missingId: {
            id = R.id.ev_task_lock;
            ESNewIconView evTaskLock = rootView.findViewById(id);
            if (evTaskLock == null) {
                break missingId;
            }

            id = R.id.ev_task_type;
            ESNewIconView evTaskType = rootView.findViewById(id);
            if (evTaskType == null) {
                break missingId;
            }

            id = R.id.iv_task_status;
            ImageView ivTaskStatus = rootView.findViewById(id);
            if (ivTaskStatus == null) {
                break missingId;
            }

            // The root itself fills this field, so no lookup is needed and id is left untouched;
            // the cast throws ClassCastException if the layout's top view is not a RelativeLayout.
            RelativeLayout rlTaskItemWithLesson = (RelativeLayout) rootView;

            id = R.id.tv_live_status;
            TextView tvLiveStatus = rootView.findViewById(id);
            if (tvLiveStatus == null) {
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

            return new ItemCourseTaskBinding((RelativeLayout) rootView, evTaskLock, evTaskType, ivTaskStatus,
                    rlTaskItemWithLesson, tvLiveStatus, tvTaskDuration, tvTaskIsFree, tvTaskName);
        }
        // Turns the failed numeric ID into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
