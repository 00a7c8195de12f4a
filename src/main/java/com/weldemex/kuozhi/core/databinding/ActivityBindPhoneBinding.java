/*
 * Binds the activity_bind_phone layout: two ESClearEditText fields, a RelativeLayout, two
 * TextViews, an ESConfirmButton and a plain View under a LinearLayout root. The inflate overloads
 * create the tree and call bind. bind checks all seven IDs in a fixed order and returns a binding
 * only when all are present. Otherwise it throws naming the first missing ID.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESClearEditText;
import com.weldemex.kuozhi.core.ui.widget.ESConfirmButton;

/**
 * This class contains references to views which have ID in layout files.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESClearEditText etCode;

  @NonNull
  public final ESClearEditText etMobile;

  @NonNull
  public final RelativeLayout rlMobileCode;

  @NonNull
  public final TextView tvJump;

  /**
   * The layout element with ID tvOk must be an ESConfirmButton or a subclass, since bind assigns
   * the lookup result to that type.
   */
  @NonNull
  public final ESConfirmButton tvOk;

  @NonNull
  public final TextView tvSend;

  /**
   * Typed only as View, so bind accepts any view class for this ID; callers need a cast for
   * anything beyond View methods.
   */
  @NonNull
  public final View v1;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ESClearEditText etCode, @NonNull ESClearEditText etMobile,
      @NonNull RelativeLayout rlMobileCode, @NonNull TextView tvJump,
      @NonNull ESConfirmButton tvOk, @NonNull TextView tvSend, @NonNull View v1) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.rlMobileCode = rlMobileCode;
    this.tvJump = tvJump;
    this.tvOk = tvOk;
    this.tvSend = tvSend;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // Checks stop at the first null. For example, if both et_mobile and tv_send are absent, the
      // exception names et_mobile, the earlier of the two in this sequence.
      id = R.id.et_code;
      ESClearEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      ESClearEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.rl_mobile_code;
      RelativeLayout rlMobileCode = rootView.findViewById(id);
      if (rlMobileCode == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tvOk;
      ESConfirmButton tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v1;
      // The null check still applies even though any View type is accepted, so a layout without
      // this ID fails binding.
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout here.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, etCode, etMobile, rlMobileCode,
          tvJump, tvOk, tvSend, v1);
    }
    // id keeps the failing ID after the break because it is declared outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
