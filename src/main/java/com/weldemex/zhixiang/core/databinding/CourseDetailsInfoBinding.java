/*
 * Binds the course_details_info layout to typed final fields. The layout holds a ViewPager and a
 * PagerSlidingTabStrip from the commonlib module, a LinearLayout with a clock TextView, and a
 * RelativeLayout with a TextView. inflate creates the tree and hands the root to bind. bind finds
 * all six children by id in a fixed order and builds the instance only if every one exists;
 * otherwise it throws NullPointerException naming the first absent id.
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
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.commonlib.extensions.PagerSlidingTabStrip;
import com.weldemex.zhixiang.core.R;

public final class CourseDetailsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager courseDetailsInfoPager;

  /**
   * Looked up like any other child; bind does not link this strip to courseDetailsInfoPager.
   */
  @NonNull
  public final PagerSlidingTabStrip courseDetailsInfoTabs;

  @NonNull
  public final LinearLayout llTestpaperClock;

  @NonNull
  public final RelativeLayout rlPostTestpaper;

  /**
   * Read from R.id.tv_clock_Time, the one id here with a capital letter; changing that id in the
   * layout means changing the lookup in bind too.
   */
  @NonNull
  public final TextView tvClockTime;

  @NonNull
  public final TextView tvPostTestpaper;

  private CourseDetailsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager courseDetailsInfoPager,
      @NonNull PagerSlidingTabStrip courseDetailsInfoTabs, @NonNull LinearLayout llTestpaperClock,
      @NonNull RelativeLayout rlPostTestpaper, @NonNull TextView tvClockTime,
      @NonNull TextView tvPostTestpaper) {
    this.rootView = rootView;
    this.courseDetailsInfoPager = courseDetailsInfoPager;
    this.courseDetailsInfoTabs = courseDetailsInfoTabs;
    this.llTestpaperClock = llTestpaperClock;
    this.rlPostTestpaper = rlPostTestpaper;
    this.tvClockTime = tvClockTime;
    this.tvPostTestpaper = tvPostTestpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the root gets the parent's layout params and
    // the inflater returns the root itself.
    View root = inflater.inflate(R.layout.course_details_info, parent, false);
    // A non-null parent is needed when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of these checks decides the reported id: a tree lacking both the pager and
      // tv_post_testpaper names course_details_info_pager.
      id = R.id.course_details_info_pager;
      ViewPager courseDetailsInfoPager = rootView.findViewById(id);
      if (courseDetailsInfoPager == null) {
        break missingId;
      }

      id = R.id.course_details_info_tabs;
      PagerSlidingTabStrip courseDetailsInfoTabs = rootView.findViewById(id);
      if (courseDetailsInfoTabs == null) {
        break missingId;
      }

      id = R.id.ll_testpaper_clock;
      LinearLayout llTestpaperClock = rootView.findViewById(id);
      if (llTestpaperClock == null) {
        break missingId;
      }

      id = R.id.rl_post_testpaper;
      RelativeLayout rlPostTestpaper = rootView.findViewById(id);
      if (rlPostTestpaper == null) {
        break missingId;
      }

      id = R.id.tv_clock_Time;
      TextView tvClockTime = rootView.findViewById(id);
      if (tvClockTime == null) {
        break missingId;
      }

      id = R.id.tv_post_testpaper;
      TextView tvPostTestpaper = rootView.findViewById(id);
      if (tvPostTestpaper == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root must be a LinearLayout for the
      // cast to succeed.
      return new CourseDetailsInfoBinding((LinearLayout) rootView, courseDetailsInfoPager,
          courseDetailsInfoTabs, llTestpaperClock, rlPostTestpaper, tvClockTime, tvPostTestpaper);
    }
    // Resource name of the id where the search stopped, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
