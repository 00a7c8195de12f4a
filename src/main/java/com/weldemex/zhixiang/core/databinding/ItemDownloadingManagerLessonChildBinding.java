/*
 * Wraps a view tree inflated from item_downloading_manager_lesson_child and exposes its seven
 * child views as final fields. It follows the same path as the downloaded-item binding: inflate
 * builds the tree, bind checks each id in order and throws on the first absent one, and the
 * private constructor stores the results. It differs from that binding only in having no
 * ivDownloadSign and in typing rlProgress as a FrameLayout.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemDownloadingManagerLessonChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout info;

  @NonNull
  public final ESNewIconView ivDownloadLessontype;

  @NonNull
  public final ESNewIconView ivDownloadSelected;

  /**
   * A FrameLayout; if the layout's rl_progress view changes type, this field and its cast in bind
   * must change with it.
   */
  @NonNull
  public final FrameLayout rlProgress;

  @NonNull
  public final TextView tvLessonContent;

  @NonNull
  public final ProgressBar tvProgress;

  @NonNull
  public final TextView tvVideoLength;

  private ItemDownloadingManagerLessonChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout info, @NonNull ESNewIconView ivDownloadLessontype,
      @NonNull ESNewIconView ivDownloadSelected, @NonNull FrameLayout rlProgress,
      @NonNull TextView tvLessonContent, @NonNull ProgressBar tvProgress,
      @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.info = info;
    this.ivDownloadLessontype = ivDownloadLessontype;
    this.ivDownloadSelected = ivDownloadSelected;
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
  public static ItemDownloadingManagerLessonChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingManagerLessonChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the item view; the parent only shapes
    // LayoutParams, and addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_downloading_manager_lesson_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingManagerLessonChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each findViewById, so after a break it still holds the id that failed,
    // which is then reported by name.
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

      id = R.id.rl_progress;
      FrameLayout rlProgress = rootView.findViewById(id);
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

      // Reached only when all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ItemDownloadingManagerLessonChildBinding((RelativeLayout) rootView, info,
          ivDownloadLessontype, ivDownloadSelected, rlProgress, tvLessonContent, tvProgress,
          tvVideoLength);
    }
    // getResourceName maps the id to package:id/entry, so a missing tv_video_length yields a
    // message ending in id/tv_video_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
