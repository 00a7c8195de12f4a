/*
 * Binds the result analysis toolbar layout to typed fields for the back image, the
 * check-wrong-question text and the title, with the RelativeLayout root doubling as
 * toolBarContent. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and call bind. bind resolves the three children by id in a fixed order, so an instance
 * exists only when all three are present.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ViewToolbarTestpaperResultAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as getRoot(); bind assigns it by casting the root rather than by looking it up.
   */
  @NonNull
  public final RelativeLayout toolBarContent;

  @NonNull
  public final TextView tvCheckWrongQuestion;

  @NonNull
  public final TextView tvTitle;

  private ViewToolbarTestpaperResultAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout toolBarContent,
      @NonNull TextView tvCheckWrongQuestion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolBarContent = toolBarContent;
    this.tvCheckWrongQuestion = tvCheckWrongQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarTestpaperResultAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarTestpaperResultAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and attachment happens below, so bind always gets
    // the layout's own root. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar_testpaper_result_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTestpaperResultAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each findViewById, so a break leaves it pointing at the missing view. With
    // iv_back found but tv_check_wrong_question absent, the exception names
    // tv_check_wrong_question and tv_title is never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout toolBarContent = (RelativeLayout) rootView;

      id = R.id.tv_check_wrong_question;
      TextView tvCheckWrongQuestion = rootView.findViewById(id);
      if (tvCheckWrongQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new ViewToolbarTestpaperResultAnalysisBinding((RelativeLayout) rootView, ivBack,
          toolBarContent, tvCheckWrongQuestion, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
