/*
 * Gives typed, non-null access to the ten child views of the fragment_news layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and hand the root to bind, which can
 * also be called on a root inflated elsewhere. bind searches the tree for each id in declaration
 * order and stops at the first absent one, throwing with that id's resource name; only when all
 * ten are found is the object built. Callers then read the public final fields, which stay pointed
 * at the same views for the life of the object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.StatusView;
import com.weldemex.zhixiang.core.ui.widget.swipemenulistview.SwipeMenuListView;

public final class FragmentNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTitleLoading;

    @NonNull
    public final SwipeMenuListView lvNewsList;

    @NonNull
    public final LinearLayout newsProgressbar;

    @NonNull
    public final View statusTopView;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final Toolbar tbActionBar;

    @NonNull
    public final View toolBarDivider;

    @NonNull
    public final ESNewIconView tvFriend;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views that bind has already checked, so every field set here is non-null.
     */
    private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleLoading,
            @NonNull SwipeMenuListView lvNewsList, @NonNull LinearLayout newsProgressbar,
            @NonNull View statusTopView, @NonNull StatusView statusView, @NonNull Toolbar tbActionBar,
            @NonNull View toolBarDivider, @NonNull ESNewIconView tvFriend, @NonNull TextView tvLoading,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llTitleLoading = llTitleLoading;
        this.lvNewsList = lvNewsList;
        this.newsProgressbar = newsProgressbar;
        this.statusTopView = statusTopView;
        this.statusView = statusView;
        this.tbActionBar = tbActionBar;
        this.toolBarDivider = toolBarDivider;
        this.tvFriend = tvFriend;
        this.tvLoading = tvLoading;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true so that bind runs on the layout's own
        // root, since the inflater would otherwise return parent; the manual addView then attaches
        // it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.ll_title_loading;
            // findViewById also matches the root itself and returns the first match of a
            // depth-first search, so a repeated id binds to whichever view comes first in the
            // tree.
            LinearLayout llTitleLoading = rootView.findViewById(id);
            if (llTitleLoading == null) {
                break missingId;
            }

            id = R.id.lv_news_list;
            SwipeMenuListView lvNewsList = rootView.findViewById(id);
            if (lvNewsList == null) {
                break missingId;
            }

            id = R.id.news_progressbar;
            LinearLayout newsProgressbar = rootView.findViewById(id);
            if (newsProgressbar == null) {
                break missingId;
            }

            id = R.id.status_top_view;
            View statusTopView = rootView.findViewById(id);
            if (statusTopView == null) {
                break missingId;
            }

            id = R.id.statusView;
            StatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tb_action_bar;
            Toolbar tbActionBar = rootView.findViewById(id);
            if (tbActionBar == null) {
                break missingId;
            }

            id = R.id.toolBarDivider;
            View toolBarDivider = rootView.findViewById(id);
            if (toolBarDivider == null) {
                break missingId;
            }

            id = R.id.tv_friend;
            ESNewIconView tvFriend = rootView.findViewById(id);
            if (tvFriend == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = rootView.findViewById(id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all ten lookups have passed.
            return new FragmentNewsBinding((LinearLayout) rootView, llTitleLoading, lvNewsList,
                    newsProgressbar, statusTopView, statusView, tbActionBar, toolBarDivider, tvFriend,
                    tvLoading, tvTitle);
        }
        // Reached only via break; if both tv_loading and tv_title are missing, id is
        // R.id.tv_loading because lookups stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
