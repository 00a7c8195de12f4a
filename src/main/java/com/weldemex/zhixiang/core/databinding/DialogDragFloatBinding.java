/*
 * Binds the dialog_drag_float layout, a FrameLayout root holding a FrameLayout, a
 * FloatTaskStatusView and four TextViews, so callers get typed references without their own
 * lookups. inflate creates the tree, adds it to the parent only when asked, and passes it to bind.
 * bind checks the six IDs in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.widget.FloatTaskStatusView;

public final class DialogDragFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FloatTaskStatusView flStatus;

  @NonNull
  public final TextView tvFinishCondition;

  @NonNull
  public final TextView tvTaskDes;

  @NonNull
  public final TextView tvTaskDesTitle;

  @NonNull
  public final TextView tvTaskName;

  private DialogDragFloatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClose,
      @NonNull FloatTaskStatusView flStatus, @NonNull TextView tvFinishCondition,
      @NonNull TextView tvTaskDes, @NonNull TextView tvTaskDesTitle, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.flStatus = flStatus;
    this.tvFinishCondition = tvFinishCondition;
    this.tvTaskDes = tvTaskDes;
    this.tvTaskDesTitle = tvTaskDesTitle;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDragFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDragFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_drag_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDragFloatBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this labelled block with id still set to the failed lookup, so
    // the code after the block can name the missing view.
    missingId: {
      id = R.id.flClose;
      FrameLayout flClose = rootView.findViewById(id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.flStatus;
      // The assignment casts the found view to FloatTaskStatusView, so a view with this ID but of
      // another type throws ClassCastException rather than the missing-view error.
      FloatTaskStatusView flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.tvFinishCondition;
      TextView tvFinishCondition = rootView.findViewById(id);
      if (tvFinishCondition == null) {
        break missingId;
      }

      id = R.id.tvTaskDes;
      TextView tvTaskDes = rootView.findViewById(id);
      if (tvTaskDes == null) {
        break missingId;
      }

      id = R.id.tvTaskDesTitle;
      TextView tvTaskDesTitle = rootView.findViewById(id);
      if (tvTaskDesTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the root must be a FrameLayout.
      return new DialogDragFloatBinding((FrameLayout) rootView, flClose, flStatus,
          tvFinishCondition, tvTaskDes, tvTaskDesTitle, tvTaskName);
    }
    // For example, if only tvTaskName is absent, every earlier lookup passes and the message ends
    // in id/tvTaskName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
