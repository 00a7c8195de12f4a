/*
 * Wraps the item_share layout, giving typed access to one ImageView and one TextView under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks up ivContent and
 * then tvName. It returns a binding with both views, or throws a NullPointerException naming the
 * first ID that is missing.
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
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only shapes layout params. The manual addView below means a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemShareBinding.bind(root);
    }

    @NonNull
    public static ItemShareBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID of the lookup just tried, so a miss reports exactly that view and skips
        // the remaining checks.
        missingId:
        {
            id = R.id.ivContent;
            ImageView ivContent = rootView.findViewById(id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.tvName;
            // The search stays within this root's subtree, so another layout reusing the tvName ID
            // cannot be matched here.
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only with both views found. The cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new ItemShareBinding((LinearLayout) rootView, ivContent, tvName);
        }
        // Converts the numeric ID into its resource name for a readable failure message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemShareBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView ivContent,
        @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.ivContent = ivContent;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
