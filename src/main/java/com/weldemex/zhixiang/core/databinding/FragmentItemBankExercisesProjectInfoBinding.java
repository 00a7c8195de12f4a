/*
 * Binds fragment_item_bank_exercises_project_info, whose NestedScrollView root holds ten required
 * child views: plain Views, layouts, TextViews and a ReviewStarView. The inflate overloads create
 * the tree detached, optionally add it to a parent, and pass it to bind. bind finds every child in
 * a fixed sequence and builds the holder in one constructor call. Any absent id stops the sequence
 * and raises NullPointerException naming that id, so no partly filled binding is returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;

public final class FragmentItemBankExercisesProjectInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View courseInfoLine;

  @NonNull
  public final LinearLayout llCourseMembers;

  @NonNull
  public final RelativeLayout rateLayout;

  /**
   * A custom widget from the app's ui.widget package. In bind, the generic lookup result is
   * assigned to this type, so a view of another class under rb_course_rate throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final ReviewStarView rbCourseRate;

  @NonNull
  public final RelativeLayout rlCourseMemberNum;

  @NonNull
  public final TextView tvCourseMemberCount;

  @NonNull
  public final TextView tvCourseProjectTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvStudentNum;

  @NonNull
  public final View vCourseMembersLine;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentItemBankExercisesProjectInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull View courseInfoLine, @NonNull LinearLayout llCourseMembers,
      @NonNull RelativeLayout rateLayout, @NonNull ReviewStarView rbCourseRate,
      @NonNull RelativeLayout rlCourseMemberNum, @NonNull TextView tvCourseMemberCount,
      @NonNull TextView tvCourseProjectTitle, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvStudentNum, @NonNull View vCourseMembersLine) {
    this.rootView = rootView;
    this.courseInfoLine = courseInfoLine;
    this.llCourseMembers = llCourseMembers;
    this.rateLayout = rateLayout;
    this.rbCourseRate = rbCourseRate;
    this.rlCourseMemberNum = rlCourseMemberNum;
    this.tvCourseMemberCount = tvCourseMemberCount;
    this.tvCourseProjectTitle = tvCourseProjectTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvStudentNum = tvStudentNum;
    this.vCourseMembersLine = vCourseMembersLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBankExercisesProjectInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for when the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBankExercisesProjectInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is requested, because attachToRoot
    // true would make inflate return parent, not this root. parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_item_bank_exercises_project_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBankExercisesProjectInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The ten lookups run in declaration order. For example, if rb_course_rate and tv_student_num
    // are both missing, the block exits at rb_course_rate, the fourth lookup, and only that name
    // appears in the message.
    missingId: {
      id = R.id.course_info_line;
      View courseInfoLine = rootView.findViewById(id);
      if (courseInfoLine == null) {
        break missingId;
      }

      id = R.id.ll_course_members;
      LinearLayout llCourseMembers = rootView.findViewById(id);
      if (llCourseMembers == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      RelativeLayout rateLayout = rootView.findViewById(id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.rb_course_rate;
      ReviewStarView rbCourseRate = rootView.findViewById(id);
      if (rbCourseRate == null) {
        break missingId;
      }

      id = R.id.rl_course_member_num;
      RelativeLayout rlCourseMemberNum = rootView.findViewById(id);
      if (rlCourseMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_course_member_count;
      TextView tvCourseMemberCount = rootView.findViewById(id);
      if (tvCourseMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_course_project_title;
      TextView tvCourseProjectTitle = rootView.findViewById(id);
      if (tvCourseProjectTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_student_num;
      TextView tvStudentNum = rootView.findViewById(id);
      if (tvStudentNum == null) {
        break missingId;
      }

      id = R.id.v_course_members_line;
      View vCourseMembersLine = rootView.findViewById(id);
      if (vCourseMembersLine == null) {
        break missingId;
      }

      // Reached only once all ten lookups have succeeded; the cast fails if rootView is not a
      // NestedScrollView.
      return new FragmentItemBankExercisesProjectInfoBinding((NestedScrollView) rootView,
          courseInfoLine, llCourseMembers, rateLayout, rbCourseRate, rlCourseMemberNum,
          tvCourseMemberCount, tvCourseProjectTitle, tvOriginalPrice, tvStudentNum,
          vCourseMembersLine);
    }
    // id holds the id of the lookup that returned null, and getResourceName gives its
    // package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
