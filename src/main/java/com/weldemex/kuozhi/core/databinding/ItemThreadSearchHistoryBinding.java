/*
 * Binds the item_thread_search_history layout, exposing its ESNewIconView and TextView as final
 * fields. inflate builds the row and passes it to bind, which locates both children by ID and
 * builds the object only if both exist; otherwise it throws with the missing ID's name.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class ItemThreadSearchHistoryBinding implements ViewBinding {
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
    // With no parent, the inflater cannot create layout parameters for the root, so any set on it
    // in the layout are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_thread_search_history, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadSearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_delete is checked before tv_history_item_name, so when both are absent the message names
    // iv_delete.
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

      // Casting to RelativeLayout fails with ClassCastException for any other root type.
      return new ItemThreadSearchHistoryBinding((RelativeLayout) rootView, ivDelete,
          tvHistoryItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
