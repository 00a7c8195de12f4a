/*
 * Binds item_discover_vip, a DiscoverVipView root holding a RecyclerView and a title TextView, and
 * keeps both as fields. bind looks up recyclerView first, then tvTitle. The first absent view
 * stops the search and its id goes into the thrown NullPointerException, so a binding that is
 * returned has both fields set.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.find.widget.DiscoverVipView;

public final class ItemDiscoverVipBinding implements ViewBinding {
  @NonNull
  private final DiscoverVipView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private ItemDiscoverVipBinding(@NonNull DiscoverVipView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DiscoverVipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView below does the attaching only when
    // asked.
    View root = inflater.inflate(R.layout.item_discover_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a DiscoverVipView, or this cast throws ClassCastException.
      return new ItemDiscoverVipBinding((DiscoverVipView) rootView, recyclerView, tvTitle);
    }
    // If recyclerView is absent, tvTitle is never searched and id is still R.id.recyclerView, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
