/*
 * Binds the two TextViews of the item_select_vip_term layout, which sit under a LinearLayout root.
 * Either inflate overload builds the tree and delegates to bind. bind looks up tv_vip_term and
 * then tv_vip_term_price. It returns a binding holding both views, or throws with the first ID
 * that is missing.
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

public final class ItemSelectVipTermBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVipTerm;

    @NonNull
    public final TextView tvVipTermPrice;

    @NonNull
    public static ItemSelectVipTermBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectVipTermBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only decides the layout params type. Attachment happens below, so a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_vip_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return ItemSelectVipTermBinding.bind(root);
    }

    @NonNull
    public static ItemSelectVipTermBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. If tv_vip_term is absent, the error names it and the price
        // view is never searched for.
        missingId:
        {
            id = R.id.tv_vip_term;
            TextView tvVipTerm = rootView.findViewById(id);
            if (tvVipTerm == null) {
                break missingId;
            }

            id = R.id.tv_vip_term_price;
            TextView tvVipTermPrice = rootView.findViewById(id);
            if (tvVipTermPrice == null) {
                break missingId;
            }

            // Reached only when both views are present. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ItemSelectVipTermBinding((LinearLayout) rootView, tvVipTerm, tvVipTermPrice);
        }
        // Turns the numeric ID into its resource name so the failure message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ItemSelectVipTermBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView tvVipTerm,
        @NonNull TextView tvVipTermPrice
    ) {
        this.rootView = rootView;
        this.tvVipTerm = tvVipTerm;
        this.tvVipTermPrice = tvVipTermPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
