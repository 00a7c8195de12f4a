/*
 * Binds the views of the fragment_item_bank_bind_list_dialog layout to typed fields so callers
 * reach them without repeated lookups. Either inflate overload ends in bind, which finds three
 * child views under a RelativeLayout root and builds the immutable holder. bind can also be called
 * directly on a view inflated elsewhere. The root's class and each child's presence are checked
 * once, when the binding is built, so every field is non-null afterwards.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLLinearLayout;

public final class FragmentItemBankBindListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivClose;

  @NonNull
  public final BLLinearLayout llExit;

  @NonNull
  public final RecyclerView rvItemBankList;

  private FragmentItemBankBindListDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivClose, @NonNull BLLinearLayout llExit,
      @NonNull RecyclerView rvItemBankList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llExit = llExit;
    this.rvItemBankList = rvItemBankList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBankBindListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBankBindListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching is requested, because attachToRoot true
    // would make inflate return parent instead of this root. parent here only supplies layout
    // params. The manual addView below means attachToParent true needs a non-null parent, or it
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_bank_bind_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBankBindListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ESNewIconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      BLLinearLayout llExit = rootView.findViewById(id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.rv_item_bank_list;
      RecyclerView rvItemBankList = rootView.findViewById(id);
      if (rvItemBankList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose class is not
      // RelativeLayout, such as a tree from another layout.
      return new FragmentItemBankBindListDialogBinding((RelativeLayout) rootView, ivClose, llExit,
          rvItemBankList);
    }
    // This point is reached only through a break, so id holds the first id that was not found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
