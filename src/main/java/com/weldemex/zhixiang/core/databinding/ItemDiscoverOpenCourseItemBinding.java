/*
 * Keeps direct references to the children of the item_discover_open_course_item layout: a cover
 * image, a title, a clock icon, a live-status icon with its text, and a time text. Both inflate
 * overloads end in bind, which finds each required child by id and passes them to the private
 * constructor. bind can also be called on a view inflated elsewhere. The root must be an
 * ESShadowLayout and is exposed twice, through getRoot and as llOpenCourseLayout. If any required
 * id is absent, bind throws rather than returning a partly filled binding.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscoverOpenCourseItemBinding implements ViewBinding {
  @NonNull
  private final ESShadowLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ESNewIconView esivLiveClock;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final RelativeLayout llLive;

  /**
   * Not found by id: bind assigns the same root object that getRoot returns.
   */
  @NonNull
  public final ESShadowLayout llOpenCourseLayout;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  private ItemDiscoverOpenCourseItemBinding(@NonNull ESShadowLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardTitle,
      @NonNull ESNewIconView esivLiveClock, @NonNull ImageView ivLiveStatus,
      @NonNull RelativeLayout llLive, @NonNull ESShadowLayout llOpenCourseLayout,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardTitle = cardTitle;
    this.esivLiveClock = esivLiveClock;
    this.ivLiveStatus = ivLiveStatus;
    this.llLive = llLive;
    this.llOpenCourseLayout = llOpenCourseLayout;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
  }

  @Override
  @NonNull
  public ESShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverOpenCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverOpenCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // suit the parent, while attaching is left to the step below. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_discover_open_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverOpenCourseItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. A break therefore leaves id holding the first id that
    // was not found, and reaching the return means every lookup succeeded.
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
      ESNewIconView esivLiveClock = rootView.findViewById(id);
      if (esivLiveClock == null) {
        break missingId;
      }

      id = R.id.iv_live_status;
      ImageView ivLiveStatus = rootView.findViewById(id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ll_live;
      RelativeLayout llLive = rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root that is not an ESShadowLayout throws
      // ClassCastException here, before tv_live_status and tv_live_time are checked.
      ESShadowLayout llOpenCourseLayout = (ESShadowLayout) rootView;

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

      return new ItemDiscoverOpenCourseItemBinding((ESShadowLayout) rootView, cardCover, cardTitle,
          esivLiveClock, ivLiveStatus, llLive, llOpenCourseLayout, tvLiveStatus, tvLiveTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing card_title produces a message ending in id/card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
