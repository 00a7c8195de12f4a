/*
 * Wraps the item_replay_list_dialog layout, whose whole tree is a single TextView. That one view
 * is stored both as the root and as the field text1. inflate builds it and hands it to bind, which
 * does no child lookups and so has no missing-ID error.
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

public final class ItemReplayListDialogBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public static ItemReplayListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the TextView gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReplayListDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only informs layout params. A true attachToParent requires a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.item_replay_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemReplayListDialogBinding.bind(root);
    }

    @NonNull
    public static ItemReplayListDialogBinding bind(@NonNull View rootView) {
        // Without this check, a null would pass both casts unchanged and yield a binding whose
        // @NonNull fields hold null. Instead the call fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the inflated root is not a TextView.
        TextView text1 = (TextView) rootView;

        // The same object fills both fields, so getRoot() and text1 are always identical.
        return new ItemReplayListDialogBinding(
                (TextView) rootView, /* rootView */
                text1
        );
    }

    private ItemReplayListDialogBinding(
        @NonNull TextView rootView,
        @NonNull TextView text1
    ) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
