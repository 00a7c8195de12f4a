/*
 * Binds the item_goods_reviews layout, a RelativeLayout holding the reviewer's avatar, name, star
 * rating, review text, creation time and a divider. The inflate overloads build the tree and call
 * bind, which resolves the seven children by id one after another and throws naming the first
 * missing one. A returned holder therefore has every field non-null, and callers work only through
 * its public fields and getRoot.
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

/**
 * Generated class from view binding for layout <code>item_goods_reviews</code>
 */
public final class ItemGoodsReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView civUserAvatar;

  @NonNull
  public final View divider;

  @NonNull
  public final ReviewStarView rbRating;

  @NonNull
  public final RelativeLayout rlRateInfo;

  @NonNull
  public final TextView tvRateContent;

  @NonNull
  public final TextView tvThreadCreateTime;

  @NonNull
  public final TextView tvUserName;

  private ItemGoodsReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView civUserAvatar, @NonNull View divider,
      @NonNull ReviewStarView rbRating, @NonNull RelativeLayout rlRateInfo,
      @NonNull TextView tvRateContent, @NonNull TextView tvThreadCreateTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civUserAvatar = civUserAvatar;
    this.divider = divider;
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
  public static ItemGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the view joins the parent only when
    // attachToParent is true; a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.item_goods_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsReviewsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it holds the id that failed.
    int id;
    // A null from any lookup breaks to the error path below, skipping the constructor. Example:
    // avatar and divider found but rb_rating absent leaves id at R.id.rb_rating, which the message
    // then names.
    missingId: {
      id = R.id.civ_user_avatar;
      // The generic findViewById casts implicitly, so a view of the wrong type under this id
      // throws ClassCastException rather than reaching the null check.
      RoundedImageView civUserAvatar = rootView.findViewById(id);
      if (civUserAvatar == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view under this id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rb_rating;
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

      // Assumes the layout root is a RelativeLayout; anything else throws ClassCastException here.
      return new ItemGoodsReviewsBinding((RelativeLayout) rootView, civUserAvatar, divider,
          rbRating, rlRateInfo, tvRateContent, tvThreadCreateTime, tvUserName);
    }
    // Converts the int id to its resource name so the exception reads as a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
