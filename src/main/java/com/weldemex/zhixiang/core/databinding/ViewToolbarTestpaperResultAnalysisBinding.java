/*
 * Wraps the view_toolbar_testpaper_result_analysis layout: a back icon, a title and a
 * check-wrong-question text inside a RelativeLayout root. The two inflate overloads inflate the
 * layout and pass its root to bind. bind finds the three children by id, reuses the root as
 * toolBarContent and builds the binding only when nothing is missing.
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

public final class ViewToolbarTestpaperResultAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivBack;

  /**
   * Holds the root view itself, as bind assigns it; getRoot returns the same object.
   */
  @NonNull
  public final RelativeLayout toolBarContent;

  @NonNull
  public final TextView tvCheckWrongQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once ivBack, tvCheckWrongQuestion and tvTitle are all
   * non-null.
   */
  private ViewToolbarTestpaperResultAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivBack, @NonNull RelativeLayout toolBarContent,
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
    // Inflated without attaching; parent only informs the layout parameters. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_toolbar_testpaper_result_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTestpaperResultAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so when a lookup returns null and breaks, the throw
    // below can name that exact view.
    missingId: {
      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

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

      return new ViewToolbarTestpaperResultAnalysisBinding((RelativeLayout) rootView, ivBack,
          toolBarContent, tvCheckWrongQuestion, tvTitle);
    }
    // Example: if only tv_check_wrong_question is absent, id holds R.id.tv_check_wrong_question,
    // and getResourceName supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
