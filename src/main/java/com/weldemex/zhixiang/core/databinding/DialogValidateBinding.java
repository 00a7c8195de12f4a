/*
 * Holds typed references to the three required child views of the dialog_validate layout, whose
 * root must be a RelativeLayout. Callers either call inflate, which builds the layout and hands
 * the new root to bind, or pass an already inflated root straight to bind. bind looks up each view
 * by id in a fixed order. It either returns a fully populated instance or throws naming the first
 * id it could not find. All fields are final, so a binding never changes once built.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.ValidateImageView;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.slide.SlideView;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;

public final class DialogValidateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESContentLoadingLayout esLoading;

  @NonNull
  public final SlideView svValidate;

  @NonNull
  public final ValidateImageView vivCaptcha;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogValidateBinding(@NonNull RelativeLayout rootView,
      @NonNull ESContentLoadingLayout esLoading, @NonNull SlideView svValidate,
      @NonNull ValidateImageView vivCaptcha) {
    this.rootView = rootView;
    this.esLoading = esLoading;
    this.svValidate = svValidate;
    this.vivCaptcha = vivCaptcha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout parameters for the root while
    // still returning the layout's own root rather than the parent; attaching is then done by
    // hand. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValidateBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.es_loading;
      ESContentLoadingLayout esLoading = rootView.findViewById(id);
      if (esLoading == null) {
        break missingId;
      }

      id = R.id.sv_validate;
      SlideView svValidate = rootView.findViewById(id);
      if (svValidate == null) {
        break missingId;
      }

      id = R.id.viv_captcha;
      ValidateImageView vivCaptcha = rootView.findViewById(id);
      if (vivCaptcha == null) {
        break missingId;
      }

      return new DialogValidateBinding((RelativeLayout) rootView, esLoading, svValidate, vivCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
