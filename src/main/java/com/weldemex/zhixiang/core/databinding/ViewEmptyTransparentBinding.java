/*
 * Binds view_empty_transparent, whose LinearLayout root contains an empty-state TextView and a
 * proceed TextView, into a holder that exposes the root again as llEmpty. bind checks the two
 * children in a fixed order and stops at the first one missing. Callers that receive the holder
 * can rely on every field being non-null.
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

public final class ViewEmptyTransparentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root, assigned without a lookup.
     */
    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final TextView tvEmptyText;

    @NonNull
    public final TextView tvProceed;

    private ViewEmptyTransparentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llEmpty, @NonNull TextView tvEmptyText,
            @NonNull TextView tvProceed) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.tvEmptyText = tvEmptyText;
        this.tvProceed = tvProceed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEmptyTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyTransparentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_empty_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyTransparentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast happens first, so a wrong root type surfaces as ClassCastException
            // rather than a missing-view error.
            LinearLayout llEmpty = (LinearLayout) rootView;

            id = R.id.tv_empty_text;
            TextView tvEmptyText = rootView.findViewById(id);
            if (tvEmptyText == null) {
                break missingId;
            }

            // If tv_empty_text was absent the block has already exited, so this assignment is
            // skipped and the error keeps that earlier id.
            id = R.id.tv_proceed;
            TextView tvProceed = rootView.findViewById(id);
            if (tvProceed == null) {
                break missingId;
            }

            return new ViewEmptyTransparentBinding((LinearLayout) rootView, llEmpty, tvEmptyText,
                    tvProceed);
        }
        // For example, a tree lacking both text views yields a message naming tv_empty_text, since
        // the search stops at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
