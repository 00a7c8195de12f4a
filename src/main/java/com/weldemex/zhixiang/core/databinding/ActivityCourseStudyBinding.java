/*
 * Gives typed access to the views of the activity_course_study layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind, which looks up each
 * required id in order. bind throws a NullPointerException naming the first id that is missing.
 * The view with id ll_back_study is not stored directly but wrapped in a nested
 * LayoutBackStudyBinding, so binding this layout also runs that binding's own bind on the included
 * subtree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.widget.AIFloatingWidget;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLConstraintLayout;

/**
 * Fields are final and set only by the private constructor, which is reached only through bind.
 */
public final class ActivityCourseStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout clCourseCloseInfo;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flLeftFragmentContainer;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flRightCatalogueContainer;

  @NonNull
  public final FrameLayout flRightFragmentContainer;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A nested binding rather than a view: the included views are reached through it, and its root
   * is the view found under ll_back_study.
   */
  @NonNull
  public final LayoutBackStudyBinding llBackStudy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCourseCloseInfo;

  @NonNull
  public final TextView tvHomeworkHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AIFloatingWidget widgetAiFloat;

  /**
   * Takes views that bind has already checked; it does no validation itself.
   */
  private ActivityCourseStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clCourseCloseInfo, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flLeftFragmentContainer, @NonNull FrameLayout flRight,
      @NonNull FrameLayout flRightCatalogueContainer, @NonNull FrameLayout flRightFragmentContainer,
      @NonNull ESNewIconView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull LayoutBackStudyBinding llBackStudy, @NonNull Toolbar toolbar,
      @NonNull TextView tvCourseCloseInfo, @NonNull TextView tvHomeworkHint,
      @NonNull TextView tvTitle, @NonNull AIFloatingWidget widgetAiFloat) {
    this.rootView = rootView;
    this.clCourseCloseInfo = clCourseCloseInfo;
    this.flLeft = flLeft;
    this.flLeftFragmentContainer = flLeftFragmentContainer;
    this.flRight = flRight;
    this.flRightCatalogueContainer = flRightCatalogueContainer;
    this.flRightFragmentContainer = flRightFragmentContainer;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llBackStudy = llBackStudy;
    this.toolbar = toolbar;
    this.tvCourseCloseInfo = tvCourseCloseInfo;
    this.tvHomeworkHint = tvHomeworkHint;
    this.tvTitle = tvTitle;
    this.widgetAiFloat = widgetAiFloat;
  }

  /**
   * Returns the ConstraintLayout root without a cast, narrowing the ViewBinding type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_course_study, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every stored view except the root comes from a findViewById call; the root is cast only when
    // the binding is built.
    missingId: {
      id = R.id.cl_course_close_info;
      BLConstraintLayout clCourseCloseInfo = rootView.findViewById(id);
      if (clCourseCloseInfo == null) {
        break missingId;
      }

      id = R.id.flLeft;
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.flLeftFragmentContainer;
      FrameLayout flLeftFragmentContainer = rootView.findViewById(id);
      if (flLeftFragmentContainer == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.flRightCatalogueContainer;
      FrameLayout flRightCatalogueContainer = rootView.findViewById(id);
      if (flRightCatalogueContainer == null) {
        break missingId;
      }

      id = R.id.flRightFragmentContainer;
      FrameLayout flRightFragmentContainer = rootView.findViewById(id);
      if (flRightFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here; its inner views are bound
      // in the next step.
      id = R.id.ll_back_study;
      View llBackStudy = rootView.findViewById(id);
      if (llBackStudy == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates directly rather than through the missingId
      // block, while id still holds ll_back_study.
      LayoutBackStudyBinding binding_llBackStudy = LayoutBackStudyBinding.bind(llBackStudy);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_course_close_info;
      TextView tvCourseCloseInfo = rootView.findViewById(id);
      if (tvCourseCloseInfo == null) {
        break missingId;
      }

      id = R.id.tv_homework_hint;
      TextView tvHomeworkHint = rootView.findViewById(id);
      if (tvHomeworkHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.widget_ai_float;
      AIFloatingWidget widgetAiFloat = rootView.findViewById(id);
      if (widgetAiFloat == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all fourteen lookups succeed.
      return new ActivityCourseStudyBinding((ConstraintLayout) rootView, clCourseCloseInfo, flLeft,
          flLeftFragmentContainer, flRight, flRightCatalogueContainer, flRightFragmentContainer,
          ivBack, ivClose, binding_llBackStudy, toolbar, tvCourseCloseInfo, tvHomeworkHint, tvTitle,
          widgetAiFloat);
    }
    // getResourceName gives the id in package:type/entry form, for example ending in id/flRight
    // when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
