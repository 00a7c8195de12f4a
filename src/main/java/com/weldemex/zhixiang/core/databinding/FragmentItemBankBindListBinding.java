/*
 * Inflates fragment_item_bank_bind_list and binds its single RecyclerView child. Both inflate
 * overloads call bind, which returns a binding only if that child is found and otherwise throws a
 * NullPointerException with its resource name.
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

/**
 * 绑定题库列表页
 */
public final class FragmentItemBankBindListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemBankList;

  /**
   * Private, so bind is the only caller, and it calls this only once the RecyclerView lookup is
   * non-null.
   */
  private FragmentItemBankBindListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentItemBankBindListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params, because attaching is done separately with
   * addView. A null parent with attachToParent true throws there.
   */
  @NonNull
  public static FragmentItemBankBindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_bank_bind_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBankBindListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // With one lookup, a break always leaves id at R.id.rv_item_bank_list.
    missingId: {
      id = R.id.rv_item_bank_list;
      RecyclerView rvItemBankList = rootView.findViewById(id);
      if (rvItemBankList == null) {
        break missingId;
      }

      return new FragmentItemBankBindListBinding((LinearLayout) rootView, rvItemBankList);
    }
    // The message then ends with id/rv_item_bank_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
