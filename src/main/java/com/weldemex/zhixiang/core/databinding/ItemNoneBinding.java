/*
 * Wraps the item_none layout, whose binding holds only its LinearLayout root and has no child
 * views to look up.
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

public final class ItemNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoneBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time; without this test a null would pass the cast, be
    // stored, and make getRoot return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is looked up, so the cast is the only check on the layout's shape and throws
    // ClassCastException for a non-LinearLayout root.
    return new ItemNoneBinding((LinearLayout) rootView);
  }
}
