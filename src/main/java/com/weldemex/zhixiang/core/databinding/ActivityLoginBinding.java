/*
 * Gives the activity_login layout twenty-nine typed child view references under a RelativeLayout
 * root. Control runs from either inflate overload, which inflates the layout and passes the root
 * to bind, through bind's findViewById checks in a fixed order, to the private constructor that
 * copies each view into a final field. bind stops at the first absent id and reports it by name,
 * so any instance it returns holds every view. Several fields use project view classes, and the
 * layout must declare matching types or the lookups throw ClassCastException.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.user.login.widget.ESLoginTextSwitch;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbProtocol;

  /**
   * etAccountName, etCode, etMobile and etPassword share the ESClearEditText class, and bind
   * assigns each lookup to that type, so changing one of these views' class in the layout means
   * changing it here too.
   */
  @NonNull
  public final ESClearEditText etAccountName;

  @NonNull
  public final ESClearEditText etCode;

  @NonNull
  public final ESClearEditText etMobile;

  @NonNull
  public final ESClearEditText etPassword;

  @NonNull
  public final LinearLayout inputEmailLayout;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final RelativeLayout layoutThirdPartyLogin;

  @NonNull
  public final RelativeLayout lineRlayout;

  @NonNull
  public final LinearLayout llPrivacy;

  /**
   * ltsAccountLogin and ltsMobileLogin are both ESLoginTextSwitch, a class from the login widget
   * package and not the shared widget package.
   */
  @NonNull
  public final ESLoginTextSwitch ltsAccountLogin;

  @NonNull
  public final ESLoginTextSwitch ltsMobileLogin;

  @NonNull
  public final RelativeLayout rlLoginInfo;

  @NonNull
  public final RelativeLayout rlMobileCode;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final LinearLayout threeRlayout;

  /**
   * tvAccountLogin and tvMobileLogin are ESConfirmButton and not TextView, so code that uses them
   * must treat them as that class.
   */
  @NonNull
  public final ESConfirmButton tvAccountLogin;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final ESConfirmButton tvMobileLogin;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterHint;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvThree;

  /**
   * Typed as plain View, so its lookup accepts any view class with this id and only checks that
   * the view is there.
   */
  @NonNull
  public final View v1;

  /**
   * The arguments must follow the order bind passes them in. Many neighbouring parameters share a
   * type, such as the four ESClearEditText views, so swapping two would still compile but bind the
   * wrong views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbProtocol, @NonNull ESClearEditText etAccountName,
      @NonNull ESClearEditText etCode, @NonNull ESClearEditText etMobile,
      @NonNull ESClearEditText etPassword, @NonNull LinearLayout inputEmailLayout,
      @NonNull ESNewIconView ivBack, @NonNull ImageView ivQq, @NonNull ImageView ivWeibo,
      @NonNull ImageView ivWeixin, @NonNull RelativeLayout layoutThirdPartyLogin,
      @NonNull RelativeLayout lineRlayout, @NonNull LinearLayout llPrivacy,
      @NonNull ESLoginTextSwitch ltsAccountLogin, @NonNull ESLoginTextSwitch ltsMobileLogin,
      @NonNull RelativeLayout rlLoginInfo, @NonNull RelativeLayout rlMobileCode,
      @NonNull RelativeLayout rlRegister, @NonNull LinearLayout threeRlayout,
      @NonNull ESConfirmButton tvAccountLogin, @NonNull TextView tvForget,
      @NonNull ESConfirmButton tvMobileLogin, @NonNull TextView tvMore,
      @NonNull TextView tvProtocol, @NonNull TextView tvRegister,
      @NonNull TextView tvRegisterHint, @NonNull TextView tvSend, @NonNull TextView tvThree,
      @NonNull View v1) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.etAccountName = etAccountName;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.inputEmailLayout = inputEmailLayout;
    this.ivBack = ivBack;
    this.ivQq = ivQq;
    this.ivWeibo = ivWeibo;
    this.ivWeixin = ivWeixin;
    this.layoutThirdPartyLogin = layoutThirdPartyLogin;
    this.lineRlayout = lineRlayout;
    this.llPrivacy = llPrivacy;
    this.ltsAccountLogin = ltsAccountLogin;
    this.ltsMobileLogin = ltsMobileLogin;
    this.rlLoginInfo = rlLoginInfo;
    this.rlMobileCode = rlMobileCode;
    this.rlRegister = rlRegister;
    this.threeRlayout = threeRlayout;
    this.tvAccountLogin = tvAccountLogin;
    this.tvForget = tvForget;
    this.tvMobileLogin = tvMobileLogin;
    this.tvMore = tvMore;
    this.tvProtocol = tvProtocol;
    this.tvRegister = tvRegister;
    this.tvRegisterHint = tvRegisterHint;
    this.tvSend = tvSend;
    this.tvThree = tvThree;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false keeps the root detached
    // until the explicit addView. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first id not found.
    // For example, if et_code is absent, cb_protocol and et_account_name have been found, and id
    // equals R.id.et_code when the throw runs.
    missingId: {
      id = R.id.cb_protocol;
      AppCompatCheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      ESClearEditText etAccountName = rootView.findViewById(id);
      if (etAccountName == null) {
        break missingId;
      }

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

      id = R.id.et_password;
      ESClearEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.input_email_layout;
      LinearLayout inputEmailLayout = rootView.findViewById(id);
      if (inputEmailLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // ivBack uses ESNewIconView, so a plain ImageView under this id would pass the lookup but
      // fail the assignment with ClassCastException.
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = rootView.findViewById(id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = rootView.findViewById(id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = rootView.findViewById(id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.layout_third_party_login;
      RelativeLayout layoutThirdPartyLogin = rootView.findViewById(id);
      if (layoutThirdPartyLogin == null) {
        break missingId;
      }

      id = R.id.line_rlayout;
      RelativeLayout lineRlayout = rootView.findViewById(id);
      if (lineRlayout == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.lts_account_login;
      ESLoginTextSwitch ltsAccountLogin = rootView.findViewById(id);
      if (ltsAccountLogin == null) {
        break missingId;
      }

      id = R.id.lts_mobile_login;
      ESLoginTextSwitch ltsMobileLogin = rootView.findViewById(id);
      if (ltsMobileLogin == null) {
        break missingId;
      }

      id = R.id.rl_login_info;
      RelativeLayout rlLoginInfo = rootView.findViewById(id);
      if (rlLoginInfo == null) {
        break missingId;
      }

      id = R.id.rl_mobile_code;
      RelativeLayout rlMobileCode = rootView.findViewById(id);
      if (rlMobileCode == null) {
        break missingId;
      }

      id = R.id.rl_register;
      RelativeLayout rlRegister = rootView.findViewById(id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.three_rlayout;
      LinearLayout threeRlayout = rootView.findViewById(id);
      if (threeRlayout == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      ESConfirmButton tvAccountLogin = rootView.findViewById(id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_mobile_login;
      ESConfirmButton tvMobileLogin = rootView.findViewById(id);
      if (tvMobileLogin == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_register_hint;
      TextView tvRegisterHint = rootView.findViewById(id);
      if (tvRegisterHint == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      // This is the last lookup and the most general type, so any view carrying this id in the
      // root's tree satisfies it.
      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeed. The root cast can still throw
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, cbProtocol, etAccountName, etCode,
          etMobile, etPassword, inputEmailLayout, ivBack, ivQq, ivWeibo, ivWeixin,
          layoutThirdPartyLogin, lineRlayout, llPrivacy, ltsAccountLogin, ltsMobileLogin,
          rlLoginInfo, rlMobileCode, rlRegister, threeRlayout, tvAccountLogin, tvForget,
          tvMobileLogin, tvMore, tvProtocol, tvRegister, tvRegisterHint, tvSend, tvThree, v1);
    }
    // getResourceName turns the missing int id into its package-qualified resource name, so the
    // message names the view. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
