/*
 * Wraps the view_step_indicator layout: two framed steps with their text labels and a connecting
 * line, all under a LinearLayout root. bind looks up the five children in a fixed order and builds
 * the binding only when all are found. The inflate overloads inflate the layout and hand its root
 * to bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ViewStepIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStep1;

  @NonNull
  public final FrameLayout flStep2;

  /**
   * Held as a TextView; if the view with id line is of another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  private ViewStepIndicatorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStep1,
      @NonNull FrameLayout flStep2, @NonNull TextView line, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2) {
    this.rootView = rootView;
    this.flStep1 = flStep1;
    this.flStep2 = flStep2;
    this.line = line;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the optional addView below is the only place the root is
    // attached. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_step_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order decides which id is reported. If both fl_step_2 and tv_step_1 are missing,
    // the message names fl_step_2, since the block breaks at the first null.
    missingId: {
      id = R.id.fl_step_1;
      FrameLayout flStep1 = rootView.findViewById(id);
      if (flStep1 == null) {
        break missingId;
      }

      id = R.id.fl_step_2;
      FrameLayout flStep2 = rootView.findViewById(id);
      if (flStep2 == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      // All five children exist at this point, so the constructor receives no null view.
      return new ViewStepIndicatorBinding((LinearLayout) rootView, flStep1, flStep2, line, tvStep1,
          tvStep2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
