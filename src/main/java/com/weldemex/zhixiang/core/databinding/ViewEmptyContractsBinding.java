/*
 * Binds view_empty_contracts, a LinearLayout root holding an empty-state text and a proceed
 * TextView, into a holder. The root appears twice in it, as rootView and as llEmpty. bind requires
 * both text views, checking tv_empty_text before tv_proceed, and throws a NullPointerException
 * named after the first absent id.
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

public final class ViewEmptyContractsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the root view itself, not to a child found by id.
     */
    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final TextView tvEmptyText;

    @NonNull
    public final TextView tvProceed;

    private ViewEmptyContractsBinding(@NonNull LinearLayout rootView,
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
    public static ViewEmptyContractsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyContractsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_empty_contracts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyContractsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // llEmpty needs no lookup because it is the root; if the root is not a LinearLayout,
            // the cast throws ClassCastException before any id is checked.
            LinearLayout llEmpty = (LinearLayout) rootView;

            id = R.id.tv_empty_text;
            TextView tvEmptyText = rootView.findViewById(id);
            if (tvEmptyText == null) {
                break missingId;
            }

            // Checked second: a tree that has tv_empty_text but lacks tv_proceed yields a message
            // ending in id/tv_proceed.
            id = R.id.tv_proceed;
            TextView tvProceed = rootView.findViewById(id);
            if (tvProceed == null) {
                break missingId;
            }

            return new ViewEmptyContractsBinding((LinearLayout) rootView, llEmpty, tvEmptyText,
                    tvProceed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
