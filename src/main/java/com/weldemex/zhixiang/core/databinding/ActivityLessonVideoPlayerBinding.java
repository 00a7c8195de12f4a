/*
 * Holds typed references to the activity_lesson_video_player layout's three required child views
 * and its ConstraintLayout root. Either inflate overload inflates the layout and delegates to
 * bind. bind checks each child in turn and throws if any is absent, so a returned instance never
 * holds a null field.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;

public final class ActivityLessonVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivQuestionMarker;

  /**
   * MyToolBar is a project view class, and bind's lookup assigns to that type, so a view with this
   * id but another class fails with ClassCastException.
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
    // Inflates without attaching, so the addView call below is the only attach; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_lesson_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonVideoPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still set to
    // that view's id.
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

      return new ActivityLessonVideoPlayerBinding((ConstraintLayout) rootView, flContainer,
          ivQuestionMarker, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
