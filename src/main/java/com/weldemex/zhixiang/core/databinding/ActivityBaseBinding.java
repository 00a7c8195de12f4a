/*
 * Binds the shared base layout: a back icon, a title, a loading indicator, a toolbar and its
 * RelativeLayout container, all under a LinearLayout root. A caller inflates through either
 * overload or calls bind on an existing tree. bind checks five ids in order and throws on the
 * first one absent. The root is exposed twice, through getRoot and through llRoot, and both return
 * the same object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityBaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ESNewIconView ivBack;

    /**
     * This is the same instance as rootView. bind takes it from the root itself rather than
     * looking it up by id.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final ESContentLoadingLayout loadingInToolbar;

    @NonNull
    public final RelativeLayout tlToolbarLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull ESNewIconView ivBack,
            @NonNull LinearLayout llRoot, @NonNull ESContentLoadingLayout loadingInToolbar,
            @NonNull RelativeLayout tlToolbarLayout, @NonNull Toolbar toolbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llRoot = llRoot;
        this.loadingInToolbar = loadingInToolbar;
        this.tlToolbarLayout = tlToolbarLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            id = R.id.iv_back;
            ESNewIconView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for, so no missing-id check applies to
            // it. A root of another type throws ClassCastException here, after ivBack has already
            // been found.
            LinearLayout llRoot = (LinearLayout) rootView;

            // The remaining four lookups go loading indicator, toolbar layout, toolbar, then
            // title. The first null one decides which name the error carries.
            id = R.id.loading_in_toolbar;
            ESContentLoadingLayout loadingInToolbar = rootView.findViewById(id);
            if (loadingInToolbar == null) {
                break missingId;
            }

            id = R.id.tl_toolbar_layout;
            RelativeLayout tlToolbarLayout = rootView.findViewById(id);
            if (tlToolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument. Both casts yield the same
            // reference as llRoot.
            return new ActivityBaseBinding((LinearLayout) rootView, ivBack, llRoot,
                    loadingInToolbar, tlToolbarLayout, toolbar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
