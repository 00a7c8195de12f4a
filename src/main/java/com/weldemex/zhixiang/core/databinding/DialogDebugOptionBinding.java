/*
 * Binds the dialog_debug_option layout, a LinearLayout root with one CheckBox whose ID is
 * cbHttpProxy, either inflating the layout first or wrapping an existing tree through bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DialogDebugOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbHttpProxy;

  private DialogDebugOptionBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbHttpProxy) {
    this.rootView = rootView;
    this.cbHttpProxy = cbHttpProxy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and makes it return the layout root; the optional
    // attach follows via addView.
    View root = inflater.inflate(R.layout.dialog_debug_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbHttpProxy;
      // Found anywhere under rootView; if it is absent, the break skips construction and the
      // exception below reports cbHttpProxy by resource name.
      CheckBox cbHttpProxy = rootView.findViewById(id);
      if (cbHttpProxy == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here even though the
      // checkbox was found.
      return new DialogDebugOptionBinding((LinearLayout) rootView, cbHttpProxy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
