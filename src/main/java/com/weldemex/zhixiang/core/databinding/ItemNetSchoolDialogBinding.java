/*
 * Turns the item_net_school_dialog layout into an object that holds one TextView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up net_school_tv
 * and builds the binding only when that lookup succeeds.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemNetSchoolDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView netSchoolTv;

  private ItemNetSchoolDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView netSchoolTv) {
    this.rootView = rootView;
    this.netSchoolTv = netSchoolTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetSchoolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetSchoolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row detached so that the returned view is the row; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_net_school_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetSchoolDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // There is only one required child, so any failure reports net_school_tv.
    missingId: {
      id = R.id.net_school_tv;
      TextView netSchoolTv = rootView.findViewById(id);
      if (netSchoolTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemNetSchoolDialogBinding((LinearLayout) rootView, netSchoolTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
