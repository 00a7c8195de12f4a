/*
 * Binds the item_lesson_child layout, exposing its lesson name, chapter, download marks and two
 * row containers as typed fields. Inflating always ends in bind, which can also be called directly
 * on a root inflated elsewhere. bind resolves all six children in a fixed order and stops at the
 * first one missing, reporting it by resource name. The returned object holds only final
 * references, so a binding is tied to one inflated view tree.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemLessonChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivDownloadFinish;

  @NonNull
  public final ESNewIconView ivDownloadSelected;

  @NonNull
  public final RelativeLayout rlLessonInfo;

  @NonNull
  public final RelativeLayout rlUnitTitle;

  @NonNull
  public final TextView tvLessonChapter;

  @NonNull
  public final TextView tvLessonName;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ItemLessonChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivDownloadFinish, @NonNull ESNewIconView ivDownloadSelected,
      @NonNull RelativeLayout rlLessonInfo, @NonNull RelativeLayout rlUnitTitle,
      @NonNull TextView tvLessonChapter, @NonNull TextView tvLessonName) {
    this.rootView = rootView;
    this.ivDownloadFinish = ivDownloadFinish;
    this.ivDownloadSelected = ivDownloadSelected;
    this.rlLessonInfo = rlLessonInfo;
    this.rlUnitTitle = rlUnitTitle;
    this.tvLessonChapter = tvLessonChapter;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, giving a detached root with no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. Attaching happens below through addView, so
    // the root is fully inflated before it joins the parent, and bind runs on it either way.
    View root = inflater.inflate(R.layout.item_lesson_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, on a break, it still holds the ID that failed.
    missingId: {
      id = R.id.iv_download_finish;
      // findViewById casts its result to the declared type on assignment. A view found under this
      // ID but of another type throws ClassCastException rather than breaking out.
      TextView ivDownloadFinish = rootView.findViewById(id);
      if (ivDownloadFinish == null) {
        break missingId;
      }

      id = R.id.iv_download_selected;
      ESNewIconView ivDownloadSelected = rootView.findViewById(id);
      if (ivDownloadSelected == null) {
        break missingId;
      }

      id = R.id.rl_lesson_info;
      RelativeLayout rlLessonInfo = rootView.findViewById(id);
      if (rlLessonInfo == null) {
        break missingId;
      }

      id = R.id.rl_unit_title;
      RelativeLayout rlUnitTitle = rootView.findViewById(id);
      if (rlUnitTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_chapter;
      TextView tvLessonChapter = rootView.findViewById(id);
      if (tvLessonChapter == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      TextView tvLessonName = rootView.findViewById(id);
      if (tvLessonName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemLessonChildBinding((LinearLayout) rootView, ivDownloadFinish,
          ivDownloadSelected, rlLessonInfo, rlUnitTitle, tvLessonChapter, tvLessonName);
    }
    // The exception carries the resource name, such as the rl_unit_title entry, rather than the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
