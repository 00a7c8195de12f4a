/*
 * Binds a layout that exposes only its LinearLayout root and references no child views. The
 * inflate overloads end in bind, which has no child lookups, so its only checks are an explicit
 * null test on the root and the cast.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ActivityItemBankExerciseMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityItemBankExerciseMemberBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBankExerciseMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBankExerciseMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExerciseMemberBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" before the cast below
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws a ClassCastException here.
    return new ActivityItemBankExerciseMemberBinding((LinearLayout) rootView);
  }
}
