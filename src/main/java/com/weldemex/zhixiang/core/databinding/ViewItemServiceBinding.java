/*
 * Wraps the view_item_service layout in a ViewBinding; the layout's root is itself the one exposed
 * TextView. The inflate overloads build the layout and pass the root to bind, which checks for
 * null and casts it, so getRoot and tvService return the same object.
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

public final class ViewItemServiceBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvService;

    private ViewItemServiceBinding(@NonNull TextView rootView, @NonNull TextView tvService) {
      this.rootView = rootView;
      this.tvService = tvService;
    }

    @Override
    @NonNull
    public TextView getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemServiceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can build layout params for it; attaching
      // happens separately below, so parent must be non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.view_item_service, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewItemServiceBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // Nothing is looked up by id here: the root must itself be a TextView, or this cast throws
      // ClassCastException.
      TextView tvService = (TextView) rootView;

      return new ViewItemServiceBinding((TextView) rootView, tvService);
    }
}
