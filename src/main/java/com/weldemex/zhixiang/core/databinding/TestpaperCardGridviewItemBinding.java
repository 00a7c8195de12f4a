/*
 * Wraps an inflated testpaper_card_gridview_item layout whose whole content is a single TextView
 * root, giving typed access to it through getRoot. inflate builds the layout and hands its root to
 * bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class TestpaperCardGridviewItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private TestpaperCardGridviewItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TestpaperCardGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestpaperCardGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return this layout's TextView root rather than parent, while
        // a non-null parent still supplies LayoutParams. parent must be non-null if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.testpaper_card_gridview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestpaperCardGridviewItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a TextView. No child lookups are needed
        // because the root is the only view held.
        return new TestpaperCardGridviewItemBinding((TextView) rootView);
    }
}
