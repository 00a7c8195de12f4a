/*
 * Binds the hw_fragment_question layout: a LinearLayout root and its homework_viewpaper view of
 * the project's HackyViewPager class. bind has a single lookup, so a missing view throws straight
 * from the null check with homework_viewpaper in the message.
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
import com.weldemex.zhixiang.core.ui.widget.HackyViewPager;

/**
 * A view binding class for the layout 'hw_fragment_question'
 */
public final class HwFragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HackyViewPager homeworkViewpaper;

  private HwFragmentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull HackyViewPager homeworkViewpaper) {
    this.rootView = rootView;
    this.homeworkViewpaper = homeworkViewpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root even when a parent is passed, since attaching is left to the
    // addView step that follows.
    View root = inflater.inflate(R.layout.hw_fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFragmentQuestionBinding bind(@NonNull View rootView) {
    int id = R.id.homework_viewpaper;
    HackyViewPager homeworkViewpaper = rootView.findViewById(id);
    if (homeworkViewpaper == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting after the lookup means a missing pager is reported before a wrong root type.
    return new HwFragmentQuestionBinding((LinearLayout) rootView, homeworkViewpaper);
  }
}
