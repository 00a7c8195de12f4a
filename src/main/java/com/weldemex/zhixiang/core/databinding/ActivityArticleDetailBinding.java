/*
 * Holds typed references to the article detail layout: two text views and a WebView from the
 * imported com.tencent.smtt.sdk package rather than android.webkit. The inflate overloads build
 * the tree and pass it to bind, which resolves the three ids in order and wraps them together with
 * the LinearLayout root.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityArticleDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * The field's type comes from the imported SDK, so code using it calls that SDK's WebView API,
     * not the platform one.
     */
    @NonNull
    public final WebView webView;

    private ActivityArticleDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView ivDate,
            @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivDate = ivDate;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
        // With attachToParent false, the returned root has no parent until the caller adds it
        // somewhere.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id set for the error message.
        int id;
        missingId: {
            id = R.id.iv_date;
            TextView ivDate = rootView.findViewById(id);
            if (ivDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            // findViewById casts its result to the declared type. If the layout holds a different
            // class under this id, the assignment fails with ClassCastException.
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityArticleDetailBinding((LinearLayout) rootView, ivDate, tvTitle,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
