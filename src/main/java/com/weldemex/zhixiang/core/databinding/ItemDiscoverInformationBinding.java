/*
 * Wraps the item_discover_information layout, whose root is a DiscoverInformationView, and binds
 * no child views by id, so the binding carries only the root. Callers reach any inner content
 * through that custom view itself.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverInformationView;

public final class ItemDiscoverInformationBinding implements ViewBinding {
  @NonNull
  private final DiscoverInformationView rootView;

  private ItemDiscoverInformationBinding(@NonNull DiscoverInformationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DiscoverInformationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverInformationBinding bind(@NonNull View rootView) {
    // No child lookups follow, and a cast of null succeeds, so this guard is the only null check;
    // the cast below throws ClassCastException if the layout root is another view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDiscoverInformationBinding((DiscoverInformationView) rootView);
  }
}
