/*
 * Binds the fragment_classroom_qa layout, whose SwipeRefreshLayout root wraps two TextViews and a
 * RecyclerView. bind looks up the three children in order, then exposes the root both through
 * getRoot and through swipeRefresh, so refresh handling and root access go through one object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class FragmentClassroomQaBinding implements ViewBinding {
    public final TextView llDiscussEmpty;
    public final TextView llNoLogin;
    public final RecyclerView lvDiscuss;
    private final SwipeRefreshLayout rootView;
    /**
     * Same object as rootView: bind takes it from the root, not from an ID lookup, so no separate
     * child ID is required for it.
     */
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentClassroomQaBinding(SwipeRefreshLayout rootView, TextView llDiscussEmpty, TextView llNoLogin, RecyclerView lvDiscuss, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.llDiscussEmpty = llDiscussEmpty;
        this.llNoLogin = llNoLogin;
        this.lvDiscuss = lvDiscuss;
        this.swipeRefresh = swipeRefresh;
    }

    @Override // androidx.viewbinding.ViewBinding
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    public static FragmentClassroomQaBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentClassroomQaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup supplies LayoutParams for the root during inflation; attaching happens
        // separately, so the binding always wraps the SwipeRefreshLayout, not the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_classroom_qa, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id tracks the lookup in progress; if lv_discuss is absent while both text views exist, the
     * exception names lv_discuss.
     */
    public static FragmentClassroomQaBinding bind(View view) {
        int id = R.id.ll_discuss_empty;
        TextView llDiscussEmpty = (TextView) view.findViewById(id);
        if (llDiscussEmpty != null) {
            id = R.id.ll_no_login;
            TextView llNoLogin = (TextView) view.findViewById(id);
            if (llNoLogin != null) {
                id = R.id.lv_discuss;
                RecyclerView lvDiscuss = (RecyclerView) view.findViewById(id);
                if (lvDiscuss != null) {
                    // Cast only after the three children are found; a root of another class throws
                    // ClassCastException here.
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) view;
                    return new FragmentClassroomQaBinding(swipeRefresh, llDiscussEmpty, llNoLogin, lvDiscuss, swipeRefresh);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
