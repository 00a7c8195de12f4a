/*
 * Binds the item-bank list layout, whose root must be a LinearLayout, to its single RecyclerView.
 * Both inflate overloads inflate the layout and pass the root to bind. bind builds the binding
 * only when rv_item_bank_list is found, and otherwise throws with that id's resource name.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityItemBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemBankList;

  private ActivityItemBankListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemBankList) {
    this.rootView = rootView;
    this.rvItemBankList = rvItemBankList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. When attachToParent
    // is true, the view is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // With one required child, a failure always reports rv_item_bank_list.
      id = R.id.rv_item_bank_list;
      RecyclerView rvItemBankList = rootView.findViewById(id);
      if (rvItemBankList == null) {
        break missingId;
      }

      // Casting the root fails if it is not a LinearLayout, even when the RecyclerView was found.
      return new ActivityItemBankListBinding((LinearLayout) rootView, rvItemBankList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
