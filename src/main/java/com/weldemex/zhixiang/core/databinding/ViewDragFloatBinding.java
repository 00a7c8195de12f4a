/*
 * Binds view_drag_float, a FrameLayout root with one required ImageView child, into a holder that
 * exposes that child as ivContent. inflate builds the tree and passes it to bind, which checks for
 * the child before casting the root.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ViewDragFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivContent;

    private ViewDragFloatBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContent) {
        this.rootView = rootView;
        this.ivContent = ivContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDragFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDragFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the tree; attachToParent decides whether it is added
        // to parent afterwards, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_drag_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDragFloatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the lookup fails, the break skips the constructor and id still holds
            // R.id.ivContent for the error message.
            id = R.id.ivContent;
            ImageView ivContent = rootView.findViewById(id);
            if (ivContent == null) {
                break missingId;
            }

            return new ViewDragFloatBinding((FrameLayout) rootView, ivContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
