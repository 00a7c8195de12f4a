/*
 * Binds the hw_item_list_result layout, a LinearLayout root with the TextViews hwResultTotal and
 * hwResultType. Creation always ends in bind, which resolves the two ids in that order and throws
 * naming the first one not found.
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

public final class HwItemListResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hwResultTotal;

  @NonNull
  public final TextView hwResultType;

  private HwItemListResultBinding(@NonNull LinearLayout rootView, @NonNull TextView hwResultTotal,
      @NonNull TextView hwResultType) {
    this.rootView = rootView;
    this.hwResultTotal = hwResultTotal;
    this.hwResultType = hwResultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwItemListResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwItemListResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_item_list_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwItemListResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hw_result_total;
      TextView hwResultTotal = rootView.findViewById(id);
      if (hwResultTotal == null) {
        break missingId;
      }

      // Example: a layout missing only hw_result_type passes the first check, breaks here and
      // throws with that id's resource name.
      id = R.id.hw_result_type;
      TextView hwResultType = rootView.findViewById(id);
      if (hwResultType == null) {
        break missingId;
      }

      // Both children are non-null by this point, so the fields marked NonNull hold.
      return new HwItemListResultBinding((LinearLayout) rootView, hwResultTotal, hwResultType);
    }
    // getResourceName yields package:type/entry text for the message and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
