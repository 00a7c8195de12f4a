/*
 * Binds the course-cache screen's layout, rooted in a RelativeLayout, to typed view references.
 * inflate inflates the layout resource and optionally adds it to a parent before passing the root
 * to bind. bind checks each required child in order, wraps the included layout in its own
 * ViewEmptyCourseCacheBinding, and builds the object through the private constructor. A missing
 * child ends in a NullPointerException naming that child's id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.ESShadowLayout;

public final class ActivityCourseCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvDeleteMenu;

  /**
   * Holds a nested binding object rather than a view, so the views inside the included layout are
   * reached through it.
   */
  @NonNull
  public final ViewEmptyCourseCacheBinding includeLlEmpty;

  @NonNull
  public final FrameLayout layoutToolbarView;

  @NonNull
  public final ESShadowLayout llShowOrHideLesson;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvShowOrHideLesson;

  @NonNull
  public final ESNewIconView tvShowOrHideLessonIcon;

  /**
   * Private, so instances come only from bind after every lookup has passed; the argument order
   * must match the call at the end of bind.
   */
  private ActivityCourseCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvDeleteMenu, @NonNull ViewEmptyCourseCacheBinding includeLlEmpty,
      @NonNull FrameLayout layoutToolbarView, @NonNull ESShadowLayout llShowOrHideLesson,
      @NonNull RecyclerView rvHeader, @NonNull RecyclerView rvTasks, @NonNull TextView tvAllSelect,
      @NonNull TextView tvContent, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvFreeSpace, @NonNull TextView tvShowOrHideLesson,
      @NonNull ESNewIconView tvShowOrHideLessonIcon) {
    this.rootView = rootView;
    this.cvDeleteMenu = cvDeleteMenu;
    this.includeLlEmpty = includeLlEmpty;
    this.layoutToolbarView = layoutToolbarView;
    this.llShowOrHideLesson = llShowOrHideLesson;
    this.rvHeader = rvHeader;
    this.rvTasks = rvTasks;
    this.tvAllSelect = tvAllSelect;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvFreeSpace = tvFreeSpace;
    this.tvShowOrHideLesson = tvShowOrHideLesson;
    this.tvShowOrHideLessonIcon = tvShowOrHideLessonIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. The result is the
    // layout's own root, which is added by hand when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseCacheBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out to the error below.
    int id;
    // The id variable is reassigned before each lookup, so after any break it still names the view
    // that was not found; for example, it is R.id.rv_tasks if every lookup up to rv_header
    // succeeded.
    missingId: {
      id = R.id.cvDeleteMenu;
      CardView cvDeleteMenu = rootView.findViewById(id);
      if (cvDeleteMenu == null) {
        break missingId;
      }

      id = R.id.include_llEmpty;
      // The included layout's root is found by the include's id as a plain View, and only then
      // handed to the nested binding.
      View includeLlEmpty = rootView.findViewById(id);
      if (includeLlEmpty == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the later lookups, so
      // anything it throws surfaces ahead of a missing-view error for those later ids.
      ViewEmptyCourseCacheBinding binding_includeLlEmpty = ViewEmptyCourseCacheBinding.bind(includeLlEmpty);

      id = R.id.layout_toolbar_view;
      FrameLayout layoutToolbarView = rootView.findViewById(id);
      if (layoutToolbarView == null) {
        break missingId;
      }

      id = R.id.llShowOrHideLesson;
      // The views under this id and tvShowOrHideLessonIcon must be of their custom classes or
      // subclasses, or the assignment throws ClassCastException.
      ESShadowLayout llShowOrHideLesson = rootView.findViewById(id);
      if (llShowOrHideLesson == null) {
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

      id = R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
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

      // Reached only when all 13 lookups succeed; the cast to RelativeLayout throws
      // ClassCastException if bind was given some other root type.
      return new ActivityCourseCacheBinding((RelativeLayout) rootView, cvDeleteMenu,
          binding_includeLlEmpty, layoutToolbarView, llShowOrHideLesson, rvHeader, rvTasks,
          tvAllSelect, tvContent, tvDelete, tvEdit, tvFreeSpace, tvShowOrHideLesson,
          tvShowOrHideLessonIcon);
    }
    // Resolves the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
