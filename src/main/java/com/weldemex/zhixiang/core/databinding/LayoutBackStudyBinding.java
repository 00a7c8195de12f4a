/*
 * Wraps the layout_back_study layout, whose root LinearLayout is also its only bound view. bind
 * performs no id lookups: it checks the root for null and stores it twice, once as the root and
 * once as llBackStudy.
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

public final class LayoutBackStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as getRoot(), since bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout llBackStudy;

  private LayoutBackStudyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackStudy) {
    this.rootView = rootView;
    this.llBackStudy = llBackStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, because inflating with attach set to true would return
    // the parent rather than this root.
    View root = inflater.inflate(R.layout.layout_back_study, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackStudyBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only failure this method names, using the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llBackStudy = (LinearLayout) rootView;

    return new LayoutBackStudyBinding((LinearLayout) rootView, llBackStudy);
  }
}
