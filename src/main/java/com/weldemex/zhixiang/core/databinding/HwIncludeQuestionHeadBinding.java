/*
 * Wraps the hw_include_question_head layout, a LinearLayout root with the homeworkIndex and
 * homeworkTitle TextViews, so callers set both without looking them up. The inflate overloads end
 * in bind, which checks both ids in order and throws with the name of the first one absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class HwIncludeQuestionHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkIndex;

  @NonNull
  public final TextView homeworkTitle;

  private HwIncludeQuestionHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkIndex, @NonNull TextView homeworkTitle) {
    this.rootView = rootView;
    this.homeworkIndex = homeworkIndex;
    this.homeworkTitle = homeworkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwIncludeQuestionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwIncludeQuestionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the view is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.hw_include_question_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwIncludeQuestionHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.homework_index;
      TextView homeworkIndex = rootView.findViewById(id);
      if (homeworkIndex == null) {
        break missingId;
      }

      // Reached only when homework_index was found, so a layout missing both views reports
      // homework_index.
      id = R.id.homework_title;
      TextView homeworkTitle = rootView.findViewById(id);
      if (homeworkTitle == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException.
      return new HwIncludeQuestionHeadBinding((LinearLayout) rootView, homeworkIndex,
          homeworkTitle);
    }
    // If the id is unknown to the root's resources, getResourceName throws
    // Resources.NotFoundException instead of this message being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
