/*
 * Binds the course-set search result item layout, rooted in a LinearLayout, to fifteen children: a
 * rounded cover image, an ESLabelView, a Lottie animation view, an image FrameLayout, two
 * LinearLayout rows and nine text views. inflate creates the tree from the layout resource and
 * hands it to bind; bind can also wrap a tree inflated elsewhere. bind resolves every child in a
 * fixed order and builds the binding through the private constructor only when all are present, so
 * every public field is non-null once an instance exists. Callers then update the item through
 * these fields without further lookups.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESLabelView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCourseSetSearchResultBinding implements ViewBinding {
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

  /**
   * Typed ESLabelView, so the layout must declare that class under eslv_discount; bind casts to
   * it.
   */
  @NonNull
  public final ESLabelView eslvDiscount;

  @NonNull
  public final FrameLayout flImgContainer;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the layout must declare that class under
   * lav_course_live_icon.
   */
  @NonNull
  public final LottieAnimationView lavCourseLiveIcon;

  @NonNull
  public final LinearLayout llCourseLiveStatus;

  @NonNull
  public final LinearLayout llTopTitle;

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
   * Parameter order matches the lookup order in bind, with the root first.
   */
  private ItemCourseSetSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardPrice, @NonNull TextView cardTitle,
      @NonNull TextView cardUnit, @NonNull ESLabelView eslvDiscount,
      @NonNull FrameLayout flImgContainer, @NonNull LottieAnimationView lavCourseLiveIcon,
      @NonNull LinearLayout llCourseLiveStatus, @NonNull LinearLayout llTopTitle,
      @NonNull TextView tvCertificateIcon, @NonNull TextView tvHitNum,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvPlaneName, @NonNull TextView tvSales,
      @NonNull TextView tvVipFree) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardPrice = cardPrice;
    this.cardTitle = cardTitle;
    this.cardUnit = cardUnit;
    this.eslvDiscount = eslvDiscount;
    this.flImgContainer = flImgContainer;
    this.lavCourseLiveIcon = lavCourseLiveIcon;
    this.llCourseLiveStatus = llCourseLiveStatus;
    this.llTopTitle = llTopTitle;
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
  public static ItemCourseSetSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSetSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the item root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_course_set_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSetSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one exit that skips the constructor with id left
    // at the failing ID. For example, if tv_hit_num is missing, the ten lookups from card_cover
    // through tv_certificateIcon succeed, the eleventh breaks with id equal to R.id.tv_hit_num,
    // and tv_live_status, tv_plane_name, tv_sales and tv_vip_free are never searched.
    missingId: {
      id = R.id.card_cover;
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_price;
      TextView cardPrice = rootView.findViewById(id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_unit;
      TextView cardUnit = rootView.findViewById(id);
      if (cardUnit == null) {
        break missingId;
      }

      id = R.id.eslv_discount;
      // findViewById is generic, so this assignment casts to ESLabelView; a view of another class
      // under this ID throws ClassCastException rather than the missing-view error.
      ESLabelView eslvDiscount = rootView.findViewById(id);
      if (eslvDiscount == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.lav_course_live_icon;
      LottieAnimationView lavCourseLiveIcon = rootView.findViewById(id);
      if (lavCourseLiveIcon == null) {
        break missingId;
      }

      id = R.id.ll_course_live_status;
      LinearLayout llCourseLiveStatus = rootView.findViewById(id);
      if (llCourseLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = rootView.findViewById(id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_certificateIcon;
      TextView tvCertificateIcon = rootView.findViewById(id);
      if (tvCertificateIcon == null) {
        break missingId;
      }

      id = R.id.tv_hit_num;
      TextView tvHitNum = rootView.findViewById(id);
      if (tvHitNum == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_plane_name;
      TextView tvPlaneName = rootView.findViewById(id);
      if (tvPlaneName == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = rootView.findViewById(id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_vip_free;
      TextView tvVipFree = rootView.findViewById(id);
      if (tvVipFree == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root class throws ClassCastException only
      // after all fifteen lookups have passed.
      return new ItemCourseSetSearchResultBinding((LinearLayout) rootView, cardCover, cardPrice,
          cardTitle, cardUnit, eslvDiscount, flImgContainer, lavCourseLiveIcon, llCourseLiveStatus,
          llTopTitle, tvCertificateIcon, tvHitNum, tvLiveStatus, tvPlaneName, tvSales, tvVipFree);
    }
    // Converts the numeric ID into its resource name so the message names the missing view, for
    // example one ending in id/tv_hit_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
