/*
 * Wraps a view tree inflated from item_download_manager_course_group, whose root must be a
 * RelativeLayout, and exposes its image, layout and text views as final fields. Both inflate
 * overloads end in bind, which finds each view by id and throws when one is absent; the private
 * constructor just stores the results.
 */
package com.weldemex.zhixiang.core.databinding;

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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemDownloadManagerCourseGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llDownloadContent;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlayoutCacheLayout;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDownloadExpird;

  @NonNull
  public final TextView tvDownloadSource;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * An ESNewIconView, not a TextView; the view behind tv_video_size_label must be of that type or
   * bind throws ClassCastException.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadManagerCourseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes become LayoutParams, but never attaches here;
    // attaching is done below so root stays the inflated view, not the parent. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_download_manager_course_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadManagerCourseGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the id of the first missing
    // view, which the code after the block turns into a name.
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

      // Uses rootView directly and leaves id unchanged, so this step cannot break; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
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

      return new ItemDownloadManagerCourseGroupBinding((RelativeLayout) rootView, ivAvatar,
          llDownloadContent, rlayoutCacheLayout, tvCourseTitle, tvDownloadExpird, tvDownloadSource,
          tvVideoSize, tvVideoSizeLabel, tvVideoSum);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing tv_video_sum
    // produces a message ending in id/tv_video_sum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
