/*
 * Wraps the activity_contract_sign layout, whose root is a RelativeLayout. It holds typed
 * references to its three input fields, signature images, containers, error and submit labels, an
 * included toolbar and a WebView. inflate builds the view tree without letting the inflater attach
 * it, adds it to a parent only on request, and passes the root to bind. bind resolves 19 required
 * ids in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.tencent.smtt.sdk.WebView;

public final class ActivityContractSignBinding implements ViewBinding {
  /**
   * bind casts the received view to RelativeLayout, so a layout whose root has another class fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLEditText etId;

  @NonNull
  public final BLEditText etName;

  @NonNull
  public final BLEditText etPhone;

  @NonNull
  public final AppCompatImageView ivBase64Signature;

  @NonNull
  public final AppCompatImageView ivSignIcon;

  @NonNull
  public final BLLinearLayout llContractDetailClick;

  @NonNull
  public final LinearLayout llContractInfo;

  @NonNull
  public final BLLinearLayout llHandWrite;

  @NonNull
  public final LinearLayout llId;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llSignRedo;

  @NonNull
  public final RelativeLayout rlHandWrite;

  /**
   * Child binding for the included toolbar layout, bound from the view that carries the toolbar
   * id. Its own required views are checked when it is bound.
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final BLTextView tvHandSign;

  @NonNull
  public final BLTextView tvIdError;

  @NonNull
  public final BLTextView tvPhoneError;

  @NonNull
  public final BLTextView tvSubmit;

  /**
   * The type here is the WebView imported from com.tencent.smtt.sdk, not android.webkit.WebView.
   * The view in the layout must be that class or a subclass for the lookup's assignment to
   * succeed.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private and reached only from bind after all 19 lookups succeed, which is what justifies the
   * NonNull mark on each field.
   */
  private ActivityContractSignBinding(@NonNull RelativeLayout rootView, @NonNull BLEditText etId,
      @NonNull BLEditText etName, @NonNull BLEditText etPhone,
      @NonNull AppCompatImageView ivBase64Signature, @NonNull AppCompatImageView ivSignIcon,
      @NonNull BLLinearLayout llContractDetailClick, @NonNull LinearLayout llContractInfo,
      @NonNull BLLinearLayout llHandWrite, @NonNull LinearLayout llId,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llSign,
      @NonNull LinearLayout llSignRedo, @NonNull RelativeLayout rlHandWrite,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull BLTextView tvHandSign,
      @NonNull BLTextView tvIdError, @NonNull BLTextView tvPhoneError, @NonNull BLTextView tvSubmit,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.etId = etId;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivBase64Signature = ivBase64Signature;
    this.ivSignIcon = ivSignIcon;
    this.llContractDetailClick = llContractDetailClick;
    this.llContractInfo = llContractInfo;
    this.llHandWrite = llHandWrite;
    this.llId = llId;
    this.llPhone = llPhone;
    this.llSign = llSign;
    this.llSignRedo = llSignRedo;
    this.rlHandWrite = rlHandWrite;
    this.toolbar = toolbar;
    this.tvHandSign = tvHandSign;
    this.tvIdError = tvIdError;
    this.tvPhoneError = tvPhoneError;
    this.tvSubmit = tvSubmit;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than the
    // parent. Attaching is then done by hand, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contract_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup inside the labeled block. When a lookup returns null, the
   * break leaves id on the failing entry. Example: if et_id and et_name resolve but et_phone does
   * not, the message names et_phone and no later id is checked.
   */
  @NonNull
  public static ActivityContractSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_id;
      // The generic findViewById takes its type from this assignment. A view with this id that is
      // not a BLEditText fails with ClassCastException here instead of taking the break.
      BLEditText etId = rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      BLEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      BLEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_base64_signature;
      AppCompatImageView ivBase64Signature = rootView.findViewById(id);
      if (ivBase64Signature == null) {
        break missingId;
      }

      id = R.id.iv_sign_icon;
      AppCompatImageView ivSignIcon = rootView.findViewById(id);
      if (ivSignIcon == null) {
        break missingId;
      }

      id = R.id.ll_contract_detail_click;
      BLLinearLayout llContractDetailClick = rootView.findViewById(id);
      if (llContractDetailClick == null) {
        break missingId;
      }

      id = R.id.ll_contract_info;
      LinearLayout llContractInfo = rootView.findViewById(id);
      if (llContractInfo == null) {
        break missingId;
      }

      id = R.id.ll_hand_write;
      BLLinearLayout llHandWrite = rootView.findViewById(id);
      if (llHandWrite == null) {
        break missingId;
      }

      id = R.id.ll_id;
      LinearLayout llId = rootView.findViewById(id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_sign_redo;
      LinearLayout llSignRedo = rootView.findViewById(id);
      if (llSignRedo == null) {
        break missingId;
      }

      id = R.id.rl_hand_write;
      RelativeLayout rlHandWrite = rootView.findViewById(id);
      if (rlHandWrite == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own bind can throw for a view missing inside the included layout. It runs
      // before the tv_hand_sign and later lookups.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_hand_sign;
      BLTextView tvHandSign = rootView.findViewById(id);
      if (tvHandSign == null) {
        break missingId;
      }

      id = R.id.tv_id_error;
      BLTextView tvIdError = rootView.findViewById(id);
      if (tvIdError == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      BLTextView tvPhoneError = rootView.findViewById(id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The final lookup. Getting past it means all required views exist.
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several share types such as
      // BLTextView or LinearLayout, so a swap would compile but wire fields to the wrong views.
      return new ActivityContractSignBinding((RelativeLayout) rootView, etId, etName, etPhone,
          ivBase64Signature, ivSignIcon, llContractDetailClick, llContractInfo, llHandWrite, llId,
          llPhone, llSign, llSignRedo, rlHandWrite, binding_toolbar, tvHandSign, tvIdError,
          tvPhoneError, tvSubmit, webview);
    }
    // Reached only through a break. The resource name is built from the id of the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
