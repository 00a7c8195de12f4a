/*
 * Inflates the include_course_study_left_bottom_holder content directly into a caller-supplied
 * parent and binds its three buttons and its bottom-menu frame. The parent itself becomes the
 * binding's root, so inflate requires a parent and calls bind on it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class IncludeCourseStudyLeftBottomHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnPublishQuestion;

  @NonNull
  public final AppCompatButton btnPublishReview;

  @NonNull
  public final AppCompatButton btnPublishTopic;

  @NonNull
  public final FrameLayout llBottomMenu;

  private IncludeCourseStudyLeftBottomHolderBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnPublishQuestion, @NonNull AppCompatButton btnPublishReview,
      @NonNull AppCompatButton btnPublishTopic, @NonNull FrameLayout llBottomMenu) {
    this.rootView = rootView;
    this.btnPublishQuestion = btnPublishQuestion;
    this.btnPublishReview = btnPublishReview;
    this.btnPublishTopic = btnPublishTopic;
    this.llBottomMenu = llBottomMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseStudyLeftBottomHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull but is still checked explicitly. A null parent throws
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // step is needed.
    inflater.inflate(R.layout.include_course_study_left_bottom_holder, parent);
    // Lookups run over parent's whole subtree, so a view already in parent with one of these ids
    // can be found in place of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static IncludeCourseStudyLeftBottomHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnPublishQuestion;
      AppCompatButton btnPublishQuestion = rootView.findViewById(id);
      if (btnPublishQuestion == null) {
        break missingId;
      }

      id = R.id.btnPublishReview;
      AppCompatButton btnPublishReview = rootView.findViewById(id);
      if (btnPublishReview == null) {
        break missingId;
      }

      id = R.id.btnPublishTopic;
      AppCompatButton btnPublishTopic = rootView.findViewById(id);
      if (btnPublishTopic == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      FrameLayout llBottomMenu = rootView.findViewById(id);
      if (llBottomMenu == null) {
        break missingId;
      }

      return new IncludeCourseStudyLeftBottomHolderBinding(rootView, btnPublishQuestion,
          btnPublishReview, btnPublishTopic, llBottomMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
