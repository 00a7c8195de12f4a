/*
 * Binds the splash_ok_btn_layout layout, whose root is itself a TextView, so getRoot() and
 * splashOkBtn return the same view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class SplashOkBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView splashOkBtn;

  /**
   * Called only from bind, which passes the same TextView as both arguments.
   */
  private SplashOkBtnLayoutBinding(@NonNull TextView rootView, @NonNull TextView splashOkBtn) {
    this.rootView = rootView;
    this.splashOkBtn = splashOkBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashOkBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashOkBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.splash_ok_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashOkBtnLayoutBinding bind(@NonNull View rootView) {
    // A null root would pass the casts below unnoticed and yield a binding with null fields, so it
    // is rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    TextView splashOkBtn = (TextView) rootView;

    return new SplashOkBtnLayoutBinding((TextView) rootView, splashOkBtn);
  }
}
