/*
 * Binds the item_course_thread_detail_replay layout: a ConstraintLayout root holding a
 * RoundedImageView, ivHead, and three TextViews, tvContent, tvName and tvTime. Both inflate
 * methods inflate without attaching, add the root to a parent when asked, and call bind. bind
 * resolves the four children by ID in order and creates the holder only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCourseThreadDetailReplayBinding implements ViewBinding {
    /**
     * The root of the inflated layout, handed back by getRoot. No field besides this one
     * references it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    private ItemCourseThreadDetailReplayBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivHead, @NonNull TextView tvContent, @NonNull TextView tvName,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseThreadDetailReplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseThreadDetailReplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Manual attaching keeps the view given to bind
        // as the layout root, and attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.item_course_thread_detail_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseThreadDetailReplayBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup updates id first, so a break leaves the failed ID behind. If tvName is
        // absent, id is R.id.tvName and tvTime is never looked up.
        missingId: {
            id = R.id.ivHead;
            // The generic lookup casts to RoundedImageView on assignment, so a plain ImageView
            // under this ID would throw ClassCastException rather than the missing-ID exception.
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The root cast fails if the layout's top
            // view is not a ConstraintLayout.
            return new ItemCourseThreadDetailReplayBinding((ConstraintLayout) rootView, ivHead, tvContent,
                    tvName, tvTime);
        }
        // Turns the failed numeric ID into its resource name so the thrown message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
