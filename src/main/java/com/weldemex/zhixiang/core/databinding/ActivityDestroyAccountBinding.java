/*
 * Binds the activity_destroy_account layout: a LinearLayout root, a RelativeLayout, a cancel
 * button, an image, a text view, a step indicator and the nested binding of an included content
 * layout. inflate builds the tree and bind looks up all six ids in a fixed order, constructing the
 * binding only when every one is found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. Every field is final and set once, so a binding always
 * reflects the tree it was bound to.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.setting.widget.AccountDestroyStepIndicator;

public final class ActivityDestroyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appliedAccountDestroyLayout;

  /**
   * Built by passing the view found at apply_account_destroy_layout to
   * ApplyDestroyAccountContentBinding.bind, so callers reach that layout's children through this
   * object.
   */
  @NonNull
  public final ApplyDestroyAccountContentBinding applyAccountDestroyLayout;

  @NonNull
  public final Button btnCancelAccountDestroy;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView line1;

  @NonNull
  public final AccountDestroyStepIndicator stepIndicator;

  /**
   * Private; instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityDestroyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appliedAccountDestroyLayout,
      @NonNull ApplyDestroyAccountContentBinding applyAccountDestroyLayout,
      @NonNull Button btnCancelAccountDestroy, @NonNull ImageView ivSuccess,
      @NonNull TextView line1, @NonNull AccountDestroyStepIndicator stepIndicator) {
    this.rootView = rootView;
    this.appliedAccountDestroyLayout = appliedAccountDestroyLayout;
    this.applyAccountDestroyLayout = applyAccountDestroyLayout;
    this.btnCancelAccountDestroy = btnCancelAccountDestroy;
    this.ivSuccess = ivSuccess;
    this.line1 = line1;
    this.stepIndicator = stepIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and a non-null parent still shapes its
    // layout params. Attaching happens below only when requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_destroy_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestroyAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return to the throw, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.applied_account_destroy_layout;
      RelativeLayout appliedAccountDestroyLayout = rootView.findViewById(id);
      if (appliedAccountDestroyLayout == null) {
        break missingId;
      }

      id = R.id.apply_account_destroy_layout;
      // Read as a plain View, because only the nested binding built from it is kept.
      View applyAccountDestroyLayout = rootView.findViewById(id);
      if (applyAccountDestroyLayout == null) {
        break missingId;
      }
      // Runs before the button lookup, so if this call throws, the four later ids are never
      // checked.
      ApplyDestroyAccountContentBinding binding_applyAccountDestroyLayout = ApplyDestroyAccountContentBinding.bind(applyAccountDestroyLayout);

      id = R.id.btn_cancel_account_destroy;
      Button btnCancelAccountDestroy = rootView.findViewById(id);
      if (btnCancelAccountDestroy == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.step_indicator;
      AccountDestroyStepIndicator stepIndicator = rootView.findViewById(id);
      if (stepIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ActivityDestroyAccountBinding((LinearLayout) rootView, appliedAccountDestroyLayout,
          binding_applyAccountDestroyLayout, btnCancelAccountDestroy, ivSuccess, line1, stepIndicator
          );
    }
    // If line1 is absent, the first four lookups succeeded and id is R.id.line1, so the message
    // ends with a name of the form package:id/line1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
