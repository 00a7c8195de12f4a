/*
 * Wraps the item_replay_list layout, giving typed access to its ImageView and TextView under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind looks up ivIcon and
 * then tvName, returning the binding only when both exist and otherwise throwing with the missing
 * ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemReplayListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ItemReplayListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReplayListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent shapes only the layout params. A true attachToParent then adds the root by
        // hand and therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_replay_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemReplayListBinding.bind(root);
    }

    @NonNull
    public static ItemReplayListBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup that just ran. If ivIcon is absent, the message names
        // ivIcon and tvName is never searched for.
        missingId:
        {
            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            // The search covers only this root's subtree, so other layouts that also use the
            // tvName ID do not interfere.
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when both views exist. The root cast throws ClassCastException if the
            // layout's top view is not a ConstraintLayout.
            return new ItemReplayListBinding((ConstraintLayout) rootView, ivIcon, tvName);
        }
        // Turns the numeric ID into its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemReplayListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
