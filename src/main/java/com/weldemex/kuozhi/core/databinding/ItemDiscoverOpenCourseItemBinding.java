/*
 * Binds the item_discover_open_course_item layout by looking up ten child views under a
 * FrameLayout root and holding them as public final fields for callers to fill in. inflate creates
 * the root and hands it to bind, and bind can also be called on a root that already exists.
 * Lookups run in field order and stop at the first absent view, so a binding that is returned has
 * every field set.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscoverOpenCourseItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every field below is non-null once built, because bind reaches the constructor only after all
   * ten lookups succeed.
   */
  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardNum;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final ESNewIconView icLiveStatus;

  @NonNull
  public final View lineLive;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  private ItemDiscoverOpenCourseItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardNum, @NonNull TextView cardTitle,
      @NonNull FrameLayout flImgContainer, @NonNull ESNewIconView icLiveStatus,
      @NonNull View lineLive, @NonNull LinearLayout llLive, @NonNull TextView tvLive,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardNum = cardNum;
    this.cardTitle = cardTitle;
    this.flImgContainer = flImgContainer;
    this.icLiveStatus = icLiveStatus;
    this.lineLive = lineLive;
    this.llLive = llLive;
    this.tvLive = tvLive;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverOpenCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater drops the layout_ attributes of the root element, since there is
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverOpenCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still shapes the root's layout params here, while attach is left false so that
    // adding it happens only in the next step.
    View root = inflater.inflate(R.layout.item_discover_open_course_item, parent, false);
    // attachToParent true needs a non-null parent, or addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverOpenCourseItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card_cover;
      // findViewById searches rootView and its descendants, and assigning the result casts it to
      // the field's type, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_num;
      TextView cardNum = rootView.findViewById(id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.icLiveStatus;
      ESNewIconView icLiveStatus = rootView.findViewById(id);
      if (icLiveStatus == null) {
        break missingId;
      }

      id = R.id.lineLive;
      View lineLive = rootView.findViewById(id);
      if (lineLive == null) {
        break missingId;
      }

      id = R.id.llLive;
      LinearLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTime;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, and the cast requires the layout root
      // to be a FrameLayout.
      return new ItemDiscoverOpenCourseItemBinding((FrameLayout) rootView, cardCover, cardNum,
          cardTitle, flImgContainer, icLiveStatus, lineLive, llLive, tvLive, tvLiveStatus,
          tvLiveTime);
    }
    // id still holds the lookup that failed: if card_num is absent the block exits right after id
    // = R.id.card_num, so the message names card_num even when tvLiveTime is missing too.
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
