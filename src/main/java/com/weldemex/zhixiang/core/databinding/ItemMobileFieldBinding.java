/*
 * Binds the item_mobile_field layout, a form row with a value input, an SMS-code input, a get-code
 * button, field name, error text and an error line. The root and button come from the
 * noober.background library's BL widgets, while the other views are standard Android types. bind
 * resolves all eight children in order and throws on the first missing ID. Any inflate call ends
 * in bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemMobileFieldBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * The second input in the row. It sits alongside etValue, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final EditText etSmsValidate;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final RelativeLayout rlValidateCode;

  @NonNull
  public final TextView tvErrorInfo;

  @NonNull
  public final TextView tvFieldName;

  /**
   * Must be a BLTextView or a subclass. A plain TextView under tv_get_code fails the assignment in
   * bind.
   */
  @NonNull
  public final BLTextView tvGetCode;

  @NonNull
  public final TextView tvSms;

  /**
   * Typed as plain View, so any widget under v_error_line satisfies the lookup.
   */
  @NonNull
  public final View vErrorLine;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private ItemMobileFieldBinding(@NonNull BLLinearLayout rootView,
      @NonNull EditText etSmsValidate, @NonNull EditText etValue,
      @NonNull RelativeLayout rlValidateCode, @NonNull TextView tvErrorInfo,
      @NonNull TextView tvFieldName, @NonNull BLTextView tvGetCode, @NonNull TextView tvSms,
      @NonNull View vErrorLine) {
    this.rootView = rootView;
    this.etSmsValidate = etSmsValidate;
    this.etValue = etValue;
    this.rlValidateCode = rlValidateCode;
    this.tvErrorInfo = tvErrorInfo;
    this.tvFieldName = tvFieldName;
    this.tvGetCode = tvGetCode;
    this.tvSms = tvSms;
    this.vErrorLine = vErrorLine;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMobileFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMobileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, addView below attaches the
    // root instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mobile_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMobileFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves the ID of the first missing view for the error
    // below.
    missingId: {
      id = R.id.et_sms_validate;
      EditText etSmsValidate = rootView.findViewById(id);
      if (etSmsValidate == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = rootView.findViewById(id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.rl_validate_code;
      RelativeLayout rlValidateCode = rootView.findViewById(id);
      if (rlValidateCode == null) {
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

      id = R.id.tv_get_code;
      BLTextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.v_error_line;
      // Because the target type is View, no ClassCastException is possible here. Only a missing ID
      // breaks out.
      View vErrorLine = rootView.findViewById(id);
      if (vErrorLine == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a BLLinearLayout, matching getRoot's return type.
      return new ItemMobileFieldBinding((BLLinearLayout) rootView, etSmsValidate, etValue,
          rlValidateCode, tvErrorInfo, tvFieldName, tvGetCode, tvSms, vErrorLine);
    }
    // getResourceName maps the numeric ID back to its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
