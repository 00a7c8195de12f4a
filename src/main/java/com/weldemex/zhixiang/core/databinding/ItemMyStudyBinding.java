/*
 * Turns the item_my_study layout into an object with typed references to one study-list row. The
 * row holds an image, three container layouts, two ESNewIconView widgets, five text views and a
 * divider view under a LinearLayout root. The inflate overloads build the tree and hand it to
 * bind. bind checks twelve ids in turn and calls the private constructor only when every one is
 * found, so every public field of an instance is non-null. Callers then set text and visibility
 * through the fields and use getRoot as the row view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemMyStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RelativeLayout layoutCourseSet;

  @NonNull
  public final LinearLayout layoutLive;

  @NonNull
  public final RelativeLayout rlayoutItem;

  @NonNull
  public final TextView tvCourseSetName;

  @NonNull
  public final ESNewIconView tvLiveIcon;

  @NonNull
  public final ESNewIconView tvMore;

  @NonNull
  public final TextView tvStatusLive;

  @NonNull
  public final TextView tvStudentNum;

  @NonNull
  public final TextView tvStudyState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any kind of view carrying the v_line id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private ItemMyStudyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull RelativeLayout layoutCourseSet, @NonNull LinearLayout layoutLive,
      @NonNull RelativeLayout rlayoutItem, @NonNull TextView tvCourseSetName,
      @NonNull ESNewIconView tvLiveIcon, @NonNull ESNewIconView tvMore,
      @NonNull TextView tvStatusLive, @NonNull TextView tvStudentNum,
      @NonNull TextView tvStudyState, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.layoutCourseSet = layoutCourseSet;
    this.layoutLive = layoutLive;
    this.rlayoutItem = rlayoutItem;
    this.tvCourseSetName = tvCourseSetName;
    this.tvLiveIcon = tvLiveIcon;
    this.tvMore = tvMore;
    this.tvStatusLive = tvStatusLive;
    this.tvStudentNum = tvStudentNum;
    this.tvStudyState = tvStudyState;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the row itself; attaching, when asked for,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_my_study, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent fails there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyStudyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching. On a null result, the break leaves id holding the
    // first missing view in this order: iv_pic, layout_course_set, layout_live, rlayout_item, and
    // so on down to v_line. For example, if only tv_title is absent, ten lookups succeed and
    // tv_title is the name reported.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_course_set;
      RelativeLayout layoutCourseSet = rootView.findViewById(id);
      if (layoutCourseSet == null) {
        break missingId;
      }

      id = R.id.layout_live;
      LinearLayout layoutLive = rootView.findViewById(id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.rlayout_item;
      RelativeLayout rlayoutItem = rootView.findViewById(id);
      if (rlayoutItem == null) {
        break missingId;
      }

      id = R.id.tv_course_set_name;
      TextView tvCourseSetName = rootView.findViewById(id);
      if (tvCourseSetName == null) {
        break missingId;
      }

      id = R.id.tv_live_icon;
      ESNewIconView tvLiveIcon = rootView.findViewById(id);
      if (tvLiveIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      ESNewIconView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_status_live;
      TextView tvStatusLive = rootView.findViewById(id);
      if (tvStatusLive == null) {
        break missingId;
      }

      id = R.id.tv_student_num;
      TextView tvStudentNum = rootView.findViewById(id);
      if (tvStudentNum == null) {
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

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast needs the layout's root element to
      // be a LinearLayout, and a different type throws ClassCastException here.
      return new ItemMyStudyBinding((LinearLayout) rootView, ivPic, layoutCourseSet, layoutLive,
          rlayoutItem, tvCourseSetName, tvLiveIcon, tvMore, tvStatusLive, tvStudentNum,
          tvStudyState, tvTitle, vLine);
    }
    // Converts the id saved at the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
