/*
 * Wraps the view_toolbar_testpaper layout: a back icon, a title and an answer-card text inside a
 * RelativeLayout root, with the root also held as toolBarContent. bind checks iv_back,
 * tv_testpaper_answer_card and tv_title in that order and throws on the first that is absent. A
 * returned binding therefore has every field set.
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

/**
 * 考试/答题工具栏
 */
public final class ViewToolbarTestpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivBack;

  /**
   * Same instance as the root; no separate view is looked up for it.
   */
  @NonNull
  public final RelativeLayout toolBarContent;

  @NonNull
  public final TextView tvTestpaperAnswerCard;

  @NonNull
  public final TextView tvTitle;

  private ViewToolbarTestpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivBack, @NonNull RelativeLayout toolBarContent,
      @NonNull TextView tvTestpaperAnswerCard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolBarContent = toolBarContent;
    this.tvTestpaperAnswerCard = tvTestpaperAnswerCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarTestpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarTestpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate from attaching. When attachToParent is true, the addView
    // below attaches, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar_testpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTestpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Needs no null check because it is rootView itself; only the cast can fail here, with
      // ClassCastException for another root type.
      RelativeLayout toolBarContent = (RelativeLayout) rootView;

      id = R.id.tv_testpaper_answer_card;
      TextView tvTestpaperAnswerCard = rootView.findViewById(id);
      if (tvTestpaperAnswerCard == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewToolbarTestpaperBinding((RelativeLayout) rootView, ivBack, toolBarContent,
          tvTestpaperAnswerCard, tvTitle);
    }
    // Example: with tv_testpaper_answer_card missing, the break leaves id at
    // R.id.tv_testpaper_answer_card, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
