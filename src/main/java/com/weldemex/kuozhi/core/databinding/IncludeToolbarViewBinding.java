/*
 * Binds the include_toolbar_view layout to typed fields: a FrameLayout root holding a MyToolBar
 * and a divider view. inflate creates the view tree and hands it to bind. bind resolves the two
 * children by ID and throws if either is absent.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.MyToolBar;

public final class IncludeToolbarViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutToolbarView;

    @NonNull
    public final MyToolBar toolBar;

    @NonNull
    public final View toolBarDivider;

    private IncludeToolbarViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutToolbarView, @NonNull MyToolBar toolBar,
            @NonNull View toolBarDivider) {
        this.rootView = rootView;
        this.layoutToolbarView = layoutToolbarView;
        this.toolBar = toolBar;
        this.toolBarDivider = toolBarDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's own root. When
        // attachToParent is true the root is added afterward, which needs a non-null parent.
        View root = inflater.inflate(R.layout.include_toolbar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root doubles as layoutToolbarView, so both fields point at the same FrameLayout.
            // It is cast before any lookup, so a root of another type fails with
            // ClassCastException even when the children exist.
            FrameLayout layoutToolbarView = (FrameLayout) rootView;

            id = R.id.toolBar;
            MyToolBar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.toolBarDivider;
            View toolBarDivider = rootView.findViewById(id);
            if (toolBarDivider == null) {
                break missingId;
            }

            return new IncludeToolbarViewBinding((FrameLayout) rootView,
                    layoutToolbarView, toolBar, toolBarDivider);
        }
        // Reached only through a break. id is then the ID of the first child not found, checked in
        // the order toolBar, then toolBarDivider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
