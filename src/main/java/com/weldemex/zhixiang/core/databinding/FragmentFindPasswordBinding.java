/*
 * Inflates fragment_find_password and resolves its child views by id into final fields. Both
 * inflate overloads go through bind, which is also the only caller of the private constructor. If
 * any id is absent, bind throws a NullPointerException carrying that id's resource name, so a
 * returned binding never holds a null field.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

/**
 * 找回密码页面
 */
public final class FragmentFindPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESClearEditText etImgCode;

  @NonNull
  public final ESClearEditText etPhoneOrMail;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final RelativeLayout rlImgCode;

  @NonNull
  public final TextView tvChangeImgCode;

  @NonNull
  public final ESConfirmButton tvNext;

  /**
   * Only bind calls this, after all lookups have succeeded, which keeps every public field
   * non-null.
   */
  private FragmentFindPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ESClearEditText etImgCode, @NonNull ESClearEditText etPhoneOrMail,
      @NonNull ImageView ivImgCode, @NonNull RelativeLayout rlImgCode,
      @NonNull TextView tvChangeImgCode, @NonNull ESConfirmButton tvNext) {
    this.rootView = rootView;
    this.etImgCode = etImgCode;
    this.etPhoneOrMail = etPhoneOrMail;
    this.ivImgCode = ivImgCode;
    this.rlImgCode = rlImgCode;
    this.tvChangeImgCode = tvChangeImgCode;
    this.tvNext = tvNext;
  }

  /**
   * Returns the LinearLayout that bind received, which is the view that inflate created when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is left detached and without container
   * layout params.
   */
  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even though attach is
   * false, and addView then adds it. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each lookup assigns id before searching, so a break always leaves the failing id behind.
    // Lookups stop at the first miss, in this order.
    missingId: {
      id = R.id.et_img_code;
      ESClearEditText etImgCode = rootView.findViewById(id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.et_phone_or_mail;
      ESClearEditText etPhoneOrMail = rootView.findViewById(id);
      if (etPhoneOrMail == null) {
        break missingId;
      }

      id = R.id.iv_img_code;
      ImageView ivImgCode = rootView.findViewById(id);
      if (ivImgCode == null) {
        break missingId;
      }

      id = R.id.rl_img_code;
      RelativeLayout rlImgCode = rootView.findViewById(id);
      if (rlImgCode == null) {
        break missingId;
      }

      id = R.id.tv_change_img_code;
      TextView tvChangeImgCode = rootView.findViewById(id);
      if (tvChangeImgCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ESConfirmButton tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentFindPasswordBinding((LinearLayout) rootView, etImgCode, etPhoneOrMail,
          ivImgCode, rlImgCode, tvChangeImgCode, tvNext);
    }
    // For example, with tv_next absent, id is R.id.tv_next here and the message ends with its
    // resource name, of the form package:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
