/*
 * Binds the activity_register layout: an ESClearEditText, a nested binding for the toolbar
 * include, and an ESConfirmButton, under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which looks up et_phone_num, layout_toolbar and tv_next in that order. The toolbar's
 * root is found as a plain View and wrapped by IncludeToolbarViewBinding.bind, so its inner views
 * are reached through layoutToolbar. The first missing id throws a NullPointerException that names
 * it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESClearEditText etPhoneNum;

  /**
   * Holds a binding object, not a view; the include's root is reached through
   * layoutToolbar.getRoot().
   */
  @NonNull
  public final IncludeToolbarViewBinding layoutToolbar;

  @NonNull
  public final ESConfirmButton tvNext;

  /**
   * Private; instances come only from bind once all three lookups, including the nested bind, have
   * succeeded.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ESClearEditText etPhoneNum, @NonNull IncludeToolbarViewBinding layoutToolbar,
      @NonNull ESConfirmButton tvNext) {
    this.rootView = rootView;
    this.etPhoneNum = etPhoneNum;
    this.layoutToolbar = layoutToolbar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; parent only supplies layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the last id tried; if et_phone_num and the toolbar are found but tv_next is not,
    // the message names tv_next.
    missingId: {
      id = R.id.et_phone_num;
      ESClearEditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs before tv_next is looked up; any exception it throws propagates out
      // of this method.
      IncludeToolbarViewBinding binding_layoutToolbar = IncludeToolbarViewBinding.bind(layoutToolbar);

      id = R.id.tv_next;
      ESConfirmButton tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a tree with these ids under another root class
      // throws ClassCastException here.
      return new ActivityRegisterBinding((LinearLayout) rootView, etPhoneNum, binding_layoutToolbar,
          tvNext);
    }
    // Reached only through a break; the failed numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
