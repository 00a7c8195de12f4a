/*
 * Binds twenty-one child views of the include_course_study_left_content layout, inflated straight
 * into a caller's parent, to typed fields. Among them are an AppBarLayout with a
 * CollapsingToolbarLayout, a SlidingTabLayout with a ViewPager, a StatusView, and several frames,
 * icons and text views. inflate adds the content to parent and then binds against parent, which is
 * also what getRoot returns. bind walks the ids in a fixed order, stops at the first view it
 * cannot find and throws NullPointerException naming that id, so an instance never holds a null
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESSelectButton;
import com.weldemex.zhixiang.core.ui.widget.ESShadowLayout;
import com.weldemex.zhixiang.core.ui.widget.StatusView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class IncludeCourseStudyLeftContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout flPlayerContainer;

  /**
   * Typed as ESSelectButton, so a view with this id of another class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ESSelectButton iconAudio;

  @NonNull
  public final ImageView iconDoc;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final ESNewIconView ivPortraitBack;

  @NonNull
  public final ImageView ivQuestionMarker;

  /**
   * Declared as ESShadowLayout, so bind requires the llTab id to resolve to that class.
   */
  @NonNull
  public final ESShadowLayout llTab;

  @NonNull
  public final LinearLayout llVideoTopBar;

  @NonNull
  public final RelativeLayout rlPlayLayout;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final FrameLayout taskContainer;

  @NonNull
  public final SlidingTabLayout tlTask;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvFinishTask;

  @NonNull
  public final TextView tvImmediateLearn;

  @NonNull
  public final TextView tvLatestTaskTitle;

  /**
   * Declared as a plain View, so any view class carrying view_skeleton satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewSkeleton;

  /**
   * Declared as androidx.viewpager's ViewPager, so a view of an unrelated pager class with this id
   * would fail the cast in bind.
   */
  @NonNull
  public final ViewPager vpContent;

  /**
   * The constructor is private, so an instance can only be obtained through bind, after every
   * reference has been checked as non-null.
   */
  private IncludeCourseStudyLeftContentBinding(@NonNull View rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout flPlayerContainer, @NonNull ESSelectButton iconAudio,
      @NonNull ImageView iconDoc, @NonNull ImageView iconMore, @NonNull ImageView ivCourseCover,
      @NonNull ESNewIconView ivPortraitBack, @NonNull ImageView ivQuestionMarker,
      @NonNull ESShadowLayout llTab, @NonNull LinearLayout llVideoTopBar,
      @NonNull RelativeLayout rlPlayLayout, @NonNull StatusView statusView,
      @NonNull FrameLayout taskContainer, @NonNull SlidingTabLayout tlTask,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvFinishTask,
      @NonNull TextView tvImmediateLearn, @NonNull TextView tvLatestTaskTitle,
      @NonNull View viewSkeleton, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.flPlayerContainer = flPlayerContainer;
    this.iconAudio = iconAudio;
    this.iconDoc = iconDoc;
    this.iconMore = iconMore;
    this.ivCourseCover = ivCourseCover;
    this.ivPortraitBack = ivPortraitBack;
    this.ivQuestionMarker = ivQuestionMarker;
    this.llTab = llTab;
    this.llVideoTopBar = llVideoTopBar;
    this.rlPlayLayout = rlPlayLayout;
    this.statusView = statusView;
    this.taskContainer = taskContainer;
    this.tlTask = tlTask;
    this.toolbarLayout = toolbarLayout;
    this.tvFinishTask = tvFinishTask;
    this.tvImmediateLearn = tvImmediateLearn;
    this.tvLatestTaskTitle = tvLatestTaskTitle;
    this.viewSkeleton = viewSkeleton;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseStudyLeftContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the NonNull annotation: a null parent throws NullPointerException
    // with the message parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout content to parent
    // immediately, so there is no attach flag and no separate addView.
    inflater.inflate(R.layout.include_course_study_left_content, parent);
    // bind searches parent's entire subtree, so an earlier child of parent that already uses one
    // of these twenty-one ids may be picked up instead of the newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static IncludeCourseStudyLeftContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this order, app_bar first and vp_content last, and the order decides which
      // id is reported when several are absent.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.flPlayerContainer;
      FrameLayout flPlayerContainer = rootView.findViewById(id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      id = R.id.icon_audio;
      ESSelectButton iconAudio = rootView.findViewById(id);
      if (iconAudio == null) {
        break missingId;
      }

      id = R.id.icon_doc;
      ImageView iconDoc = rootView.findViewById(id);
      if (iconDoc == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = rootView.findViewById(id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      ImageView ivCourseCover = rootView.findViewById(id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.ivPortraitBack;
      ESNewIconView ivPortraitBack = rootView.findViewById(id);
      if (ivPortraitBack == null) {
        break missingId;
      }

      id = R.id.ivQuestionMarker;
      ImageView ivQuestionMarker = rootView.findViewById(id);
      if (ivQuestionMarker == null) {
        break missingId;
      }

      id = R.id.llTab;
      ESShadowLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llVideoTopBar;
      LinearLayout llVideoTopBar = rootView.findViewById(id);
      if (llVideoTopBar == null) {
        break missingId;
      }

      id = R.id.rl_play_layout;
      RelativeLayout rlPlayLayout = rootView.findViewById(id);
      if (rlPlayLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.task_container;
      FrameLayout taskContainer = rootView.findViewById(id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.tl_task;
      SlidingTabLayout tlTask = rootView.findViewById(id);
      if (tlTask == null) {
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

      id = R.id.tvImmediateLearn;
      TextView tvImmediateLearn = rootView.findViewById(id);
      if (tvImmediateLearn == null) {
        break missingId;
      }

      id = R.id.tv_latest_task_title;
      TextView tvLatestTaskTitle = rootView.findViewById(id);
      if (tvLatestTaskTitle == null) {
        break missingId;
      }

      id = R.id.view_skeleton;
      View viewSkeleton = rootView.findViewById(id);
      if (viewSkeleton == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, and every view here is
      // already known to be non-null.
      return new IncludeCourseStudyLeftContentBinding(rootView, appBar, constraintLayout,
          flPlayerContainer, iconAudio, iconDoc, iconMore, ivCourseCover, ivPortraitBack,
          ivQuestionMarker, llTab, llVideoTopBar, rlPlayLayout, statusView, taskContainer, tlTask,
          toolbarLayout, tvFinishTask, tvImmediateLearn, tvLatestTaskTitle, viewSkeleton, vpContent);
    }
    // For example, if the layout lacks tv_finish_task but has everything before it, the first
    // sixteen lookups succeed and the message names tv_finish_task. Later ids such as vp_content
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
