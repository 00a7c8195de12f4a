/*
 * Binds the views of R.layout.activity_course_project: a CoordinatorLayout root with an app bar
 * and collapsing toolbar, tabs, a ViewPager, a loading layout, a floating button, and several
 * icon, image and text views. Inflating the layout and receiving an existing root both end in
 * bind. bind resolves 27 ids in a fixed order and only then calls the private constructor, so
 * every public field is set once and is never null. Two included layouts, the bottom menu and
 * ll_back_study, become nested bindings whose own bind runs in the middle of the lookup sequence.
 * The first absent id aborts everything with a NullPointerException that names it.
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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCourseProjectBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout, the type that bind casts the incoming root to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollableAppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final ESNewIconView iconAudio;

  @NonNull
  public final ESNewIconView iconDoc;

  @NonNull
  public final ESNewIconView iconMore;

  /**
   * A nested binding over the included bottom-menu layout. Its views are reached through this
   * object, and includeBottomMenu.getRoot() is the included view itself.
   */
  @NonNull
  public final DialogCourseBottomMenuBinding includeBottomMenu;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final ImageView ivQuestionMarker;

  @NonNull
  public final LinearLayout layoutFragments;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * Held as a nested LayoutBackStudyBinding rather than as a view, although bind first finds it as
   * a plain View under the id ll_back_study.
   */
  @NonNull
  public final LayoutBackStudyBinding llBackStudy;

  @NonNull
  public final LinearLayout llLiveReplaysSelect;

  @NonNull
  public final ESContentLoadingLayout loading;

  @NonNull
  public final RelativeLayout rlLiveReplaysPanel;

  @NonNull
  public final RelativeLayout rlPlayLayout;

  @NonNull
  public final FrameLayout taskContainer;

  @NonNull
  public final TabLayout tlTask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvFinishTask;

  @NonNull
  public final TextView tvImmediateLearn;

  @NonNull
  public final TextView tvLatestTaskTitle;

  @NonNull
  public final TextView tvLiveReplaysTitle;

  @NonNull
  public final View viewSkeleton;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Only bind calls this, after every view and nested binding has been checked against null. The
   * argument order must match the fields. Several parameters share a type, such as the four
   * ESNewIconView icons and the several TextViews, so a swapped pair would still compile and bind
   * the wrong views.
   */
  private ActivityCourseProjectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton floatingButton, @NonNull ESNewIconView iconAudio,
      @NonNull ESNewIconView iconDoc, @NonNull ESNewIconView iconMore,
      @NonNull DialogCourseBottomMenuBinding includeBottomMenu, @NonNull ESNewIconView ivBack,
      @NonNull ImageView ivCourseCover, @NonNull ImageView ivQuestionMarker,
      @NonNull LinearLayout layoutFragments, @NonNull View line,
      @NonNull LayoutBackStudyBinding llBackStudy, @NonNull LinearLayout llLiveReplaysSelect,
      @NonNull ESContentLoadingLayout loading, @NonNull RelativeLayout rlLiveReplaysPanel,
      @NonNull RelativeLayout rlPlayLayout, @NonNull FrameLayout taskContainer,
      @NonNull TabLayout tlTask, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvFinishTask,
      @NonNull TextView tvImmediateLearn, @NonNull TextView tvLatestTaskTitle,
      @NonNull TextView tvLiveReplaysTitle, @NonNull View viewSkeleton,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.floatingButton = floatingButton;
    this.iconAudio = iconAudio;
    this.iconDoc = iconDoc;
    this.iconMore = iconMore;
    this.includeBottomMenu = includeBottomMenu;
    this.ivBack = ivBack;
    this.ivCourseCover = ivCourseCover;
    this.ivQuestionMarker = ivQuestionMarker;
    this.layoutFragments = layoutFragments;
    this.line = line;
    this.llBackStudy = llBackStudy;
    this.llLiveReplaysSelect = llLiveReplaysSelect;
    this.loading = loading;
    this.rlLiveReplaysPanel = rlLiveReplaysPanel;
    this.rlPlayLayout = rlPlayLayout;
    this.taskContainer = taskContainer;
    this.tlTask = tlTask;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvFinishTask = tvFinishTask;
    this.tvImmediateLearn = tvImmediateLearn;
    this.tvLatestTaskTitle = tvLatestTaskTitle;
    this.tvLiveReplaysTitle = tvLiveReplaysTitle;
    this.viewSkeleton = viewSkeleton;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and without attaching, so the root gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ActivityCourseProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. Attaching through the inflater would make it return parent
    // rather than the layout's root, which bind needs, while passing parent still gives the root
    // parent-suited layout parameters.
    View root = inflater.inflate(R.layout.activity_course_project, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseProjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // The first null ends the search. If icon_doc and tv_finish_task were both missing, the error
    // names icon_doc, because no lookup after it runs.
    missingId: {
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

      id = R.id.floating_button;
      FloatingActionButton floatingButton = rootView.findViewById(id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.icon_audio;
      ESNewIconView iconAudio = rootView.findViewById(id);
      if (iconAudio == null) {
        break missingId;
      }

      id = R.id.icon_doc;
      ESNewIconView iconDoc = rootView.findViewById(id);
      if (iconDoc == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ESNewIconView iconMore = rootView.findViewById(id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.include_bottom_menu;
      // Looked up as a plain View because only the include's root is needed here. That root is
      // then handed to DialogCourseBottomMenuBinding.bind.
      View includeBottomMenu = rootView.findViewById(id);
      if (includeBottomMenu == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so an exception from this nested bind leaves the
      // method before iv_back and every later id is looked up.
      DialogCourseBottomMenuBinding binding_includeBottomMenu = DialogCourseBottomMenuBinding.bind(includeBottomMenu);

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      ImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.iv_question_marker;
      ImageView ivQuestionMarker = rootView.findViewById(id);
      if (ivQuestionMarker == null) {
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

      id = R.id.ll_back_study;
      View llBackStudy = rootView.findViewById(id);
      if (llBackStudy == null) {
        break missingId;
      }
      // Built the same way as the bottom menu, and only once the null check has passed, so the
      // nested bind never sees null.
      LayoutBackStudyBinding binding_llBackStudy = LayoutBackStudyBinding.bind(llBackStudy);

      id = R.id.ll_live_replays_select;
      LinearLayout llLiveReplaysSelect = rootView.findViewById(id);
      if (llLiveReplaysSelect == null) {
        break missingId;
      }

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_live_replays_panel;
      RelativeLayout rlLiveReplaysPanel = rootView.findViewById(id);
      if (rlLiveReplaysPanel == null) {
        break missingId;
      }

      id = R.id.rl_play_layout;
      RelativeLayout rlPlayLayout = rootView.findViewById(id);
      if (rlPlayLayout == null) {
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

      id = R.id.tv_finish_task;
      TextView tvFinishTask = rootView.findViewById(id);
      if (tvFinishTask == null) {
        break missingId;
      }

      id = R.id.tv_immediate_learn;
      TextView tvImmediateLearn = rootView.findViewById(id);
      if (tvImmediateLearn == null) {
        break missingId;
      }

      id = R.id.tv_latest_task_title;
      TextView tvLatestTaskTitle = rootView.findViewById(id);
      if (tvLatestTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_replays_title;
      TextView tvLiveReplaysTitle = rootView.findViewById(id);
      if (tvLiveReplaysTitle == null) {
        break missingId;
      }

      id = R.id.view_skeleton;
      View viewSkeleton = rootView.findViewById(id);
      if (viewSkeleton == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The lookup is still typed as ViewPager, so a view of another type with this id would throw
      // ClassCastException here instead of the missing-view error.
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's CoordinatorLayout root, and any other type
      // throws ClassCastException here.
      return new ActivityCourseProjectBinding((CoordinatorLayout) rootView, appBar,
          constraintLayout, floatingButton, iconAudio, iconDoc, iconMore, binding_includeBottomMenu,
          ivBack, ivCourseCover, ivQuestionMarker, layoutFragments, line, binding_llBackStudy,
          llLiveReplaysSelect, loading, rlLiveReplaysPanel, rlPlayLayout, taskContainer, tlTask,
          toolbar, toolbarLayout, tvFinishTask, tvImmediateLearn, tvLatestTaskTitle,
          tvLiveReplaysTitle, viewSkeleton, vpContent);
    }
    // Reached only after a break, so id is the first id that failed. getResourceName yields the
    // full package:type/entry name, for example one ending in id/vp_content when only the pager
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
