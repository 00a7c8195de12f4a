/*
 * Binds the views of the item_study_type_list layout, which has a ConstraintLayout root, to
 * fourteen typed public fields. The inflate overloads create the layout and send its root to bind.
 * bind looks up each required child by id in a fixed order and casts it to the declared class,
 * which includes a RoundedImageView and two ESNewIconView instances. It builds the binding only
 * when every child is present; the first id that cannot be found is reported by name in a
 * NullPointerException. Callers then use getRoot() to place the item in a container and the fields
 * to fill in its content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemStudyTypeListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout only after all fourteen children
   * have been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id is card_num in snake case, while the other ids in this layout are camel case. The field
   * name is the camel-case form.
   */
  @NonNull
  public final TextView cardNum;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final ESNewIconView icLiveStatus;

  /**
   * Comes from the rounded image view library. If a view with the ivCover id has any other class,
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ESNewIconView ivMenu;

  /**
   * Kept as a plain View, so bind applies no cast and any view class with this id is accepted.
   */
  @NonNull
  public final View lineLive;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvPlaneName;

  @NonNull
  public final TextView tvStudyProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and supplies all fourteen children already checked for null.
   */
  private ItemStudyTypeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardNum,
      @NonNull FrameLayout flImgContainer, @NonNull ESNewIconView icLiveStatus,
      @NonNull RoundedImageView ivCover, @NonNull ESNewIconView ivMenu, @NonNull View lineLive,
      @NonNull LinearLayout llCourse, @NonNull LinearLayout llLive, @NonNull TextView tvCourseNum,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTime, @NonNull TextView tvPlaneName,
      @NonNull TextView tvStudyProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardNum = cardNum;
    this.flImgContainer = flImgContainer;
    this.icLiveStatus = icLiveStatus;
    this.ivCover = ivCover;
    this.ivMenu = ivMenu;
    this.lineLive = lineLive;
    this.llCourse = llCourse;
    this.llLive = llLive;
    this.tvCourseNum = tvCourseNum;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvPlaneName = tvPlaneName;
    this.tvStudyProgress = tvStudyProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters from
    // parent without adding it. The addView below does the attaching, and it needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_study_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyTypeListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the child that
    // was absent.
    missingId: {
      id = R.id.card_num;
      // The lookup includes the root itself and all its descendants. A view found here with a
      // class other than TextView raises ClassCastException, not the missing-id error.
      TextView cardNum = (TextView) rootView.findViewById(id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = (FrameLayout) rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.icLiveStatus;
      ESNewIconView icLiveStatus = (ESNewIconView) rootView.findViewById(id);
      if (icLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // This cast ties the layout to the rounded image view class. If the layout uses a different
      // image view class under this id, bind fails here.
      RoundedImageView ivCover = (RoundedImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ESNewIconView ivMenu = (ESNewIconView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.lineLive;
      // No cast, matching the plain View type of lineLive.
      View lineLive = rootView.findViewById(id);
      if (lineLive == null) {
        break missingId;
      }

      id = R.id.llCourse;
      LinearLayout llCourse = (LinearLayout) rootView.findViewById(id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.llLive;
      LinearLayout llLive = (LinearLayout) rootView.findViewById(id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.tvCourseNum;
      TextView tvCourseNum = (TextView) rootView.findViewById(id);
      if (tvCourseNum == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = (TextView) rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTime;
      TextView tvLiveTime = (TextView) rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tvPlaneName;
      TextView tvPlaneName = (TextView) rootView.findViewById(id);
      if (tvPlaneName == null) {
        break missingId;
      }

      id = R.id.tvStudyProgress;
      TextView tvStudyProgress = (TextView) rootView.findViewById(id);
      if (tvStudyProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast fails only after every child lookup has
      // succeeded.
      return new ItemStudyTypeListBinding((ConstraintLayout) rootView, cardNum, flImgContainer,
          icLiveStatus, ivCover, ivMenu, lineLive, llCourse, llLive, tvCourseNum, tvLiveStatus,
          tvLiveTime, tvPlaneName, tvStudyProgress, tvTitle);
    }
    // For example, if the first eight lookups succeed and tvCourseNum is absent, id still equals
    // R.id.tvCourseNum, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
