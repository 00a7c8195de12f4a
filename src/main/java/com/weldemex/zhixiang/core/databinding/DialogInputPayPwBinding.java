/*
 * Binds the dialog_input_pay_pw layout, a LinearLayout root holding one EditText and three
 * TextViews. inflate builds the tree and bind resolves the four children by ID, so a constructed
 * binding has every field set.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DialogInputPayPwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputPw;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPaymentError;

  private DialogInputPayPwBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputPw,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvPaymentError) {
    this.rootView = rootView;
    this.etInputPw = etInputPw;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPaymentError = tvPaymentError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputPayPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPayPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView only when asked; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_input_pay_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPayPwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order et_input_pw, tv_cancel, tv_confirm, tv_payment_error, and id always
    // holds the ID just searched, so on a break it identifies the first missing view. For example,
    // a layout lacking only tv_confirm fails with that name after two successful lookups.
    missingId: {
      id = R.id.et_input_pw;
      EditText etInputPw = rootView.findViewById(id);
      if (etInputPw == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_payment_error;
      TextView tvPaymentError = rootView.findViewById(id);
      if (tvPaymentError == null) {
        break missingId;
      }

      return new DialogInputPayPwBinding((LinearLayout) rootView, etInputPw, tvCancel, tvConfirm,
          tvPaymentError);
    }
    // getResourceName turns the saved ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
