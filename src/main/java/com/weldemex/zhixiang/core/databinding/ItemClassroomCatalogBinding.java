/*
 * Binds the item_classroom_catalog layout, a RelativeLayout root with eight descendants found by
 * id, to a typed, immutable holder. inflate builds the view tree and calls bind. bind resolves the
 * views in a fixed order, throwing with the first missing id, and otherwise passes everything to
 * the private constructor. The root is stored twice, as rootView and as rlayoutItem. That second
 * reference comes from a cast in the middle of the lookup sequence rather than from an id.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemClassroomCatalogBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final LinearLayout layoutLive;

  /**
   * Same object as rootView: bind casts the root into this field rather than searching for an id.
   */
  @NonNull
  public final RelativeLayout rlayoutItem;

  @NonNull
  public final TextView tvCourseSetName;

  @NonNull
  public final ESNewIconView tvLiveIcon;

  @NonNull
  public final TextView tvStatusLive;

  @NonNull
  public final TextView tvStudyState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoMaxLevel;

  /**
   * Private, so only bind creates instances, and only after all eight lookups succeed.
   */
  private ItemClassroomCatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivPic, @NonNull LinearLayout layoutLive,
      @NonNull RelativeLayout rlayoutItem, @NonNull TextView tvCourseSetName,
      @NonNull ESNewIconView tvLiveIcon, @NonNull TextView tvStatusLive,
      @NonNull TextView tvStudyState, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoMaxLevel) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.layoutLive = layoutLive;
    this.rlayoutItem = rlayoutItem;
    this.tvCourseSetName = tvCourseSetName;
    this.tvLiveIcon = tvLiveIcon;
    this.tvStatusLive = tvStatusLive;
    this.tvStudyState = tvStudyState;
    this.tvTitle = tvTitle;
    this.tvVideoMaxLevel = tvVideoMaxLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes are ignored and the view is left
   * detached.
   */
  @NonNull
  public static ItemClassroomCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, letting parent only shape layout parameters; addView below attaches
   * on request and needs parent to be non-null.
   */
  @NonNull
  public static ItemClassroomCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classroom_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassroomCatalogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error below.
    int id;
    // Lookups start with iv_pic and layout_live; their order decides which id the error names when
    // several views are absent.
    missingId: {
      id = R.id.iv_pic;
      RoundedImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_live;
      LinearLayout layoutLive = rootView.findViewById(id);
      if (layoutLive == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after iv_pic and layout_live were already found. id still holds
      // layout_live, but no break follows, so that value is never reported.
      RelativeLayout rlayoutItem = (RelativeLayout) rootView;

      id = R.id.tv_course_set_name;
      TextView tvCourseSetName = rootView.findViewById(id);
      if (tvCourseSetName == null) {
        break missingId;
      }

      id = R.id.tv_live_icon;
      // The generic findViewById casts to ESNewIconView, so a different view class at tv_live_icon
      // throws ClassCastException on assignment.
      ESNewIconView tvLiveIcon = rootView.findViewById(id);
      if (tvLiveIcon == null) {
        break missingId;
      }

      id = R.id.tv_status_live;
      TextView tvStatusLive = rootView.findViewById(id);
      if (tvStatusLive == null) {
        break missingId;
      }

      id = R.id.tv_study_state;
      TextView tvStudyState = rootView.findViewById(id);
      if (tvStudyState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_max_level;
      TextView tvVideoMaxLevel = rootView.findViewById(id);
      if (tvVideoMaxLevel == null) {
        break missingId;
      }

      // Both rootView and rlayoutItem come from the same cast root, so the two fields are one
      // view.
      return new ItemClassroomCatalogBinding((RelativeLayout) rootView, ivPic, layoutLive,
          rlayoutItem, tvCourseSetName, tvLiveIcon, tvStatusLive, tvStudyState, tvTitle,
          tvVideoMaxLevel);
    }
    // Example: with tv_title absent and all earlier views present, id holds tv_title here, so the
    // message names it even if tv_video_max_level is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
