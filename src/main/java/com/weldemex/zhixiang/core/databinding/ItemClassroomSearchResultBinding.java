/*
 * Gives typed access to the views of the item_classroom_search_result layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which resolves all sixteen child views
 * by ID and hands them, with the root, to the private constructor. Because the constructor is
 * private, bind is the only way an instance is built, so every field of a returned object is
 * non-null. The fields are final and never reassigned, so the binding keeps the views found when
 * bind ran.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemClassroomSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardUnit;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LottieAnimationView lavCourseLiveIcon;

  @NonNull
  public final LinearLayout llCourseLiveStatus;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final RelativeLayout rlClassroomCover;

  @NonNull
  public final TextView tvCertificateIcon;

  @NonNull
  public final TextView tvHitNum;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvPlaneName;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvVipFree;

  /**
   * Only stores its arguments and checks nothing, so the non-null guarantee of the fields rests
   * entirely on the checks in bind.
   */
  private ItemClassroomSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardPrice,
      @NonNull TextView cardTitle, @NonNull TextView cardUnit, @NonNull FrameLayout flImgContainer,
      @NonNull ImageView ivShadow, @NonNull LottieAnimationView lavCourseLiveIcon,
      @NonNull LinearLayout llCourseLiveStatus, @NonNull LinearLayout llTopTitle,
      @NonNull RelativeLayout rlClassroomCover, @NonNull TextView tvCertificateIcon,
      @NonNull TextView tvHitNum, @NonNull TextView tvLiveStatus, @NonNull TextView tvPlaneName,
      @NonNull TextView tvSales, @NonNull TextView tvVipFree) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardPrice = cardPrice;
    this.cardTitle = cardTitle;
    this.cardUnit = cardUnit;
    this.flImgContainer = flImgContainer;
    this.ivShadow = ivShadow;
    this.lavCourseLiveIcon = lavCourseLiveIcon;
    this.llCourseLiveStatus = llCourseLiveStatus;
    this.llTopTitle = llTopTitle;
    this.rlClassroomCover = rlClassroomCover;
    this.tvCertificateIcon = tvCertificateIcon;
    this.tvHitNum = tvHitNum;
    this.tvLiveStatus = tvLiveStatus;
    this.tvPlaneName = tvPlaneName;
    this.tvSales = tvSales;
    this.tvVipFree = tvVipFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassroomSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams for the root's layout_
    // attributes, so the returned root carries none until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassroomSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams that suit the parent
    // while leaving the attach to the next step, so the value returned is always the inflated root
    // and not the parent.
    View root = inflater.inflate(R.layout.item_classroom_search_result, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassroomSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Any break jumps past the return to the throw after the block; only running to the end of the
    // block produces a binding.
    missingId: {
      id = R.id.card_cover;
      // findViewById searches rootView and its descendants; if a view with this ID exists but is
      // another class, the cast throws ClassCastException rather than the missing-view error. For
      // example, if card_cover and card_price are found but card_title is not, id equals
      // R.id.card_title at the break and the later lookups never run.
      RoundedImageView cardCover = (RoundedImageView) rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_price;
      TextView cardPrice = (TextView) rootView.findViewById(id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = (TextView) rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_unit;
      TextView cardUnit = (TextView) rootView.findViewById(id);
      if (cardUnit == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = (FrameLayout) rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = (ImageView) rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.lav_course_live_icon;
      LottieAnimationView lavCourseLiveIcon = (LottieAnimationView) rootView.findViewById(id);
      if (lavCourseLiveIcon == null) {
        break missingId;
      }

      id = R.id.ll_course_live_status;
      LinearLayout llCourseLiveStatus = (LinearLayout) rootView.findViewById(id);
      if (llCourseLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = (LinearLayout) rootView.findViewById(id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.rl_classroom_cover;
      RelativeLayout rlClassroomCover = (RelativeLayout) rootView.findViewById(id);
      if (rlClassroomCover == null) {
        break missingId;
      }

      id = R.id.tv_certificateIcon;
      TextView tvCertificateIcon = (TextView) rootView.findViewById(id);
      if (tvCertificateIcon == null) {
        break missingId;
      }

      id = R.id.tv_hit_num;
      TextView tvHitNum = (TextView) rootView.findViewById(id);
      if (tvHitNum == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = (TextView) rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_plane_name;
      TextView tvPlaneName = (TextView) rootView.findViewById(id);
      if (tvPlaneName == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = (TextView) rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_vip_free;
      TextView tvVipFree = (TextView) rootView.findViewById(id);
      if (tvVipFree == null) {
        break missingId;
      }

      // The root is cast here, after all children were found, so a view of another root class
      // fails with ClassCastException only at this point.
      return new ItemClassroomSearchResultBinding((LinearLayout) rootView, cardCover, cardPrice,
          cardTitle, cardUnit, flImgContainer, ivShadow, lavCourseLiveIcon, llCourseLiveStatus,
          llTopTitle, rlClassroomCover, tvCertificateIcon, tvHitNum, tvLiveStatus, tvPlaneName,
          tvSales, tvVipFree);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException, the same type a caller would meet on using a missing view,
    // but thrown at bind time with the view named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
