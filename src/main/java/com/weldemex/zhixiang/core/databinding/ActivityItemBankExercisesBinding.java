/*
 * Binds the item-bank exercises layout, whose root must be a CoordinatorLayout, and exposes
 * sixteen child views as final fields, with no nested bindings. Both inflate overloads inflate the
 * layout without attaching it and pass the root to bind. bind finds each child by id in a fixed
 * order and builds the binding through the private constructor only when all of them are present.
 * Otherwise it throws with the resource name of the first id that was missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;

public final class ActivityItemBankExercisesBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot and never exposed as a public field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollableAppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final ImageView ivExercisesCover;

  @NonNull
  public final LinearLayout layoutFragments;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final BLLinearLayout llCourseCloseInfo;

  @NonNull
  public final ESContentLoadingLayout loading;

  @NonNull
  public final FrameLayout taskContainer;

  @NonNull
  public final TabLayout tlTask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCourseCloseInfo;

  /**
   * Declared as Button, so the view under tv_join must be a Button or a subclass of it. Any other
   * class fails the cast in bind instead of being reported as missing.
   */
  @NonNull
  public final Button tvJoin;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so callers obtain instances only through bind or inflate, after every view has been
   * checked. The constructor only stores its arguments.
   */
  private ActivityItemBankExercisesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull ESNewIconView ivBack, @NonNull ImageView ivExercisesCover,
      @NonNull LinearLayout layoutFragments, @NonNull View line,
      @NonNull LinearLayout llBottomLayout, @NonNull BLLinearLayout llCourseCloseInfo,
      @NonNull ESContentLoadingLayout loading, @NonNull FrameLayout taskContainer,
      @NonNull TabLayout tlTask, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCourseCloseInfo,
      @NonNull Button tvJoin, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivExercisesCover = ivExercisesCover;
    this.layoutFragments = layoutFragments;
    this.line = line;
    this.llBottomLayout = llBottomLayout;
    this.llCourseCloseInfo = llCourseCloseInfo;
    this.loading = loading;
    this.taskContainer = taskContainer;
    this.tlTask = tlTask;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCourseCloseInfo = tvCourseCloseInfo;
    this.tvJoin = tvJoin;
    this.vpContent = vpContent;
  }

  /**
   * Returns the root passed to bind, with the narrower CoordinatorLayout type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent, and the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityItemBankExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBankExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below, so bind always
    // gets the layout's root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_item_bank_exercises, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order and stops at the first absent view. The id variable
   * always holds the id being sought when the block was left.
   */
  @NonNull
  public static ActivityItemBankExercisesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view of the wrong class throws ClassCastException rather than breaking out of
      // the block.
      ScrollableAppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exercises_cover;
      ImageView ivExercisesCover = rootView.findViewById(id);
      if (ivExercisesCover == null) {
        break missingId;
      }

      id = R.id.layout_fragments;
      LinearLayout layoutFragments = rootView.findViewById(id);
      if (layoutFragments == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = rootView.findViewById(id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_course_close_info;
      BLLinearLayout llCourseCloseInfo = rootView.findViewById(id);
      if (llCourseCloseInfo == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.task_container;
      FrameLayout taskContainer = rootView.findViewById(id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.tl_task;
      TabLayout tlTask = rootView.findViewById(id);
      if (tlTask == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_course_close_info;
      TextView tvCourseCloseInfo = rootView.findViewById(id);
      if (tvCourseCloseInfo == null) {
        break missingId;
      }

      id = R.id.tv_join;
      Button tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast to CoordinatorLayout is the last
      // check on the root.
      return new ActivityItemBankExercisesBinding((CoordinatorLayout) rootView, appBar,
          constraintLayout, ivBack, ivExercisesCover, layoutFragments, line, llBottomLayout,
          llCourseCloseInfo, loading, taskContainer, tlTask, toolbar, toolbarLayout, tvCourseCloseInfo,
          tvJoin, vpContent);
    }
    // Example: if ll_course_close_info is absent, the seven lookups before it have succeeded and
    // id holds R.id.ll_course_close_info when the block is left. The message ends with that id's
    // package:type/entry name, and loading and every later id are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
