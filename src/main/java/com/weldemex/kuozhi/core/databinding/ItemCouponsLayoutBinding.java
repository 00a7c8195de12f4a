/*
 * Binds the item_coupons_layout layout to typed fields: a LinearLayout root holding a line view
 * and four text views for application type, selector, type and validity. Both inflate overloads
 * end in bind. bind checks the five children in declaration order and throws a
 * NullPointerException naming the first one missing, so no instance exists with a null field.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ItemCouponsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any view class declared under the line ID is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvApplicationType;

    @NonNull
    public final TextView tvSelector;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvValidity;

    private ItemCouponsLayoutBinding(@NonNull LinearLayout rootView, @NonNull View line,
            @NonNull TextView tvApplicationType, @NonNull TextView tvSelector,
            @NonNull TextView tvType, @NonNull TextView tvValidity) {
        this.rootView = rootView;
        this.line = line;
        this.tvApplicationType = tvApplicationType;
        this.tvSelector = tvSelector;
        this.tvType = tvType;
        this.tvValidity = tvValidity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, and the addView that follows it needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_coupons_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in the order line, tv_application_type, tv_selector, tv_type,
        // tv_validity. If only tv_validity is absent, four lookups succeed and the message names
        // tv_validity.
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_application_type;
            TextView tvApplicationType = rootView.findViewById(id);
            if (tvApplicationType == null) {
                break missingId;
            }

            id = R.id.tv_selector;
            TextView tvSelector = rootView.findViewById(id);
            if (tvSelector == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_validity;
            TextView tvValidity = rootView.findViewById(id);
            if (tvValidity == null) {
                break missingId;
            }

            // Unlike the lookups, the root cast is unchecked: a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ItemCouponsLayoutBinding((LinearLayout) rootView, line, tvApplicationType,
                    tvSelector, tvType, tvValidity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
