/*
 * Binds the item_discover_feature_menu layout, whose root is a DiscoverFeatureMenuView holding one
 * RecyclerView. inflate creates the view tree and hands it to bind, which resolves the list once
 * and casts the root so getRoot returns the custom view type.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverFeatureMenuView;

public final class ItemDiscoverFeatureMenuBinding implements ViewBinding {
  @NonNull
  private final DiscoverFeatureMenuView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemDiscoverFeatureMenuBinding(@NonNull DiscoverFeatureMenuView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DiscoverFeatureMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverFeatureMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied with addView after inflation, not by the inflater; the parent
   * argument still lets the inflater build layout params for the root.
   */
  @NonNull
  public static ItemDiscoverFeatureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_feature_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverFeatureMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a DiscoverFeatureMenuView; any other root type throws
      // ClassCastException, but only after the list lookup succeeds.
      return new ItemDiscoverFeatureMenuBinding((DiscoverFeatureMenuView) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
