/*
 * Binds the item_discovery_open_course_include layout, whose root is a LinearLayout holding
 * thirteen required children. These are a title, a Lottie live icon, live-status, live and replay
 * panels, person and time rows with their texts, a "more" row, a course title, and a
 * RelativeLayout major panel. inflate loads the layout, optionally attaches it, and calls bind,
 * which resolves the children one after another. bind returns the binding only when all thirteen
 * are present, and otherwise throws a NullPointerException naming the first missing id. getRoot
 * returns the LinearLayout itself.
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

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;

public final class ItemDiscoveryOpenCourseIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  /**
   * A LottieAnimationView from the Lottie library, found by the lav_course_live_icon id.
   */
  @NonNull
  public final LottieAnimationView lavCourseLiveIcon;

  @NonNull
  public final LinearLayout llCourseLiveStatus;

  @NonNull
  public final LinearLayout llLivePanel;

  @NonNull
  public final LinearLayout llOpenCoursePerson;

  @NonNull
  public final LinearLayout llOpenCourseTime;

  @NonNull
  public final LinearLayout llReplayPanel;

  @NonNull
  public final LinearLayout llayoutMore;

  /**
   * The only RelativeLayout among the children. bind requires it under the
   * rl_open_course_major_panel id.
   */
  @NonNull
  public final RelativeLayout rlOpenCourseMajorPanel;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvOpenCoursePerson;

  @NonNull
  public final TextView tvOpenCourseTime;

  @NonNull
  public final TextView tvOpenCourseTitle;

  private ItemDiscoveryOpenCourseIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitle, @NonNull LottieAnimationView lavCourseLiveIcon,
      @NonNull LinearLayout llCourseLiveStatus, @NonNull LinearLayout llLivePanel,
      @NonNull LinearLayout llOpenCoursePerson, @NonNull LinearLayout llOpenCourseTime,
      @NonNull LinearLayout llReplayPanel, @NonNull LinearLayout llayoutMore,
      @NonNull RelativeLayout rlOpenCourseMajorPanel, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvOpenCoursePerson, @NonNull TextView tvOpenCourseTime,
      @NonNull TextView tvOpenCourseTitle) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.lavCourseLiveIcon = lavCourseLiveIcon;
    this.llCourseLiveStatus = llCourseLiveStatus;
    this.llLivePanel = llLivePanel;
    this.llOpenCoursePerson = llOpenCoursePerson;
    this.llOpenCourseTime = llOpenCourseTime;
    this.llReplayPanel = llReplayPanel;
    this.llayoutMore = llayoutMore;
    this.rlOpenCourseMajorPanel = rlOpenCourseMajorPanel;
    this.tvLiveStatus = tvLiveStatus;
    this.tvOpenCoursePerson = tvOpenCoursePerson;
    this.tvOpenCourseTime = tvOpenCourseTime;
    this.tvOpenCourseTitle = tvOpenCourseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryOpenCourseIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryOpenCourseIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent contributes only layout params. A true
    // attachToParent then attaches via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discovery_open_course_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryOpenCourseIncludeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order of the fields. If ll_live_panel and ll_replay_panel are both
    // missing, the search stops at ll_live_panel, the fourth lookup, and only that id appears in
    // the message.
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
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

      id = R.id.ll_live_panel;
      LinearLayout llLivePanel = rootView.findViewById(id);
      if (llLivePanel == null) {
        break missingId;
      }

      id = R.id.ll_open_course_person;
      LinearLayout llOpenCoursePerson = rootView.findViewById(id);
      if (llOpenCoursePerson == null) {
        break missingId;
      }

      id = R.id.ll_open_course_time;
      LinearLayout llOpenCourseTime = rootView.findViewById(id);
      if (llOpenCourseTime == null) {
        break missingId;
      }

      id = R.id.ll_replay_panel;
      LinearLayout llReplayPanel = rootView.findViewById(id);
      if (llReplayPanel == null) {
        break missingId;
      }

      id = R.id.llayout_more;
      LinearLayout llayoutMore = rootView.findViewById(id);
      if (llayoutMore == null) {
        break missingId;
      }

      id = R.id.rl_open_course_major_panel;
      RelativeLayout rlOpenCourseMajorPanel = rootView.findViewById(id);
      if (rlOpenCourseMajorPanel == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_open_course_person;
      TextView tvOpenCoursePerson = rootView.findViewById(id);
      if (tvOpenCoursePerson == null) {
        break missingId;
      }

      id = R.id.tv_open_course_time;
      TextView tvOpenCourseTime = rootView.findViewById(id);
      if (tvOpenCourseTime == null) {
        break missingId;
      }

      id = R.id.tv_open_course_title;
      TextView tvOpenCourseTitle = rootView.findViewById(id);
      if (tvOpenCourseTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-id error.
      return new ItemDiscoveryOpenCourseIncludeBinding((LinearLayout) rootView, cardTitle,
          lavCourseLiveIcon, llCourseLiveStatus, llLivePanel, llOpenCoursePerson, llOpenCourseTime,
          llReplayPanel, llayoutMore, rlOpenCourseMajorPanel, tvLiveStatus, tvOpenCoursePerson,
          tvOpenCourseTime, tvOpenCourseTitle);
    }
    // id holds whichever lookup broke out of the block. getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
