/*
 * Wraps the activity_lesson_video_player layout as typed fields: a ConstraintLayout root with a
 * FrameLayout container, an ImageView and a MyToolBar. inflate builds the view tree and defers to
 * bind. bind resolves the three ids in order and either constructs the binding or throws for the
 * first absent id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.MyToolBar;

public final class ActivityLessonVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivQuestionMarker;

  /**
   * The view with id toolBar must be a MyToolBar, because the lookup result in bind is cast to
   * that type on assignment.
   */
  @NonNull
  public final MyToolBar toolBar;

  private ActivityLessonVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivQuestionMarker,
      @NonNull MyToolBar toolBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivQuestionMarker = ivQuestionMarker;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_lesson_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonVideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // Each null lookup breaks out of this block to the throw below; only a full run reaches the
    // return inside.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_question_marker;
      ImageView ivQuestionMarker = rootView.findViewById(id);
      if (ivQuestionMarker == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MyToolBar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new ActivityLessonVideoPlayerBinding((ConstraintLayout) rootView, flContainer,
          ivQuestionMarker, toolBar);
    }
    // Example: if fl_container exists but iv_question_marker does not, the toolBar lookup never
    // runs and the message names iv_question_marker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
