/*
 * Binds item_discover_vip_subitem: a FrameLayout root with four children looked up by id, namely a
 * FrameLayout flContainer, an ImageView ivBackground and the TextViews tvDes and tvName. inflate
 * passes the new root to bind. bind checks the children in that order and stops at the first
 * absent one, throwing with its resource name, so a returned binding holds all four.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ItemDiscoverVipSubitemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flContainer comes from an id lookup, unlike rootView, which is the view passed to bind itself.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private ItemDiscoverVipSubitemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBackground, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBackground = ivBackground;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverVipSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without layout params from a container and does not
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverVipSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build matching layout params while adding
    // stays conditional below.
    View root = inflater.inflate(R.layout.item_discover_vip_subitem, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverVipSubitemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.flContainer;
      // The lookup also covers rootView itself, and the assignment casts to FrameLayout, so a view
      // of another class under this id throws ClassCastException.
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed, and the root must be a FrameLayout for the
      // cast.
      return new ItemDiscoverVipSubitemBinding((FrameLayout) rootView, flContainer, ivBackground,
          tvDes, tvName);
    }
    // id keeps the failed lookup: if ivBackground is absent, tvDes and tvName are never searched
    // and the message names ivBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
