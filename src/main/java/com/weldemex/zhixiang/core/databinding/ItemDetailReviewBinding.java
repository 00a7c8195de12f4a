/*
 * Holds typed references into the item_detail_review layout: a RelativeLayout root with an avatar
 * CircularImageView, three TextViews for name, time and description, and a ReviewStarView.
 * Instances are made only through bind, called directly or from either inflate overload, and bind
 * succeeds only when all five children are found under the given root. The fields are final, so a
 * binding stays tied to the view tree it was built from.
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
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;

public final class ItemDetailReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView ivReviewIcon;

  @NonNull
  public final TextView tvReviewDesc;

  @NonNull
  public final TextView tvReviewName;

  @NonNull
  public final TextView tvReviewTime;

  /**
   * Custom star widget that bind requires just like the text views, so a layout without
   * v_review_star cannot be bound.
   */
  @NonNull
  public final ReviewStarView vReviewStar;

  private ItemDetailReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView ivReviewIcon, @NonNull TextView tvReviewDesc,
      @NonNull TextView tvReviewName, @NonNull TextView tvReviewTime,
      @NonNull ReviewStarView vReviewStar) {
    this.rootView = rootView;
    this.ivReviewIcon = ivReviewIcon;
    this.tvReviewDesc = tvReviewDesc;
    this.tvReviewName = tvReviewName;
    this.tvReviewTime = tvReviewTime;
    this.vReviewStar = vReviewStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view twice when addView runs below.
    View root = inflater.inflate(R.layout.item_detail_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailReviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order icon, description, name, time, star; the first null breaks out with
    // id still set to that view's id for the message below.
    missingId: {
      id = R.id.iv_review_icon;
      CircularImageView ivReviewIcon = rootView.findViewById(id);
      if (ivReviewIcon == null) {
        break missingId;
      }

      id = R.id.tv_review_desc;
      TextView tvReviewDesc = rootView.findViewById(id);
      if (tvReviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_review_name;
      TextView tvReviewName = rootView.findViewById(id);
      if (tvReviewName == null) {
        break missingId;
      }

      id = R.id.tv_review_time;
      TextView tvReviewTime = rootView.findViewById(id);
      if (tvReviewTime == null) {
        break missingId;
      }

      id = R.id.v_review_star;
      ReviewStarView vReviewStar = rootView.findViewById(id);
      if (vReviewStar == null) {
        break missingId;
      }

      return new ItemDetailReviewBinding((RelativeLayout) rootView, ivReviewIcon, tvReviewDesc,
          tvReviewName, tvReviewTime, vReviewStar);
    }
    // getResourceName turns the int id into its package:type/name form, so the exception names the
    // missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
