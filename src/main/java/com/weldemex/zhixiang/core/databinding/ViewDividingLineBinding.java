/*
 * Binds view_dividing_line, a layout consisting of a single plain View, into a holder that exposes
 * that view twice: as the root and as llDividingLine.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ViewDividingLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Same object as rootView, since bind assigns the root to both fields.
     */
    @NonNull
    public final View llDividingLine;

    private ViewDividingLineBinding(@NonNull View rootView, @NonNull View llDividingLine) {
        this.rootView = rootView;
        this.llDividingLine = llDividingLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDividingLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDividingLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dividing_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDividingLineBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The divider is the root view itself, so no findViewById search is needed and no
        // missing-view error can arise; only a null root is rejected above.
        View llDividingLine = rootView;

        return new ViewDividingLineBinding(rootView, llDividingLine);
    }
}
