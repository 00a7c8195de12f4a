/*
 * Binds the dialog_coupons layout, a LinearLayout root holding one ListView with ID rv_content;
 * the inflate overloads build the tree and pass it to bind, which returns the binding or throws
 * naming the missing ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DialogCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView rvContent;

  private DialogCouponsBinding(@NonNull LinearLayout rootView, @NonNull ListView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not letting the inflater attach keeps the return value the layout's own root rather than the
    // parent, and the root is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_content;
      ListView rvContent = rootView.findViewById(id);
      // With one required child the labelled block has a single exit: null here goes straight to
      // the throw, whose message then names rv_content.
      if (rvContent == null) {
        break missingId;
      }

      return new DialogCouponsBinding((LinearLayout) rootView, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
