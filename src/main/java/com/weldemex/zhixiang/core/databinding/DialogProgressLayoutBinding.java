/*
 * Wraps the dialog_progress_layout layout: a RelativeLayout root with a close icon and three
 * TextViews for finish progress, plan progress and plan deadline. inflate builds the tree and
 * passes its root to bind. bind looks up all four ids in a fixed order and returns a binding
 * holding them. If any id is absent, it throws, naming the first one missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class DialogProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivClose;

  @NonNull
  public final TextView tvFinishProgress;

  @NonNull
  public final TextView tvPlanDeadline;

  @NonNull
  public final TextView tvPlanProgress;

  private DialogProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivClose, @NonNull TextView tvFinishProgress,
      @NonNull TextView tvPlanDeadline, @NonNull TextView tvPlanProgress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFinishProgress = tvFinishProgress;
    this.tvPlanDeadline = tvPlanDeadline;
    this.tvPlanProgress = tvPlanProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from the parent without attaching, so the
    // returned root is the layout root. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Checks run in declaration order: close icon, finish progress, plan deadline, then plan
      // progress. Only the first missing id reaches the error.
      id = R.id.iv_close;
      // The generic findViewById casts to ESNewIconView on assignment, so a view of another type
      // under this id throws ClassCastException.
      ESNewIconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_finish_progress;
      TextView tvFinishProgress = rootView.findViewById(id);
      if (tvFinishProgress == null) {
        break missingId;
      }

      id = R.id.tv_plan_deadline;
      TextView tvPlanDeadline = rootView.findViewById(id);
      if (tvPlanDeadline == null) {
        break missingId;
      }

      id = R.id.tv_plan_progress;
      TextView tvPlanProgress = rootView.findViewById(id);
      if (tvPlanProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogProgressLayoutBinding((RelativeLayout) rootView, ivClose, tvFinishProgress,
          tvPlanDeadline, tvPlanProgress);
    }
    // The message gives the full resource name; for example, if only the deadline text is absent,
    // it ends in id/tv_plan_deadline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
