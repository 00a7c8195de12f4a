/*
 * Wraps the fragment_not_login layout, whose root is a NestedScrollView, exposing only that root
 * and no child views; the inflate overloads build the tree and bind wraps it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class FragmentNotLoginBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    private FragmentNotLoginBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_not_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotLoginBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation and is not checked at runtime, so a null root is rejected
        // explicitly, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups are made; the only requirement is that the root be a NestedScrollView,
        // or the cast throws.
        return new FragmentNotLoginBinding((NestedScrollView) rootView);
    }
}
