/*
 * Wraps the item_discover_announcement layout, whose root is itself a DiscoverAnnouncementView, so
 * the binding exposes no child views and only gives typed access to that root. inflate and bind
 * follow the same pattern as the other bindings, but bind does no id lookups.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverAnnouncementView;

public final class ItemDiscoverAnnouncementBinding implements ViewBinding {
  @NonNull
  private final DiscoverAnnouncementView rootView;

  private ItemDiscoverAnnouncementBinding(@NonNull DiscoverAnnouncementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DiscoverAnnouncementView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverAnnouncementBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the lookup failures in the other bindings and
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole binding rests on this cast; a root of any other type throws ClassCastException.
    return new ItemDiscoverAnnouncementBinding((DiscoverAnnouncementView) rootView);
  }
}
