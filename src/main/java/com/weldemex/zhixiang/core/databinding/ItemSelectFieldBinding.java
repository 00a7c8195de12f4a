/*
 * Gives typed access to the item_select_field layout: two TextViews and an ESNewIconView inside a
 * BLRelativeLayout root. inflate builds the view tree and passes it to bind. bind looks up
 * tv_field_name, tv_right_arrow and tvSelectValue in that order. It constructs the binding when
 * all three exist and otherwise throws a NullPointerException naming the first missing one.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLRelativeLayout;

public final class ItemSelectFieldBinding implements ViewBinding {
    @NonNull
    private final BLRelativeLayout rootView;

    @NonNull
    public final TextView tvFieldName;

    @NonNull
    public final ESNewIconView tvRightArrow;

    @NonNull
    public final TextView tvSelectValue;

    @NonNull
    public static ItemSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectFieldBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater build matching layout params, while attachment is left
        // to the flag check that follows.
        View root = inflater.inflate(R.layout.item_select_field, parent, false);
        // When the flag is true, parent must be non-null, and the root is attached before its
        // children are bound.
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemSelectFieldBinding.bind(root);
    }

    @NonNull
    public static ItemSelectFieldBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup jumps past the constructor to the throw, with id still holding the ID
        // that failed.
        missingId:
        {
            id = R.id.tv_field_name;
            TextView tvFieldName = rootView.findViewById(id);
            if (tvFieldName == null) {
                break missingId;
            }

            id = R.id.tv_right_arrow;
            // The declared type means a view under this ID must be an ESNewIconView, or the
            // assignment throws ClassCastException.
            ESNewIconView tvRightArrow = rootView.findViewById(id);
            if (tvRightArrow == null) {
                break missingId;
            }

            id = R.id.tvSelectValue;
            TextView tvSelectValue = rootView.findViewById(id);
            if (tvSelectValue == null) {
                break missingId;
            }

            // Reached only with all three views found. The cast throws ClassCastException if the
            // root is not a BLRelativeLayout.
            return new ItemSelectFieldBinding((BLRelativeLayout) rootView, tvFieldName, tvRightArrow, tvSelectValue);
        }
        // Looks up the readable resource name of the failed ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemSelectFieldBinding(
        @NonNull BLRelativeLayout rootView,
        @NonNull TextView tvFieldName,
        @NonNull ESNewIconView tvRightArrow,
        @NonNull TextView tvSelectValue
    ) {
        this.rootView = rootView;
        this.tvFieldName = tvFieldName;
        this.tvRightArrow = tvRightArrow;
        this.tvSelectValue = tvSelectValue;
    }

    @Override
    @NonNull
    public BLRelativeLayout getRoot() {
        return rootView;
    }
}
