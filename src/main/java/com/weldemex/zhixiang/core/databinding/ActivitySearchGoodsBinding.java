/*
 * Binds the goods search layout, whose ConstraintLayout root holds a search field, a back icon, a
 * toolbar container, a results RecyclerView and a search text view. Both inflate overloads lead
 * into bind, which looks up the five ids in order. It returns a populated instance only when all
 * are present; otherwise it throws, naming the first absent id. The fields are public and final,
 * so callers read them directly once the instance exists.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLEditText;

public final class ActivitySearchGoodsBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so that getRoot returns the concrete root type; bind performs the
     * matching cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BLEditText etSearchText;

    @NonNull
    public final ESNewIconView ivBack;

    @NonNull
    public final RelativeLayout rlToolbar;

    /**
     * Only the view reference is held; this class sets neither an adapter nor a layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView rvSearchResult;

    @NonNull
    public final TextView tvSearch;

    private ActivitySearchGoodsBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLEditText etSearchText, @NonNull ESNewIconView ivBack,
            @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvSearchResult,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearchText = etSearchText;
        this.ivBack = ivBack;
        this.rlToolbar = rlToolbar;
        this.rvSearchResult = rvSearchResult;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout params. Attachment depends on attachToParent below,
        // which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_search_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchGoodsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow this order. If et_search_text and iv_back exist but rl_toolbar is
            // missing, the message names rl_toolbar even when later ids are also missing.
            id = R.id.et_search_text;
            BLEditText etSearchText = rootView.findViewById(id);
            if (etSearchText == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ESNewIconView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_toolbar;
            RelativeLayout rlToolbar = rootView.findViewById(id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.rv_search_result;
            RecyclerView rvSearchResult = rootView.findViewById(id);
            if (rvSearchResult == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException
            // instead of the missing-view message.
            return new ActivitySearchGoodsBinding((ConstraintLayout) rootView, etSearchText, ivBack,
                    rlToolbar, rvSearchResult, tvSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
