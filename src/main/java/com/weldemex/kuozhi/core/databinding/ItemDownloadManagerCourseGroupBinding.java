/*
 * Binds item_download_manager_course_group, a RelativeLayout root with eight children looked up by
 * id and exposed as fields. inflate passes the new root to bind. bind checks the ids in field
 * order and stops at the first absent one, throwing a NullPointerException with its resource name.
 * rlayoutCacheLayout is the root itself rather than a looked-up child, so it can never be what is
 * reported missing.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

public final class ItemDownloadManagerCourseGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llDownloadContent;

  /**
   * Holds the same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final RelativeLayout rlayoutCacheLayout;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * The field keeps the spelling of its id, tv_download_expird, and renaming one without the other
   * breaks the lookup.
   */
  @NonNull
  public final TextView tvDownloadExpird;

  @NonNull
  public final TextView tvDownloadSource;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * An ESNewIconView, not a TextView, so the view at R.id.tv_video_size_label must be of that
   * class.
   */
  @NonNull
  public final ESNewIconView tvVideoSizeLabel;

  @NonNull
  public final TextView tvVideoSum;

  private ItemDownloadManagerCourseGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llDownloadContent,
      @NonNull RelativeLayout rlayoutCacheLayout, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvDownloadExpird, @NonNull TextView tvDownloadSource,
      @NonNull TextView tvVideoSize, @NonNull ESNewIconView tvVideoSizeLabel,
      @NonNull TextView tvVideoSum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llDownloadContent = llDownloadContent;
    this.rlayoutCacheLayout = rlayoutCacheLayout;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDownloadExpird = tvDownloadExpird;
    this.tvDownloadSource = tvDownloadSource;
    this.tvVideoSize = tvVideoSize;
    this.tvVideoSizeLabel = tvVideoSizeLabel;
    this.tvVideoSum = tvVideoSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadManagerCourseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadManagerCourseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.item_download_manager_course_group, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadManagerCourseGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_download_content;
      LinearLayout llDownloadContent = rootView.findViewById(id);
      if (llDownloadContent == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, which does no harm because the next break
      // can only come after id is set to R.id.tv_course_title.
      RelativeLayout rlayoutCacheLayout = (RelativeLayout) rootView;

      id = R.id.tv_course_title;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_expird;
      TextView tvDownloadExpird = rootView.findViewById(id);
      if (tvDownloadExpird == null) {
        break missingId;
      }

      id = R.id.tv_download_source;
      TextView tvDownloadSource = rootView.findViewById(id);
      if (tvDownloadSource == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.tv_video_size_label;
      ESNewIconView tvVideoSizeLabel = rootView.findViewById(id);
      if (tvVideoSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_sum;
      TextView tvVideoSum = rootView.findViewById(id);
      if (tvVideoSum == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, and the root must be a RelativeLayout for
      // both this cast and the earlier one.
      return new ItemDownloadManagerCourseGroupBinding((RelativeLayout) rootView, ivAvatar,
          llDownloadContent, rlayoutCacheLayout, tvCourseTitle, tvDownloadExpird, tvDownloadSource,
          tvVideoSize, tvVideoSizeLabel, tvVideoSum);
    }
    // id keeps the failed lookup: if tv_video_size is absent, the two later ids are never searched
    // and the message names tv_video_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
