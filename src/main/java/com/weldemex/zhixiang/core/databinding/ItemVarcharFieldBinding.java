/*
 * Binds the item_varchar_field layout, whose BLRelativeLayout root holds an EditText for the
 * value, TextViews for the field name and error text, and a plain View used as an error line.
 * inflate produces the view tree and hands it to bind, which finds the four children in order.
 * bind then builds the instance, or throws a NullPointerException naming the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLRelativeLayout;

public final class ItemVarcharFieldBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvFieldName;

  /**
   * Typed only as View, so any view class carrying v_error_line satisfies the lookup.
   */
  @NonNull
  public final View vErrorLine;

  private ItemVarcharFieldBinding(@NonNull BLRelativeLayout rootView, @NonNull EditText etValue,
      @NonNull TextView tvErrorInfo, @NonNull TextView tvFieldName, @NonNull View vErrorLine) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvErrorInfo = tvErrorInfo;
    this.tvFieldName = tvFieldName;
    this.vErrorLine = vErrorLine;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVarcharFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone; no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVarcharFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching is a separate addView step below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_varchar_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVarcharFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is et_value, tv_error_info, tv_field_name, v_error_line. If tv_field_name is missing,
    // the earlier two are found and then dropped, and the message names tv_field_name.
    missingId: {
      id = R.id.et_value;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = rootView.findViewById(id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_field_name;
      TextView tvFieldName = rootView.findViewById(id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.v_error_line;
      View vErrorLine = rootView.findViewById(id);
      if (vErrorLine == null) {
        break missingId;
      }

      // The root is cast to BLRelativeLayout only once every child is present; a different root
      // class throws ClassCastException here.
      return new ItemVarcharFieldBinding((BLRelativeLayout) rootView, etValue, tvErrorInfo,
          tvFieldName, vErrorLine);
    }
    // id holds the first missing view's id whenever execution reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
