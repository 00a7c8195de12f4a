/*
 * Binds the button_scroll_post_thread_top layout, a RelativeLayout holding one ESNewIconView, to
 * typed fields. The inflate overloads build the tree and pass it to bind, which finds the icon by
 * id or throws naming that id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ButtonScrollPostThreadTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivScrollToTop;

  @NonNull
  public final RelativeLayout rlThreadPostScrollToTop;

  private ButtonScrollPostThreadTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivScrollToTop, @NonNull RelativeLayout rlThreadPostScrollToTop) {
    this.rootView = rootView;
    this.ivScrollToTop = ivScrollToTop;
    this.rlThreadPostScrollToTop = rlThreadPostScrollToTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonScrollPostThreadTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonScrollPostThreadTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_scroll_post_thread_top, parent, false);
    // parent must be non-null when attachToParent is true; the tree is inflated detached and only
    // then added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonScrollPostThreadTopBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_scroll_to_top;
      ESNewIconView ivScrollToTop = rootView.findViewById(id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      // No lookup is made for this field: it is the root itself cast to RelativeLayout, so it and
      // rootView refer to the same object and no id check can fail for it.
      RelativeLayout rlThreadPostScrollToTop = (RelativeLayout) rootView;

      return new ButtonScrollPostThreadTopBinding((RelativeLayout) rootView, ivScrollToTop,
          rlThreadPostScrollToTop);
    }
    // Reached only through a break, so id holds iv_scroll_to_top, the only lookup in this method
    // that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
