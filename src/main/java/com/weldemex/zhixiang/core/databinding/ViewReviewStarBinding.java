/*
 * Wraps the view_review_star layout, whose LinearLayout root has no children exposed as fields, in
 * a ViewBinding. inflate builds the layout and bind checks only that the root is non-null and
 * casts it, so getRoot is the single way into the view.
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

public final class ViewReviewStarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewReviewStarBinding(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewReviewStarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReviewStarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent serves only for layout params; a true attachToParent adds the root afterwards
      // and needs a non-null parent.
      View root = inflater.inflate(R.layout.view_review_star, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewReviewStarBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // No child is looked up, so this cast is the only thing that can fail for a non-null root,
      // with ClassCastException if the root is not a LinearLayout.
      return new ViewReviewStarBinding((LinearLayout) rootView);
    }
}
