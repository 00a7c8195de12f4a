/*
 * Binds the fragment_replay_list_dialog layout, a LinearLayout root with an ESNewIconView, a
 * ListView, a RelativeLayout and a TextView found by id. inflate creates the tree and passes its
 * root to bind, which looks up the four ids in order, throws a NullPointerException naming the
 * first missing one, and otherwise builds the object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class FragmentReplayListDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ESNewIconView, so the view under iv_close must be that class or a subclass;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ESNewIconView ivClose;

    @NonNull
    public final ListView listview;

    @NonNull
    public final RelativeLayout tlToolbarLayout;

    @NonNull
    public final TextView tvTitle;

    private FragmentReplayListDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ESNewIconView ivClose, @NonNull ListView listview,
            @NonNull RelativeLayout tlToolbarLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.listview = listview;
        this.tlToolbarLayout = tlToolbarLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplayListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root; the caller adds getRoot to a container when needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReplayListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent only to create matching layout parameters; passing true
        // would return the parent instead of the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_replay_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReplayListDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.iv_close;
            ESNewIconView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.listview;
            ListView listview = rootView.findViewById(id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.tl_toolbar_layout;
            RelativeLayout tlToolbarLayout = rootView.findViewById(id);
            if (tlToolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentReplayListDialogBinding((LinearLayout) rootView, ivClose, listview,
                    tlToolbarLayout, tvTitle);
        }
        // id still holds the failing lookup; if only tv_title is absent, the message carries its
        // resource name after the three earlier views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
