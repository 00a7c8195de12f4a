/*
 * Holds typed references to the views of the activity_item_bank_exercise_study layout, whose root
 * is a CoordinatorLayout. Callers reach the app bar, tabs, pager, loading layout and the nested
 * bottom-menu binding without repeated lookups. The two inflate methods turn the layout resource
 * into a view tree and pass it to bind. bind finds each required view by id, wraps the included
 * bottom menu in its own binding, and builds the instance through the private constructor. An
 * instance is only created when all fifteen looked-up views exist; otherwise bind throws and no
 * partial object is returned.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.ScrollableAppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityItemBankExerciseStudyBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and exposed through getRoot, typed as the
   * CoordinatorLayout that the cast in bind guarantees.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollableAppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * A nested binding for the included bottom-menu layout rather than a plain view; the views
   * inside that include are reached through its own fields.
   */
  @NonNull
  public final DialogItemBankExerciseBottomMenuBinding includeDialogItemBankExerciseBottomMenu;

  @NonNull
  public final ESNewIconView ivBack;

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
  public final TextView tvTitle;

  @NonNull
  public final View viewSkeleton;

  @NonNull
  public final ViewPager vpContent;

  /**
   * Private, so bind is the only way to build an instance; every field therefore comes from a
   * lookup that returned non-null.
   */
  private ActivityItemBankExerciseStudyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollableAppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton floatingButton,
      @NonNull DialogItemBankExerciseBottomMenuBinding includeDialogItemBankExerciseBottomMenu,
      @NonNull ESNewIconView ivBack, @NonNull ImageView ivExercisesCover,
      @NonNull LinearLayout layoutFragments, @NonNull View line,
      @NonNull ESContentLoadingLayout loading, @NonNull TabLayout tlTask, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvTitle,
      @NonNull View viewSkeleton, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraintLayout = constraintLayout;
    this.floatingButton = floatingButton;
    this.includeDialogItemBankExerciseBottomMenu = includeDialogItemBankExerciseBottomMenu;
    this.ivBack = ivBack;
    this.ivExercisesCover = ivExercisesCover;
    this.layoutFragments = layoutFragments;
    this.line = line;
    this.loading = loading;
    this.tlTask = tlTask;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.viewSkeleton = viewSkeleton;
    this.vpContent = vpContent;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout. This is the view to place on screen
   * or add to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static ActivityItemBankExerciseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityItemBankExerciseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets the inflater still derive layout params from
    // parent. It also makes bind always receive the layout's own root, because inflating with
    // attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // Labeled block: each lookup that returns null breaks out to the throw after the block, and a
    // complete run returns from inside it. Code after the block therefore runs only on failure.
    missingId: {
      // findViewById checks rootView itself and then its descendants and returns the first match.
      // If an id is repeated, the lookup resolves to whichever view it reaches first.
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

      // The include is looked up as a plain View here and only wrapped in its binding once it is
      // known to be non-null.
      id = R.id.include_dialog_item_bank_exercise_bottom_menu;
      View includeDialogItemBankExerciseBottomMenu = rootView.findViewById(id);
      if (includeDialogItemBankExerciseBottomMenu == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged and
      // bypasses the missingId handling below.
      DialogItemBankExerciseBottomMenuBinding binding_includeDialogItemBankExerciseBottomMenu = DialogItemBankExerciseBottomMenuBinding.bind(includeDialogItemBankExerciseBottomMenu);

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

      // Reached only when all fifteen lookups succeeded. The cast assumes the layout root is a
      // CoordinatorLayout; a root of another type throws ClassCastException here.
      return new ActivityItemBankExerciseStudyBinding((CoordinatorLayout) rootView, appBar,
          constraintLayout, floatingButton, binding_includeDialogItemBankExerciseBottomMenu, ivBack,
          ivExercisesCover, layoutFragments, line, loading, tlTask, toolbar, toolbarLayout, tvTitle,
          viewSkeleton, vpContent);
    }
    // Example: if R.id.toolbar is not found, id still holds that value, and getResourceName yields
    // a name of the form package:id/toolbar, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
