/*
 * Binds the item_text_field layout: a BLRelativeLayout top view holding an EditText for the value
 * and a TextView for the field name. inflate creates the tree and hands it to bind. bind resolves
 * both children by id and throws a NullPointerException naming the first absent one, or otherwise
 * returns a binding whose fields are all non-null.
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

public final class ItemTextFieldBinding implements ViewBinding {
  /**
   * Typed BLRelativeLayout because bind casts the passed view to exactly that class.
   */
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvFieldName;

  private ItemTextFieldBinding(@NonNull BLRelativeLayout rootView, @NonNull EditText etValue,
      @NonNull TextView tvFieldName) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tvFieldName = tvFieldName;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here so that inflate returns the new row; parent still gives it
    // LayoutParams, and addView below does the attaching when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a BLRelativeLayout; a plain RelativeLayout fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static ItemTextFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // et_value is checked before tv_field_name, so if both are missing, the message names
    // et_value.
    missingId: {
      id = R.id.et_value;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tv_field_name;
      TextView tvFieldName = rootView.findViewById(id);
      if (tvFieldName == null) {
        break missingId;
      }

      return new ItemTextFieldBinding((BLRelativeLayout) rootView, etValue, tvFieldName);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
