/*
 * Holds typed references to the five child views of the item_selector_grid layout under a
 * FrameLayout root. These are one ImageView, two RoundedImageViews, one RelativeLayout and one
 * plain View. inflate creates the tree and passes it to bind. bind checks iv_add, iv_close,
 * iv_selected_image, rl_select_multi and v_center_line in that order. It either constructs the
 * binding with all five or throws a NullPointerException naming the first absent ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSelectorGridBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final RoundedImageView ivClose;

    @NonNull
    public final RoundedImageView ivSelectedImage;

    @NonNull
    public final RelativeLayout rlSelectMulti;

    @NonNull
    public final View vCenterLine;

    @NonNull
    public static ItemSelectorGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectorGridBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent with attach set to false gives the root fitting layout params
        // and leaves attachment to the flag below.
        View root = inflater.inflate(R.layout.item_selector_grid, parent, false);
        // A true flag adds the root through parent, so parent must not be null in that case.
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemSelectorGridBinding.bind(root);
    }

    @NonNull
    public static ItemSelectorGridBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks straight to the throw below. The constructor therefore only ever
        // receives non-null views, matching the @NonNull fields.
        missingId:
        {
            id = R.id.iv_add;
            ImageView ivAdd = rootView.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_close;
            // iv_close and iv_selected_image are both typed RoundedImageView. A view of another
            // class under either ID throws ClassCastException here instead of being reported as
            // missing.
            RoundedImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_selected_image;
            RoundedImageView ivSelectedImage = rootView.findViewById(id);
            if (ivSelectedImage == null) {
                break missingId;
            }

            id = R.id.rl_select_multi;
            RelativeLayout rlSelectMulti = rootView.findViewById(id);
            if (rlSelectMulti == null) {
                break missingId;
            }

            id = R.id.v_center_line;
            // Typed as plain View, so any view class under v_center_line is accepted and only its
            // absence fails.
            View vCenterLine = rootView.findViewById(id);
            if (vCenterLine == null) {
                break missingId;
            }

            // Reached after all five lookups succeed. The cast throws ClassCastException if the
            // layout root is not a FrameLayout.
            return new ItemSelectorGridBinding((FrameLayout) rootView, ivAdd, ivClose, ivSelectedImage, rlSelectMulti, vCenterLine);
        }
        // Resolves the failed numeric ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemSelectorGridBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView ivAdd,
        @NonNull RoundedImageView ivClose,
        @NonNull RoundedImageView ivSelectedImage,
        @NonNull RelativeLayout rlSelectMulti,
        @NonNull View vCenterLine
    ) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivClose = ivClose;
        this.ivSelectedImage = ivSelectedImage;
        this.rlSelectMulti = rlSelectMulti;
        this.vCenterLine = vCenterLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
