/*
 * Wraps the item_thread_search_history layout, exposing its two child views, ivDelete (an
 * ESNewIconView) and tvHistoryItemName, as non-null fields. inflate builds the tree from the
 * layout and hands it to bind. bind finds both children by id and throws for the first one absent,
 * so a binding exists only when both are present.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemThreadSearchHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to RelativeLayout, so that must be the
   * layout's top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivDelete;

  @NonNull
  public final TextView tvHistoryItemName;

  private ItemThreadSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivDelete, @NonNull TextView tvHistoryItemName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvHistoryItemName = tvHistoryItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params, and the view is not added
    // here.
    View root = inflater.inflate(R.layout.item_thread_search_history, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadSearchHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Only two lookups happen, and whichever fails first is the one reported after the block.
    missingId: {
      id = R.id.iv_delete;
      ESNewIconView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_history_item_name;
      TextView tvHistoryItemName = rootView.findViewById(id);
      if (tvHistoryItemName == null) {
        break missingId;
      }

      // Both children were found, so the binding holds two non-null views.
      return new ItemThreadSearchHistoryBinding((RelativeLayout) rootView, ivDelete,
          tvHistoryItemName);
    }
    // The missing id becomes its full resource name, for instance one ending in ":id/iv_delete"
    // when that icon view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
