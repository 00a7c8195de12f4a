/*
 * Binds the activity_item_bank_exercise_member layout, which gives this binding no view fields,
 * only its LinearLayout root. Instances come from bind, directly or through inflate.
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
    // attachToRoot is false so the layout's own root is returned; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExerciseMemberBinding bind(@NonNull View rootView) {
    // With no ID lookups, nothing else would touch rootView, and casting null succeeds in Java;
    // without this check a binding holding a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the bound root to be a LinearLayout; any other class throws
    // ClassCastException.
    return new ActivityItemBankExerciseMemberBinding((LinearLayout) rootView);
  }
}
