/*
 * Binds the more-results search layout: a ConstraintLayout root with a results RecyclerView and an
 * included toolbar wrapped in its own nested binding. inflate turns the layout into views and
 * defers to bind. bind first resolves include_toolbar and builds the nested binding, then resolves
 * rv_search_result. It throws with the resource name of the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivitySearchGoodsMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding built from the view found under include_toolbar; the toolbar's children are
     * reached through this field.
     */
    @NonNull
    public final IncludeToolbarViewBinding includeToolbar;

    @NonNull
    public final RecyclerView rvSearchResult;

    private ActivitySearchGoodsMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeToolbarViewBinding includeToolbar,
            @NonNull RecyclerView rvSearchResult) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.rvSearchResult = rvSearchResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchGoodsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchGoodsMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_search_goods_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchGoodsMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.include_toolbar;
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // Runs before rv_search_result is checked, so this nested bind is performed even when
            // the list turns out to be missing.
            IncludeToolbarViewBinding binding_includeToolbar = IncludeToolbarViewBinding.bind(includeToolbar);

            id = R.id.rv_search_result;
            RecyclerView rvSearchResult = rootView.findViewById(id);
            if (rvSearchResult == null) {
                break missingId;
            }

            return new ActivitySearchGoodsMoreBinding((ConstraintLayout) rootView,
                    binding_includeToolbar, rvSearchResult);
        }
        // For a missing list, id is R.id.rv_search_result and the message ends with a name of the
        // form package:id/rv_search_result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
