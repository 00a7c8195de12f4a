/*
 * Binds the rating item layout, rooted in a RelativeLayout, to an avatar image view, a
 * ReviewStarView, an inner RelativeLayout container and three text views. Creation runs inflate,
 * then bind, then the private constructor; bind alone serves callers that already hold the view.
 * Lookups go in a fixed order and stop at the first absent child, so each failing call reports
 * exactly one missing ID.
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
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCourseProjectRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView civUserAvatar;

  @NonNull
  public final ReviewStarView rbRating;

  /**
   * Found under the root by its own ID and stored like the leaf views, so callers can reach this
   * container without searching.
   */
  @NonNull
  public final RelativeLayout rlRateInfo;

  @NonNull
  public final TextView tvRateContent;

  @NonNull
  public final TextView tvThreadCreateTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters follow the same order bind looks the views up in.
   */
  private ItemCourseProjectRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView civUserAvatar, @NonNull ReviewStarView rbRating,
      @NonNull RelativeLayout rlRateInfo, @NonNull TextView tvRateContent,
      @NonNull TextView tvThreadCreateTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civUserAvatar = civUserAvatar;
    this.rbRating = rbRating;
    this.rlRateInfo = rlRateInfo;
    this.tvRateContent = tvRateContent;
    this.tvThreadCreateTime = tvThreadCreateTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseProjectRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseProjectRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the call returns the inflated root; a caller passing
    // attachToParent true must also pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_course_project_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseProjectRateBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id before searching, so a break always leaves the failing ID in it. If
    // tv_rate_content is missing, civ_user_avatar, rb_rating and rl_rate_info are found, the
    // fourth lookup breaks with id set to R.id.tv_rate_content, and tv_thread_create_time and
    // tv_user_name are never searched.
    missingId: {
      id = R.id.civ_user_avatar;
      RoundedImageView civUserAvatar = rootView.findViewById(id);
      if (civUserAvatar == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      // findViewById is generic, so this assignment casts to ReviewStarView; a view of another
      // class under this ID throws ClassCastException instead of reaching the missing-view path.
      ReviewStarView rbRating = rootView.findViewById(id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.rl_rate_info;
      RelativeLayout rlRateInfo = rootView.findViewById(id);
      if (rlRateInfo == null) {
        break missingId;
      }

      id = R.id.tv_rate_content;
      TextView tvRateContent = rootView.findViewById(id);
      if (tvRateContent == null) {
        break missingId;
      }

      id = R.id.tv_thread_create_time;
      TextView tvThreadCreateTime = rootView.findViewById(id);
      if (tvThreadCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout; the views found above are used as they are.
      return new ItemCourseProjectRateBinding((RelativeLayout) rootView, civUserAvatar, rbRating,
          rlRateInfo, tvRateContent, tvThreadCreateTime, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, for example one ending in
    // id/tv_rate_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
