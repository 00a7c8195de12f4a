/*
 * Collects typed references to the fourteen views of the activity_item_bank_exercises layout under
 * a CoordinatorLayout root. These include the app bar, collapsing toolbar, tab strip, ViewPager,
 * loading layout, a bottom LinearLayout and the Button tvJoin. Callers either inflate the layout
 * or bind an existing tree. bind walks the ids in a fixed order, stops at the first absent one,
 * and otherwise hands every found view to the private constructor. All fields are final and set
 * once, so an instance stays tied to the single view tree it was built from.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityItemBankExercisesBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as CoordinatorLayout.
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
  public final Button tvJoin;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Only bind calls this constructor, and only after every argument has passed its null check.
   */
  private ActivityItemBankExercisesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull ESNewIconView ivBack, @NonNull ImageView ivExercisesCover,
      @NonNull LinearLayout layoutFragments, @NonNull View line,
      @NonNull LinearLayout llBottomLayout, @NonNull ESContentLoadingLayout loading,
      @NonNull FrameLayout taskContainer, @NonNull TabLayout tlTask, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull Button tvJoin,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivExercisesCover = ivExercisesCover;
    this.layoutFragments = layoutFragments;
    this.line = line;
    this.llBottomLayout = llBottomLayout;
    this.loading = loading;
    this.taskContainer = taskContainer;
    this.tlTask = tlTask;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvJoin = tvJoin;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the root then gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityItemBankExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivityItemBankExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind needs. With
    // true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_item_bank_exercises, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExercisesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // Labeled block: a null lookup breaks to the throw below, and a complete run returns from
    // inside. The statements after the block therefore execute only on failure.
    missingId: {
      // findViewById searches rootView and its descendants and returns the first view carrying the
      // id. Views outside this tree are never found.
      id = R.id.app_bar;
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

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Lookup order follows the fields. When several ids are absent, the exception reports only
      // the earliest one in this sequence, so task_container is reported before tv_join.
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

      // The view with id tv_join must be a Button or a subclass of it. The generic result of
      // findViewById is cast on assignment, and another type throws ClassCastException.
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

      // The cast assumes the layout root is a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new ActivityItemBankExercisesBinding((CoordinatorLayout) rootView, appBar,
          constraintLayout, ivBack, ivExercisesCover, layoutFragments, line, llBottomLayout, loading,
          taskContainer, tlTask, toolbar, toolbarLayout, tvJoin, vpContent);
    }
    // getResourceName turns the failed id into a package:type/entry string. For example, the name
    // ends in id/vp_content when the pager is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
