/*
 * Inflates R.layout.activity_course_cache, or takes a root that is already inflated, and exposes
 * its 17 required child views as public final fields of one immutable object. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so a binding
 * either holds every view or is never created. The empty-state area is held as a nested
 * ViewEmptyCourseCacheBinding rather than as a plain view. If any id is absent, bind throws a
 * NullPointerException that names the first id it could not find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESShadowLayout;

public final class ActivityCourseCacheBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot already typed as RelativeLayout, so callers reach the
   * root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the included empty-state layout, built during bind. Its own views are
   * reached through it, and includeLlEmpty.getRoot() is the included view itself.
   */
  @NonNull
  public final ViewEmptyCourseCacheBinding includeLlEmpty;

  @NonNull
  public final ESNewIconView ivAllSelected;

  /**
   * Typed as a plain FrameLayout here, while the activity_course_qa binding wraps the same id,
   * layout_toolbar_view, in IncludeToolbarViewBinding.
   */
  @NonNull
  public final FrameLayout layoutToolbarView;

  @NonNull
  public final ESShadowLayout llShowOrHideLesson;

  @NonNull
  public final RelativeLayout rlFunctionPanel;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvAllSelectedText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvFunctionBtn;

  @NonNull
  public final TextView tvPhoneCapacity;

  @NonNull
  public final TextView tvSelectedNum;

  @NonNull
  public final TextView tvShowOrHideLesson;

  @NonNull
  public final ESNewIconView tvShowOrHideLessonIcon;

  @NonNull
  public final View vDivider;

  private ActivityCourseCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewEmptyCourseCacheBinding includeLlEmpty, @NonNull ESNewIconView ivAllSelected,
      @NonNull FrameLayout layoutToolbarView, @NonNull ESShadowLayout llShowOrHideLesson,
      @NonNull RelativeLayout rlFunctionPanel, @NonNull RecyclerView rvHeader,
      @NonNull RecyclerView rvTasks, @NonNull TextView tvAllSelectedText,
      @NonNull TextView tvContent, @NonNull TextView tvEdit, @NonNull TextView tvFreeSpace,
      @NonNull TextView tvFunctionBtn, @NonNull TextView tvPhoneCapacity,
      @NonNull TextView tvSelectedNum, @NonNull TextView tvShowOrHideLesson,
      @NonNull ESNewIconView tvShowOrHideLessonIcon, @NonNull View vDivider) {
    this.rootView = rootView;
    this.includeLlEmpty = includeLlEmpty;
    this.ivAllSelected = ivAllSelected;
    this.layoutToolbarView = layoutToolbarView;
    this.llShowOrHideLesson = llShowOrHideLesson;
    this.rlFunctionPanel = rlFunctionPanel;
    this.rvHeader = rvHeader;
    this.rvTasks = rvTasks;
    this.tvAllSelectedText = tvAllSelectedText;
    this.tvContent = tvContent;
    this.tvEdit = tvEdit;
    this.tvFreeSpace = tvFreeSpace;
    this.tvFunctionBtn = tvFunctionBtn;
    this.tvPhoneCapacity = tvPhoneCapacity;
    this.tvSelectedNum = tvSelectedNum;
    this.tvShowOrHideLesson = tvShowOrHideLesson;
    this.tvShowOrHideLessonIcon = tvShowOrHideLessonIcon;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the inflater has no container from which to
   * derive layout parameters for the root.
   */
  @NonNull
  public static ActivityCourseCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. With attachToRoot true,
    // LayoutInflater.inflate returns the parent instead of the inflated view, and bind needs the
    // layout's own root. Passing parent still lets the inflater build layout parameters that suit
    // it.
    View root = inflater.inflate(R.layout.activity_course_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseCacheBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Lookups run in this fixed order and stop at the first null. If rv_tasks is missing,
    // rv_header and every id before it were found, but tv_all_selected_text and every later id are
    // never checked.
    missingId: {
      id = R.id.include_llEmpty;
      View includeLlEmpty = rootView.findViewById(id);
      if (includeLlEmpty == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view. Any
      // exception it throws leaves this method before any later id is looked up.
      ViewEmptyCourseCacheBinding binding_includeLlEmpty = ViewEmptyCourseCacheBinding.bind(includeLlEmpty);

      id = R.id.iv_all_selected;
      // findViewById is generic, so the assignment infers ESNewIconView. A view with this id but
      // of another type fails here with ClassCastException, not with the missing-view error.
      ESNewIconView ivAllSelected = rootView.findViewById(id);
      if (ivAllSelected == null) {
        break missingId;
      }

      id = R.id.layout_toolbar_view;
      FrameLayout layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }

      id = R.id.llShowOrHideLesson;
      ESShadowLayout llShowOrHideLesson = rootView.findViewById(id);
      if (llShowOrHideLesson == null) {
        break missingId;
      }

      id = R.id.rl_function_panel;
      RelativeLayout rlFunctionPanel = rootView.findViewById(id);
      if (rlFunctionPanel == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = rootView.findViewById(id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tv_all_selected_text;
      TextView tvAllSelectedText = rootView.findViewById(id);
      if (tvAllSelectedText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFreeSpace;
      TextView tvFreeSpace = rootView.findViewById(id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tv_function_btn;
      TextView tvFunctionBtn = rootView.findViewById(id);
      if (tvFunctionBtn == null) {
        break missingId;
      }

      id = R.id.tv_phone_capacity;
      TextView tvPhoneCapacity = rootView.findViewById(id);
      if (tvPhoneCapacity == null) {
        break missingId;
      }

      id = R.id.tv_selected_num;
      TextView tvSelectedNum = rootView.findViewById(id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      id = R.id.tvShowOrHideLesson;
      TextView tvShowOrHideLesson = rootView.findViewById(id);
      if (tvShowOrHideLesson == null) {
        break missingId;
      }

      id = R.id.tvShowOrHideLessonIcon;
      ESNewIconView tvShowOrHideLessonIcon = rootView.findViewById(id);
      if (tvShowOrHideLessonIcon == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's RelativeLayout root. A different view type that
      // still contains all these ids throws ClassCastException here.
      return new ActivityCourseCacheBinding((RelativeLayout) rootView, binding_includeLlEmpty,
          ivAllSelected, layoutToolbarView, llShowOrHideLesson, rlFunctionPanel, rvHeader, rvTasks,
          tvAllSelectedText, tvContent, tvEdit, tvFreeSpace, tvFunctionBtn, tvPhoneCapacity,
          tvSelectedNum, tvShowOrHideLesson, tvShowOrHideLessonIcon, vDivider);
    }
    // Reached only through a break, so id holds the id that failed. getResourceName turns it into
    // the full package:type/entry name, for example one ending in id/tv_function_btn when that
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
