/*
 * Inflates or binds the exercise study screen layout and exposes its children as final fields:
 * nineteen views and one nested binding for an included bottom-menu layout. Both inflate overloads
 * hand the inflated root to bind. bind finds each child by id in a fixed order and calls the
 * private constructor only when every lookup succeeds. If a lookup fails, it throws with the first
 * missing id's resource name. The root must be a CoordinatorLayout, because bind casts it to that
 * type.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.noober.background.view.BLConstraintLayout;

public final class ActivityItemBankExerciseStudyBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and returned by getRoot; bind casts it to
   * CoordinatorLayout, so a root of any other type fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollableAppBarLayout appBar;

  @NonNull
  public final BLConstraintLayout clItemBankCloseInfo;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Holds a binding for the included bottom-menu layout rather than a plain view, so that layout's
   * own children are reached through this object instead of through fields on this class.
   */
  @NonNull
  public final DialogItemBankExerciseBottomMenuBinding includeDialogItemBankExerciseBottomMenu;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivExercisesCover;

  @NonNull
  public final LinearLayout layoutFragments;

  @NonNull
  public final View line;

  @NonNull
  public final ESContentLoadingLayout loading;

  @NonNull
  public final TabLayout tlTask;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCourseCloseInfo;

  @NonNull
  public final TextView tvHomeworkHint;

  @NonNull
  public final ESNewIconView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSkeleton;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found; the constructor just stores them once in final fields.
   */
  private ActivityItemBankExerciseStudyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull BLConstraintLayout clItemBankCloseInfo,
      @NonNull ConstraintLayout constraintLayout, @NonNull FloatingActionButton floatingButton,
      @NonNull DialogItemBankExerciseBottomMenuBinding includeDialogItemBankExerciseBottomMenu,
      @NonNull ESNewIconView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivExercisesCover, @NonNull LinearLayout layoutFragments,
      @NonNull View line, @NonNull ESContentLoadingLayout loading, @NonNull TabLayout tlTask,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvCourseCloseInfo, @NonNull TextView tvHomeworkHint,
      @NonNull ESNewIconView tvMore, @NonNull TextView tvTitle, @NonNull View viewSkeleton,
      @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clItemBankCloseInfo = clItemBankCloseInfo;
    this.constraintLayout = constraintLayout;
    this.floatingButton = floatingButton;
    this.includeDialogItemBankExerciseBottomMenu = includeDialogItemBankExerciseBottomMenu;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivExercisesCover = ivExercisesCover;
    this.layoutFragments = layoutFragments;
    this.line = line;
    this.loading = loading;
    this.tlTask = tlTask;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCourseCloseInfo = tvCourseCloseInfo;
    this.tvHomeworkHint = tvHomeworkHint;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.viewSkeleton = viewSkeleton;
    this.vpContent = vpContent;
  }

  /**
   * Returns the same root view that bind received, with the narrower CoordinatorLayout return type
   * that the ViewBinding contract allows.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent from which to build layout params for
   * the root element, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityItemBankExerciseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params. Attaching is
    // always done by hand below, because an inflate call that attaches returns the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_study, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required view under rootView in a fixed order and stops at the first one that is
   * absent, so the id variable always holds the id being sought when the block was left.
   */
  @NonNull
  public static ActivityItemBankExerciseStudyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException instead of taking
      // the missing-view path.
      ScrollableAppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_item_bank_close_info;
      BLConstraintLayout clItemBankCloseInfo = rootView.findViewById(id);
      if (clItemBankCloseInfo == null) {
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

      id = R.id.include_dialog_item_bank_exercise_bottom_menu;
      // Only the include's presence is checked here; its children are resolved by the nested bind
      // below, which runs before iv_back and all later ids are looked up.
      View includeDialogItemBankExerciseBottomMenu = rootView.findViewById(id);
      if (includeDialogItemBankExerciseBottomMenu == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates out of this method, and the remaining
      // lookups below never run.
      DialogItemBankExerciseBottomMenuBinding binding_includeDialogItemBankExerciseBottomMenu = DialogItemBankExerciseBottomMenuBinding.bind(includeDialogItemBankExerciseBottomMenu);

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.loading;
      ESContentLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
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

      id = R.id.tv_homework_hint;
      TextView tvHomeworkHint = rootView.findViewById(id);
      if (tvHomeworkHint == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ESNewIconView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      // Reached only when every lookup above found its view; the cast to CoordinatorLayout is the
      // last check made on the root.
      return new ActivityItemBankExerciseStudyBinding((CoordinatorLayout) rootView, appBar,
          clItemBankCloseInfo, constraintLayout, floatingButton,
          binding_includeDialogItemBankExerciseBottomMenu, ivBack, ivClose, ivExercisesCover,
          layoutFragments, line, loading, tlTask, toolbar, toolbarLayout, tvCourseCloseInfo,
          tvHomeworkHint, tvMore, tvTitle, viewSkeleton, vpContent);
    }
    // Example: if the layout lacks iv_close, the block is left right after that lookup with id
    // still equal to R.id.iv_close. The message then ends with that id's full name in the
    // package:type/entry form returned by getResourceName, and views after it, such as
    // iv_exercises_cover, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even when several are absent, so fixing one may expose
    // the next on a later run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
