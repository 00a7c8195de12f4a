/*
 * Gives typed access to the views of the activity_course_set layout, so callers do not have to
 * look each one up again. Both inflate overloads build the view tree from
 * R.layout.activity_course_set and hand its root to bind. bind finds each required view by id in a
 * fixed order and passes them all to the private constructor. If any id is absent, bind throws a
 * NullPointerException naming that id, so an instance exists only when every view was found. The
 * root must be a CoordinatorLayout; getRoot returns it, and it is also exposed as parentRlayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.commonlib.extensions.PagerSlidingTabStrip;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * All fields are final and assigned once in the constructor, which only bind calls, so the view
 * references never change for the life of an instance.
 */
public final class ActivityCourseSetBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is the same object as parentRlayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollableAppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout consultLayout;

  @NonNull
  public final TextView discountActivityName;

  @NonNull
  public final TextView discountActivityTime;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ESNewIconView ivShare;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llLimitActivities;

  @NonNull
  public final ESContentLoadingLayout loading;

  /**
   * Not looked up by id: bind sets it to the root view itself, cast to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout parentRlayout;

  @NonNull
  public final RelativeLayout rlMediaLayout;

  @NonNull
  public final RelativeLayout rlPlayLayout;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final FrameLayout taskContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ESNewIconView tvFavorite;

  @NonNull
  public final TextView tvFavoriteTxt;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvLatestTaskTitle;

  @NonNull
  public final TextView tvTrialLearn;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBreakline;

  @NonNull
  public final ViewPager vpCoursesetFragment;

  /**
   * Performs no null checks of its own; bind tests every lookup before calling it, so each
   * argument is non-null.
   */
  private ActivityCourseSetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout consultLayout, @NonNull TextView discountActivityName,
      @NonNull TextView discountActivityTime, @NonNull ESNewIconView ivBack,
      @NonNull ImageView ivBackground, @NonNull ESNewIconView ivShare,
      @NonNull LinearLayout llBottomLayout, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llLimitActivities, @NonNull ESContentLoadingLayout loading,
      @NonNull CoordinatorLayout parentRlayout, @NonNull RelativeLayout rlMediaLayout,
      @NonNull RelativeLayout rlPlayLayout, @NonNull PagerSlidingTabStrip tabs,
      @NonNull FrameLayout taskContainer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ESNewIconView tvFavorite,
      @NonNull TextView tvFavoriteTxt, @NonNull TextView tvJoin, @NonNull TextView tvLatestTaskTitle,
      @NonNull TextView tvTrialLearn, @NonNull View vBreakline,
      @NonNull ViewPager vpCoursesetFragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.consultLayout = consultLayout;
    this.discountActivityName = discountActivityName;
    this.discountActivityTime = discountActivityTime;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivShare = ivShare;
    this.llBottomLayout = llBottomLayout;
    this.llFavorite = llFavorite;
    this.llLimitActivities = llLimitActivities;
    this.loading = loading;
    this.parentRlayout = parentRlayout;
    this.rlMediaLayout = rlMediaLayout;
    this.rlPlayLayout = rlPlayLayout;
    this.tabs = tabs;
    this.taskContainer = taskContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvFavorite = tvFavorite;
    this.tvFavoriteTxt = tvFavoriteTxt;
    this.tvJoin = tvJoin;
    this.tvLatestTaskTitle = tvLatestTaskTitle;
    this.tvTrialLearn = tvTrialLearn;
    this.vBreakline = vBreakline;
    this.vpCoursesetFragment = vpCoursesetFragment;
  }

  /**
   * Narrows the ViewBinding return type so callers get the CoordinatorLayout without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because inflating with true would return the parent instead of the
    // new root; the parent only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_course_set, parent, false);
    // Setting attachToParent to true requires a non-null parent; with a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root was added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate; findViewById searches rootView
   * and its descendants.
   */
  @NonNull
  public static ActivityCourseSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every successful path returns inside the block, so the statements after it run only when a
    // lookup found null.
    missingId: {
      // id is set before each lookup so that, at the break, it names the view that failed.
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

      id = R.id.consult_layout;
      LinearLayout consultLayout = rootView.findViewById(id);
      if (consultLayout == null) {
        break missingId;
      }

      id = R.id.discount_activity_name;
      TextView discountActivityName = rootView.findViewById(id);
      if (discountActivityName == null) {
        break missingId;
      }

      id = R.id.discount_activity_time;
      TextView discountActivityTime = rootView.findViewById(id);
      if (discountActivityTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ESNewIconView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = rootView.findViewById(id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = rootView.findViewById(id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_limit_activities;
      LinearLayout llLimitActivities = rootView.findViewById(id);
      if (llLimitActivities == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // No id is checked here. A root that is not a CoordinatorLayout fails with
      // ClassCastException, but only after the first twelve lookups, app_bar through loading, have
      // all succeeded.
      CoordinatorLayout parentRlayout = (CoordinatorLayout) rootView;

      id = R.id.rl_media_layout;
      RelativeLayout rlMediaLayout = rootView.findViewById(id);
      if (rlMediaLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_layout;
      RelativeLayout rlPlayLayout = rootView.findViewById(id);
      if (rlPlayLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.task_container;
      FrameLayout taskContainer = rootView.findViewById(id);
      if (taskContainer == null) {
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

      id = R.id.tv_favorite;
      ESNewIconView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_favorite_txt;
      TextView tvFavoriteTxt = rootView.findViewById(id);
      if (tvFavoriteTxt == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_latest_task_title;
      TextView tvLatestTaskTitle = rootView.findViewById(id);
      if (tvLatestTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_learn;
      TextView tvTrialLearn = rootView.findViewById(id);
      if (tvTrialLearn == null) {
        break missingId;
      }

      id = R.id.v_breakline;
      View vBreakline = rootView.findViewById(id);
      if (vBreakline == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twenty-five id lookups found a
      // view.
      id = R.id.vp_courseset_fragment;
      ViewPager vpCoursesetFragment = rootView.findViewById(id);
      if (vpCoursesetFragment == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as parentRlayout, so both fields refer
      // to the same view.
      return new ActivityCourseSetBinding((CoordinatorLayout) rootView, appBar, constraintLayout,
          consultLayout, discountActivityName, discountActivityTime, ivBack, ivBackground, ivShare,
          llBottomLayout, llFavorite, llLimitActivities, loading, parentRlayout, rlMediaLayout,
          rlPlayLayout, tabs, taskContainer, toolbar, toolbarLayout, tvFavorite, tvFavoriteTxt,
          tvJoin, tvLatestTaskTitle, tvTrialLearn, vBreakline, vpCoursesetFragment);
    }
    // Turns the numeric id into its resource name in package:type/entry form; for example, if only
    // the tabs view is absent, the name ends in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
