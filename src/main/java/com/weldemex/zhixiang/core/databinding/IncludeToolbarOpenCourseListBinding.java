/*
 * Holds typed references into the open-course-list toolbar layout, whose root is a RelativeLayout.
 * inflate creates the tree detached, adds it to the parent if asked, and hands it to bind. bind
 * looks up the back icon, the share icon and the title by ID. toolBarContent needs no lookup
 * because it is the root view itself, so it and getRoot return the same object. A missing child
 * stops bind with a NullPointerException naming the absent resource.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class IncludeToolbarOpenCourseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final ESNewIconView ivShare;

  @NonNull
  public final RelativeLayout toolBarContent;

  @NonNull
  public final TextView tvTitle;

  private IncludeToolbarOpenCourseListBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivBack, @NonNull ESNewIconView ivShare,
      @NonNull RelativeLayout toolBarContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.toolBarContent = toolBarContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarOpenCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarOpenCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that attaching happens only once, through the explicit addView; a
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.include_toolbar_open_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarOpenCourseListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the error path reports the lookup that failed.
    int id;
    missingId: {
      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ESNewIconView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      // There is no null check here because the root is reused as toolBarContent and cannot be
      // absent. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout toolBarContent = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeToolbarOpenCourseListBinding((RelativeLayout) rootView, ivBack, ivShare,
          toolBarContent, tvTitle);
    }
    // This line is reached only through a break. If both icons were found, id is then tv_title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
