/*
 * Wraps a view tree inflated from item_downloaded_manager_lesson_child and exposes eight child
 * views as final fields, three of them ESNewIconView, plus a LinearLayout named rlProgress and a
 * ProgressBar named tvProgress. The inflate overloads create the tree and pass it to bind; bind
 * resolves each id in turn and throws on the first absent one, so any instance has all fields set.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemDownloadedManagerLessonChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final ESNewIconView ivDownloadLessontype;

  @NonNull
  public final ESNewIconView ivDownloadSelected;

  @NonNull
  public final ESNewIconView ivDownloadSign;

  /**
   * Typed LinearLayout here, while the matching field in the downloading item binding is a
   * FrameLayout; the two layouts share this id but not its view type.
   */
  @NonNull
  public final LinearLayout rlProgress;

  @NonNull
  public final TextView tvLessonContent;

  /**
   * A ProgressBar despite the tv prefix; bind casts the view found by R.id.tv_progress to
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar tvProgress;

  @NonNull
  public final TextView tvVideoLength;

  private ItemDownloadedManagerLessonChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout info, @NonNull ESNewIconView ivDownloadLessontype,
      @NonNull ESNewIconView ivDownloadSelected, @NonNull ESNewIconView ivDownloadSign,
      @NonNull LinearLayout rlProgress, @NonNull TextView tvLessonContent,
      @NonNull ProgressBar tvProgress, @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.info = info;
    this.ivDownloadLessontype = ivDownloadLessontype;
    this.ivDownloadSelected = ivDownloadSelected;
    this.ivDownloadSign = ivDownloadSign;
    this.rlProgress = rlProgress;
    this.tvLessonContent = tvLessonContent;
    this.tvProgress = tvProgress;
    this.tvVideoLength = tvVideoLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedManagerLessonChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedManagerLessonChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; attachment is done by addView below so the
    // returned root is the item itself. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_downloaded_manager_lesson_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedManagerLessonChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was missing;
    // lookups run in field order and only the first gap is reported.
    missingId: {
      id = R.id.info;
      RelativeLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_download_lessontype;
      ESNewIconView ivDownloadLessontype = rootView.findViewById(id);
      if (ivDownloadLessontype == null) {
        break missingId;
      }

      id = R.id.iv_download_selected;
      ESNewIconView ivDownloadSelected = rootView.findViewById(id);
      if (ivDownloadSelected == null) {
        break missingId;
      }

      id = R.id.iv_download_sign;
      ESNewIconView ivDownloadSign = rootView.findViewById(id);
      if (ivDownloadSign == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      LinearLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_lesson_content;
      TextView tvLessonContent = rootView.findViewById(id);
      if (tvLessonContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      ProgressBar tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_length;
      TextView tvVideoLength = rootView.findViewById(id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout comes after all lookups, so a root of another type
      // passes every id check and then throws ClassCastException.
      return new ItemDownloadedManagerLessonChildBinding((RelativeLayout) rootView, info,
          ivDownloadLessontype, ivDownloadSelected, ivDownloadSign, rlProgress, tvLessonContent,
          tvProgress, tvVideoLength);
    }
    // Converts the id left by the break to its package:id/entry name for the exception message,
    // for example one ending in id/iv_download_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
