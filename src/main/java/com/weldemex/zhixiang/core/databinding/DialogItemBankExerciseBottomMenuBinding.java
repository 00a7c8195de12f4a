/*
 * Binds the dialog_item_bank_exercise_bottom_menu layout, rooted in a CoordinatorLayout, to two
 * CourseMenuButton fields, a LinearLayout, a RelativeLayout and an ESNewIconView. inflate produces
 * the view tree and passes it to bind, which locates the five children by ID. bind either returns
 * a fully populated binding or throws, naming the first ID it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.course.widget.CourseMenuButton;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class DialogItemBankExerciseBottomMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CourseMenuButton btnCourseMenuInfo;

  @NonNull
  public final CourseMenuButton btnCourseMenuRate;

  @NonNull
  public final LinearLayout menuLayout1;

  @NonNull
  public final RelativeLayout rlBottomMenuLayout;

  @NonNull
  public final ESNewIconView tvCloseMenu;

  private DialogItemBankExerciseBottomMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CourseMenuButton btnCourseMenuInfo, @NonNull CourseMenuButton btnCourseMenuRate,
      @NonNull LinearLayout menuLayout1, @NonNull RelativeLayout rlBottomMenuLayout,
      @NonNull ESNewIconView tvCloseMenu) {
    this.rootView = rootView;
    this.btnCourseMenuInfo = btnCourseMenuInfo;
    this.btnCourseMenuRate = btnCourseMenuRate;
    this.menuLayout1 = menuLayout1;
    this.rlBottomMenuLayout = rlBottomMenuLayout;
    this.tvCloseMenu = tvCloseMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBankExerciseBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container; the
    // caller adds it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBankExerciseBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; addView attaches instead, which requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_item_bank_exercise_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBankExerciseBottomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in field order and stop at the first null. Because id is set before
    // every findViewById, after a break it names that view: for example, a missing menu_layout_1
    // ends the block after the two button lookups, with id equal to R.id.menu_layout_1.
    missingId: {
      id = R.id.btn_course_menu_info;
      CourseMenuButton btnCourseMenuInfo = rootView.findViewById(id);
      if (btnCourseMenuInfo == null) {
        break missingId;
      }

      id = R.id.btn_course_menu_rate;
      CourseMenuButton btnCourseMenuRate = rootView.findViewById(id);
      if (btnCourseMenuRate == null) {
        break missingId;
      }

      id = R.id.menu_layout_1;
      LinearLayout menuLayout1 = rootView.findViewById(id);
      if (menuLayout1 == null) {
        break missingId;
      }

      id = R.id.rl_bottom_menu_layout;
      RelativeLayout rlBottomMenuLayout = rootView.findViewById(id);
      if (rlBottomMenuLayout == null) {
        break missingId;
      }

      id = R.id.tv_close_menu;
      ESNewIconView tvCloseMenu = rootView.findViewById(id);
      if (tvCloseMenu == null) {
        break missingId;
      }

      return new DialogItemBankExerciseBottomMenuBinding((CoordinatorLayout) rootView,
          btnCourseMenuInfo, btnCourseMenuRate, menuLayout1, rlBottomMenuLayout, tvCloseMenu);
    }
    // Reached only through break; the saved ID becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
