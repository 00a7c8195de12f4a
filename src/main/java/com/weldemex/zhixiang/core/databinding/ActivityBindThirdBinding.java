/*
 * Binds a layout whose RelativeLayout root holds a progress bar and a WebView from the imported
 * com.tencent.smtt.sdk package. Both inflate overloads lead to bind, which checks the two ids in
 * order and wraps them with the root. Unlike most classes here, getRoot returns the RelativeLayout
 * type.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityBindThirdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final WebView webView;

    private ActivityBindThirdBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar pbLoading, @NonNull WebView webView) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The covariant return type lets callers use RelativeLayout methods on the root without a
        // cast.
        return rootView;
    }

    @NonNull
    public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindThirdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_third, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindThirdBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            id = R.id.pb_loading;
            ProgressBar pbLoading = rootView.findViewById(id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.webView;
            // findViewById casts to the SDK WebView. If the layout holds another class under this
            // id, the assignment throws ClassCastException.
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The cast succeeds only if the tree has a RelativeLayout root. Binding a tree from
            // another layout that has the same ids throws ClassCastException here.
            return new ActivityBindThirdBinding((RelativeLayout) rootView, pbLoading, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
