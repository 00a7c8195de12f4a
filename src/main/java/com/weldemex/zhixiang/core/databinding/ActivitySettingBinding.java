/*
 * Binds the settings layout, whose LinearLayout root exposes a single included menu through a
 * nested IncludeSettingMenuBinding. inflate builds the tree, optionally attaches it, and passes it
 * to bind. bind finds include_content, wraps it, and either returns the instance or throws naming
 * include_content.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All menu views are reached through this nested binding; this class holds no direct child
     * views.
     */
    @NonNull
    public final IncludeSettingMenuBinding includeContent;

    private ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeSettingMenuBinding includeContent) {
        this.rootView = rootView;
        this.includeContent = includeContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, and the root is added before bind
        // runs.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.include_content;
            View includeContent = rootView.findViewById(id);
            if (includeContent == null) {
                break missingId;
            }
            // Lookup of the menu's own children is left to the nested binding's bind.
            IncludeSettingMenuBinding binding_includeContent = IncludeSettingMenuBinding.bind(includeContent);

            return new ActivitySettingBinding((LinearLayout) rootView, binding_includeContent);
        }
        // With only one lookup, id here is always R.id.include_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
