/*
 * Binds the VIP term selection layout: a RelativeLayout root holding an icon, labels, a term
 * panel, a confirm button, a divider view and an included toolbar with its own nested binding.
 * inflate builds the tree, optionally attaches it, then calls bind. bind checks eight ids in a set
 * order and builds the toolbar binding as soon as its view is found. It either returns an instance
 * with every field non-null or throws, naming the first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivitySelectVipTermBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivVipIcon;

    /**
     * Nested binding for the included toolbar; its child views are reached through it, not through
     * fields of this class.
     */
    @NonNull
    public final IncludeToolbarViewBinding layoutToolbarView;

    /**
     * Only the container is bound. Its children are not looked up here, so code that fills the
     * panel must find or create them itself.
     */
    @NonNull
    public final LinearLayout llVipSelectTermPanel;

    @NonNull
    public final TextView tvConfirmBuy;

    @NonNull
    public final TextView tvOptionLabel;

    @NonNull
    public final TextView tvSelectTermLabel;

    @NonNull
    public final TextView tvVipName;

    /**
     * Bound as a plain View, so only generic View operations are available on it without a cast.
     */
    @NonNull
    public final View vBreakline;

    private ActivitySelectVipTermBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivVipIcon, @NonNull IncludeToolbarViewBinding layoutToolbarView,
            @NonNull LinearLayout llVipSelectTermPanel, @NonNull TextView tvConfirmBuy,
            @NonNull TextView tvOptionLabel, @NonNull TextView tvSelectTermLabel,
            @NonNull TextView tvVipName, @NonNull View vBreakline) {
        this.rootView = rootView;
        this.ivVipIcon = ivVipIcon;
        this.layoutToolbarView = layoutToolbarView;
        this.llVipSelectTermPanel = llVipSelectTermPanel;
        this.tvConfirmBuy = tvConfirmBuy;
        this.tvOptionLabel = tvOptionLabel;
        this.tvSelectTermLabel = tvSelectTermLabel;
        this.tvVipName = tvVipName;
        this.vBreakline = vBreakline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectVipTermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectVipTermBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached. When attachToParent is true, parent must be non-null, and
        // the view is added before bind checks its children.
        View root = inflater.inflate(R.layout.activity_select_vip_term, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectVipTermBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Order decides the error: if iv_vip_icon and the toolbar are found but
            // ll_vip_select_term_panel is not, the exception names ll_vip_select_term_panel.
            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = rootView.findViewById(id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.layout_toolbar_view;
            View layoutToolbarView = rootView.findViewById(id);
            if (layoutToolbarView == null) {
                break missingId;
            }
            // Built right after the toolbar view is found and before the remaining six ids are
            // checked, so it runs even when one of those is missing.
            IncludeToolbarViewBinding binding_layoutToolbarView = IncludeToolbarViewBinding.bind(layoutToolbarView);

            id = R.id.ll_vip_select_term_panel;
            LinearLayout llVipSelectTermPanel = rootView.findViewById(id);
            if (llVipSelectTermPanel == null) {
                break missingId;
            }

            id = R.id.tv_confirm_buy;
            TextView tvConfirmBuy = rootView.findViewById(id);
            if (tvConfirmBuy == null) {
                break missingId;
            }

            id = R.id.tv_option_label;
            TextView tvOptionLabel = rootView.findViewById(id);
            if (tvOptionLabel == null) {
                break missingId;
            }

            id = R.id.tv_select_term_label;
            TextView tvSelectTermLabel = rootView.findViewById(id);
            if (tvSelectTermLabel == null) {
                break missingId;
            }

            id = R.id.tv_vip_name;
            TextView tvVipName = rootView.findViewById(id);
            if (tvVipName == null) {
                break missingId;
            }

            id = R.id.v_breakline;
            View vBreakline = rootView.findViewById(id);
            if (vBreakline == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new ActivitySelectVipTermBinding((RelativeLayout) rootView, ivVipIcon,
                    binding_layoutToolbarView, llVipSelectTermPanel, tvConfirmBuy, tvOptionLabel,
                    tvSelectTermLabel, tvVipName, vBreakline);
        }
        // Converts the id left over from the block into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
