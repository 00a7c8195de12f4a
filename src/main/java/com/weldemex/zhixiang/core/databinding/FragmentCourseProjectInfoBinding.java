/*
 * Wraps the fragment_course_project_info layout in an object that holds one typed, final reference
 * per required view, with the NestedScrollView root kept private and returned by getRoot. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated view tree straight to bind. bind looks up twenty-six views by id in a
 * fixed order and constructs the object only once every lookup has succeeded, so a live instance
 * never holds a missing view. The first id that is not found ends the search and is reported in a
 * NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;
import com.wefika.flowlayout.FlowLayout;

public final class FragmentCourseProjectInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a NestedScrollView rather than as a plain
   * View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is assigned once in the constructor from a view found under rootView,
   * so every field stays tied to this one inflated tree.
   */
  @NonNull
  public final CircularImageView civTeacherAvatar;

  @NonNull
  public final View courseInfoLine;

  @NonNull
  public final FlowLayout flPromiseLayout;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llAudiencesLayout;

  @NonNull
  public final LinearLayout llCourseMembers;

  @NonNull
  public final LinearLayout llCourseProjectIntroduce;

  @NonNull
  public final LinearLayout llServicesLayout;

  @NonNull
  public final RelativeLayout rateLayout;

  @NonNull
  public final ReviewStarView rbCourseRate;

  @NonNull
  public final RelativeLayout rlCourseMemberNum;

  @NonNull
  public final RelativeLayout rlVipLayout;

  @NonNull
  public final RecyclerView rvRelativeCourses;

  @NonNull
  public final TextView tvAudiences;

  @NonNull
  public final TextView tvCourseMemberCount;

  @NonNull
  public final TextView tvCourseProjectInfo;

  @NonNull
  public final TextView tvCourseProjectTitle;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSaleWord;

  @NonNull
  public final TextView tvStudentNum;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherTitle;

  @NonNull
  public final TextView tvVipText;

  @NonNull
  public final View vCourseMembersLine;

  @NonNull
  public final View vVipLine;

  /**
   * Private and does no checks of its own; bind is the only caller, and it makes sure every
   * argument is non-null before getting here.
   */
  private FragmentCourseProjectInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull CircularImageView civTeacherAvatar, @NonNull View courseInfoLine,
      @NonNull FlowLayout flPromiseLayout, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llAudiencesLayout, @NonNull LinearLayout llCourseMembers,
      @NonNull LinearLayout llCourseProjectIntroduce, @NonNull LinearLayout llServicesLayout,
      @NonNull RelativeLayout rateLayout, @NonNull ReviewStarView rbCourseRate,
      @NonNull RelativeLayout rlCourseMemberNum, @NonNull RelativeLayout rlVipLayout,
      @NonNull RecyclerView rvRelativeCourses, @NonNull TextView tvAudiences,
      @NonNull TextView tvCourseMemberCount, @NonNull TextView tvCourseProjectInfo,
      @NonNull TextView tvCourseProjectTitle, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvSalePrice, @NonNull TextView tvSaleWord, @NonNull TextView tvStudentNum,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTeacherTitle,
      @NonNull TextView tvVipText, @NonNull View vCourseMembersLine, @NonNull View vVipLine) {
    this.rootView = rootView;
    this.civTeacherAvatar = civTeacherAvatar;
    this.courseInfoLine = courseInfoLine;
    this.flPromiseLayout = flPromiseLayout;
    this.ivVipIcon = ivVipIcon;
    this.llAudiencesLayout = llAudiencesLayout;
    this.llCourseMembers = llCourseMembers;
    this.llCourseProjectIntroduce = llCourseProjectIntroduce;
    this.llServicesLayout = llServicesLayout;
    this.rateLayout = rateLayout;
    this.rbCourseRate = rbCourseRate;
    this.rlCourseMemberNum = rlCourseMemberNum;
    this.rlVipLayout = rlVipLayout;
    this.rvRelativeCourses = rvRelativeCourses;
    this.tvAudiences = tvAudiences;
    this.tvCourseMemberCount = tvCourseMemberCount;
    this.tvCourseProjectInfo = tvCourseProjectInfo;
    this.tvCourseProjectTitle = tvCourseProjectTitle;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvSalePrice = tvSalePrice;
    this.tvSaleWord = tvSaleWord;
    this.tvStudentNum = tvStudentNum;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherTitle = tvTeacherTitle;
    this.tvVipText = tvVipText;
    this.vCourseMembersLine = vCourseMembersLine;
    this.vVipLine = vVipLine;
  }

  /**
   * Returns the same instance on every call, narrowing the View type declared by ViewBinding to
   * NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout attributes have
   * no parent to build LayoutParams from.
   */
  @NonNull
  public static FragmentCourseProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it.
   */
  @NonNull
  public static FragmentCourseProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams for
    // the root from the parent's type without adding it yet. The returned view is therefore always
    // the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_course_project_info, parent, false);
    // Attaching by hand keeps the returned root equal to the inflated view, so bind runs the same
    // way whether or not the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a NestedScrollView containing all the required ids,
   * including a tree inflated elsewhere. findViewById searches the root and all its descendants.
   */
  @NonNull
  public static FragmentCourseProjectInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming exactly the
    // view that failed. For example, if ll_course_members is absent but the six views before it
    // are found, id holds R.id.ll_course_members when the block exits, and the remaining lookups
    // never run.
    missingId: {
      id = R.id.civ_teacher_avatar;
      // findViewById is generic, so its result is cast to the local's type on assignment. A view
      // with this id but a different class fails with ClassCastException instead of the
      // missing-view message.
      CircularImageView civTeacherAvatar = rootView.findViewById(id);
      if (civTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.course_info_line;
      View courseInfoLine = rootView.findViewById(id);
      if (courseInfoLine == null) {
        break missingId;
      }

      id = R.id.fl_promise_layout;
      FlowLayout flPromiseLayout = rootView.findViewById(id);
      if (flPromiseLayout == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = rootView.findViewById(id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.ll_audiences_layout;
      LinearLayout llAudiencesLayout = rootView.findViewById(id);
      if (llAudiencesLayout == null) {
        break missingId;
      }

      id = R.id.ll_course_members;
      LinearLayout llCourseMembers = rootView.findViewById(id);
      if (llCourseMembers == null) {
        break missingId;
      }

      id = R.id.ll_course_project_introduce;
      LinearLayout llCourseProjectIntroduce = rootView.findViewById(id);
      if (llCourseProjectIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_services_layout;
      LinearLayout llServicesLayout = rootView.findViewById(id);
      if (llServicesLayout == null) {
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

      id = R.id.rl_vip_layout;
      RelativeLayout rlVipLayout = rootView.findViewById(id);
      if (rlVipLayout == null) {
        break missingId;
      }

      id = R.id.rv_relative_courses;
      RecyclerView rvRelativeCourses = rootView.findViewById(id);
      if (rvRelativeCourses == null) {
        break missingId;
      }

      id = R.id.tv_audiences;
      TextView tvAudiences = rootView.findViewById(id);
      if (tvAudiences == null) {
        break missingId;
      }

      id = R.id.tv_course_member_count;
      TextView tvCourseMemberCount = rootView.findViewById(id);
      if (tvCourseMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_course_project_info;
      TextView tvCourseProjectInfo = rootView.findViewById(id);
      if (tvCourseProjectInfo == null) {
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

      id = R.id.tv_sale_price;
      TextView tvSalePrice = rootView.findViewById(id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_word;
      TextView tvSaleWord = rootView.findViewById(id);
      if (tvSaleWord == null) {
        break missingId;
      }

      id = R.id.tv_student_num;
      TextView tvStudentNum = rootView.findViewById(id);
      if (tvStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_title;
      TextView tvTeacherTitle = rootView.findViewById(id);
      if (tvTeacherTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      TextView tvVipText = rootView.findViewById(id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.v_course_members_line;
      View vCourseMembersLine = rootView.findViewById(id);
      if (vCourseMembersLine == null) {
        break missingId;
      }

      id = R.id.v_vip_line;
      View vVipLine = rootView.findViewById(id);
      if (vVipLine == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast here, so a root that is not
      // a NestedScrollView throws ClassCastException after all the children were found.
      return new FragmentCourseProjectInfoBinding((NestedScrollView) rootView, civTeacherAvatar,
          courseInfoLine, flPromiseLayout, ivVipIcon, llAudiencesLayout, llCourseMembers,
          llCourseProjectIntroduce, llServicesLayout, rateLayout, rbCourseRate, rlCourseMemberNum,
          rlVipLayout, rvRelativeCourses, tvAudiences, tvCourseMemberCount, tvCourseProjectInfo,
          tvCourseProjectTitle, tvOriginalPrice, tvSalePrice, tvSaleWord, tvStudentNum,
          tvTeacherName, tvTeacherTitle, tvVipText, vCourseMembersLine, vVipLine);
    }
    // Converts the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so the @NonNull return contract holds on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
