/*
 * Binds the item_category_open_course_item_pad layout to typed fields for its LinearLayout root
 * and eight required descendants. The holder's fields, lookup order and failure handling match the
 * non-pad item holder; only the inflated layout resource differs. The pad layout must therefore
 * declare the same eight ids with compatible view classes for bind to succeed. Callers inflate
 * through either overload or bind an existing view; bind either throws on the first missing id or
 * builds the immutable holder.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCategoryOpenCourseItemPadBinding implements ViewBinding {
  /**
   * Private root reference; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ESNewIconView esivLiveClock;

  @NonNull
  public final LottieAnimationView lavCourseLiveIcon;

  @NonNull
  public final LinearLayout llCourseLiveStatus;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  /**
   * Called only from bind, once all eight views are confirmed present, so every field is non-null.
   */
  private ItemCategoryOpenCourseItemPadBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardTitle,
      @NonNull ESNewIconView esivLiveClock, @NonNull LottieAnimationView lavCourseLiveIcon,
      @NonNull LinearLayout llCourseLiveStatus, @NonNull LinearLayout llLive,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardTitle = cardTitle;
    this.esivLiveClock = esivLiveClock;
    this.lavCourseLiveIcon = lavCourseLiveIcon;
    this.llCourseLiveStatus = llCourseLiveStatus;
    this.llLive = llLive;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false: the view stays detached
   * and its root layout_ attributes are not applied.
   */
  @NonNull
  public static ItemCategoryOpenCourseItemPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout parameters here. addView attaches
   * when requested, which fails if parent is null.
   */
  @NonNull
  public static ItemCategoryOpenCourseItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource is the only line that separates this holder from the non-pad item holder, so
    // ids added to one layout do not reach the other holder.
    View root = inflater.inflate(R.layout.item_category_open_course_item_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryOpenCourseItemPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error below.
    int id;
    // Every lookup writes id before searching, so after any break id names exactly the view that
    // was not found.
    missingId: {
      id = R.id.card_cover;
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.esiv_live_clock;
      // Declared type comes from the field, so the view at esiv_live_clock must be an
      // ESNewIconView or a subclass, or assignment throws ClassCastException.
      ESNewIconView esivLiveClock = rootView.findViewById(id);
      if (esivLiveClock == null) {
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

      id = R.id.ll_live;
      LinearLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed. A root of another type
      // therefore throws ClassCastException, not the missing-view error.
      return new ItemCategoryOpenCourseItemPadBinding((LinearLayout) rootView, cardCover, cardTitle,
          esivLiveClock, lavCourseLiveIcon, llCourseLiveStatus, llLive, tvLiveStatus, tvLiveTime);
    }
    // Example: if only tv_live_time is absent, the seven earlier lookups pass, id holds
    // tv_live_time, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
