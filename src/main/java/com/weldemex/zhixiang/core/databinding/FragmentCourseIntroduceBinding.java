/*
 * Binds the views of the course-introduce layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each of the 33 required child ids under the root, in the same order as the fields, and builds an
 * instance only when every one is found. Otherwise it throws, naming the first id that was absent.
 * Once built, the final fields point at the very view objects found in the root's hierarchy, and
 * the binding keeps no other state.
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
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESFlowRadioGroup;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.RTextView;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.wefika.flowlayout.FlowLayout;

/**
 * 课程介绍
 *
 */
public final class FragmentCourseIntroduceBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is kept private and reached only through getRoot, so
   * callers cannot swap it for another view after binding.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is set once from bind's findViewById result for the matching id. bind
   * refuses to construct the object if any lookup returned null, which is what makes these NonNull
   * annotations hold.
   */
  @NonNull
  public final FlowLayout flPromiseLayout;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final LinearLayout llDetailContainer;

  @NonNull
  public final LinearLayout llServicesLayout;

  @NonNull
  public final LinearLayout llTeacherInfo;

  @NonNull
  public final RelativeLayout peopleRlayout;

  @NonNull
  public final ReviewStarView reviewStar;

  @NonNull
  public final ESFlowRadioGroup rgType;

  @NonNull
  public final RelativeLayout rlCertificate;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlVipLayout;

  @NonNull
  public final LinearLayout studentIconLlayout;

  @NonNull
  public final RelativeLayout studentRlayout;

  @NonNull
  public final LinearLayout teacherLlayout;

  @NonNull
  public final RTextView tvCertificateIcon;

  @NonNull
  public final TextView tvClassroomAbout;

  @NonNull
  public final TextView tvCourseSubtitle;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountTag;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPeople1;

  @NonNull
  public final TextView tvPeopleDesc;

  @NonNull
  public final TextView tvStudent;

  /**
   * Declared as ESNewIconView rather than TextView. bind assigns the generic findViewById result
   * to this type, so a view of another class under tv_student_more fails with ClassCastException
   * at that assignment, not with the missing-view error.
   */
  @NonNull
  public final ESNewIconView tvStudentMore;

  @NonNull
  public final TextView tvStudentNone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvTitleCertificateIcon;

  @NonNull
  public final TextView tvTitleStudentNum;

  @NonNull
  public final TextView tvVipText;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this id, and callers get
   * only the View API without a cast.
   */
  @NonNull
  public final View vCourseGroup;

  @NonNull
  public final View vServicesLine;

  @NonNull
  public final View vVipLine;

  /**
   * Private, so instances come only from bind, where the null checks happen. The constructor
   * itself just stores the references and checks nothing.
   */
  private FragmentCourseIntroduceBinding(@NonNull NestedScrollView rootView,
      @NonNull FlowLayout flPromiseLayout, @NonNull ImageView ivVipIcon,
      @NonNull LinearLayout llDetailContainer, @NonNull LinearLayout llServicesLayout,
      @NonNull LinearLayout llTeacherInfo, @NonNull RelativeLayout peopleRlayout,
      @NonNull ReviewStarView reviewStar, @NonNull ESFlowRadioGroup rgType,
      @NonNull RelativeLayout rlCertificate, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlVipLayout, @NonNull LinearLayout studentIconLlayout,
      @NonNull RelativeLayout studentRlayout, @NonNull LinearLayout teacherLlayout,
      @NonNull RTextView tvCertificateIcon, @NonNull TextView tvClassroomAbout,
      @NonNull TextView tvCourseSubtitle, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountTag, @NonNull TextView tvInfo, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPeople1, @NonNull TextView tvPeopleDesc, @NonNull TextView tvStudent,
      @NonNull ESNewIconView tvStudentMore, @NonNull TextView tvStudentNone,
      @NonNull TextView tvTitle, @NonNull RTextView tvTitleCertificateIcon,
      @NonNull TextView tvTitleStudentNum, @NonNull TextView tvVipText, @NonNull View vCourseGroup,
      @NonNull View vServicesLine, @NonNull View vVipLine) {
    this.rootView = rootView;
    this.flPromiseLayout = flPromiseLayout;
    this.ivVipIcon = ivVipIcon;
    this.llDetailContainer = llDetailContainer;
    this.llServicesLayout = llServicesLayout;
    this.llTeacherInfo = llTeacherInfo;
    this.peopleRlayout = peopleRlayout;
    this.reviewStar = reviewStar;
    this.rgType = rgType;
    this.rlCertificate = rlCertificate;
    this.rlInfo = rlInfo;
    this.rlVipLayout = rlVipLayout;
    this.studentIconLlayout = studentIconLlayout;
    this.studentRlayout = studentRlayout;
    this.teacherLlayout = teacherLlayout;
    this.tvCertificateIcon = tvCertificateIcon;
    this.tvClassroomAbout = tvClassroomAbout;
    this.tvCourseSubtitle = tvCourseSubtitle;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTag = tvDiscountTag;
    this.tvInfo = tvInfo;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPeople1 = tvPeople1;
    this.tvPeopleDesc = tvPeopleDesc;
    this.tvStudent = tvStudent;
    this.tvStudentMore = tvStudentMore;
    this.tvStudentNone = tvStudentNone;
    this.tvTitle = tvTitle;
    this.tvTitleCertificateIcon = tvTitleCertificateIcon;
    this.tvTitleStudentNum = tvTitleStudentNum;
    this.tvVipText = tvVipText;
    this.vCourseGroup = vCourseGroup;
    this.vServicesLine = vServicesLine;
    this.vVipLine = vVipLine;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scrolling methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no container to
   * resolve against and are not applied. Use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach. LayoutInflater would
    // otherwise return the parent instead of the layout root, and bind needs the root. parent
    // still supplies layout params, and attaching is done explicitly just after.
    View root = inflater.inflate(R.layout.fragment_course_introduce, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including a root inflated elsewhere.
   * findViewById searches the root and all its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static FragmentCourseIntroduceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // The labelled block gives every null check one shared exit. A break skips the constructor
    // call at the block's end and falls through to the error path, with id still holding the value
    // of the lookup that failed.
    missingId: {
      // id is assigned before each lookup rather than after it, so it already names the current
      // view when a break happens.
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

      id = R.id.ll_detail_container;
      LinearLayout llDetailContainer = rootView.findViewById(id);
      if (llDetailContainer == null) {
        break missingId;
      }

      id = R.id.ll_services_layout;
      LinearLayout llServicesLayout = rootView.findViewById(id);
      if (llServicesLayout == null) {
        break missingId;
      }

      id = R.id.ll_teacher_info;
      LinearLayout llTeacherInfo = rootView.findViewById(id);
      if (llTeacherInfo == null) {
        break missingId;
      }

      id = R.id.people_rlayout;
      RelativeLayout peopleRlayout = rootView.findViewById(id);
      if (peopleRlayout == null) {
        break missingId;
      }

      id = R.id.review_star;
      ReviewStarView reviewStar = rootView.findViewById(id);
      if (reviewStar == null) {
        break missingId;
      }

      id = R.id.rg_type;
      ESFlowRadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rlCertificate;
      RelativeLayout rlCertificate = rootView.findViewById(id);
      if (rlCertificate == null) {
        break missingId;
      }

      // Worked case: if the layout lacked rl_info but had every id before it, the first nine
      // lookups succeed, id equals R.id.rl_info at the break, and the exception message names that
      // resource.
      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_vip_layout;
      RelativeLayout rlVipLayout = rootView.findViewById(id);
      if (rlVipLayout == null) {
        break missingId;
      }

      id = R.id.student_icon_llayout;
      LinearLayout studentIconLlayout = rootView.findViewById(id);
      if (studentIconLlayout == null) {
        break missingId;
      }

      id = R.id.student_rlayout;
      RelativeLayout studentRlayout = rootView.findViewById(id);
      if (studentRlayout == null) {
        break missingId;
      }

      id = R.id.teacher_llayout;
      LinearLayout teacherLlayout = rootView.findViewById(id);
      if (teacherLlayout == null) {
        break missingId;
      }

      id = R.id.tv_certificateIcon;
      RTextView tvCertificateIcon = rootView.findViewById(id);
      if (tvCertificateIcon == null) {
        break missingId;
      }

      id = R.id.tv_classroom_about;
      TextView tvClassroomAbout = rootView.findViewById(id);
      if (tvClassroomAbout == null) {
        break missingId;
      }

      id = R.id.tv_course_subtitle;
      TextView tvCourseSubtitle = rootView.findViewById(id);
      if (tvCourseSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      TextView tvDiscountTag = rootView.findViewById(id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_people1;
      TextView tvPeople1 = rootView.findViewById(id);
      if (tvPeople1 == null) {
        break missingId;
      }

      id = R.id.tv_people_desc;
      TextView tvPeopleDesc = rootView.findViewById(id);
      if (tvPeopleDesc == null) {
        break missingId;
      }

      id = R.id.tv_student;
      TextView tvStudent = rootView.findViewById(id);
      if (tvStudent == null) {
        break missingId;
      }

      id = R.id.tv_student_more;
      ESNewIconView tvStudentMore = rootView.findViewById(id);
      if (tvStudentMore == null) {
        break missingId;
      }

      id = R.id.tv_student_none;
      TextView tvStudentNone = rootView.findViewById(id);
      if (tvStudentNone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCertificateIcon;
      RTextView tvTitleCertificateIcon = rootView.findViewById(id);
      if (tvTitleCertificateIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_student_num;
      TextView tvTitleStudentNum = rootView.findViewById(id);
      if (tvTitleStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      TextView tvVipText = rootView.findViewById(id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.v_course_group;
      View vCourseGroup = rootView.findViewById(id);
      if (vCourseGroup == null) {
        break missingId;
      }

      id = R.id.v_services_line;
      View vServicesLine = rootView.findViewById(id);
      if (vServicesLine == null) {
        break missingId;
      }

      // Last check. Reaching the constructor below means all 33 locals are non-null.
      id = R.id.v_vip_line;
      View vVipLine = rootView.findViewById(id);
      if (vVipLine == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only here, after every lookup has passed. A root of
      // another type therefore fails with ClassCastException rather than with the missing-view
      // message.
      return new FragmentCourseIntroduceBinding((NestedScrollView) rootView, flPromiseLayout,
          ivVipIcon, llDetailContainer, llServicesLayout, llTeacherInfo, peopleRlayout, reviewStar,
          rgType, rlCertificate, rlInfo, rlVipLayout, studentIconLlayout, studentRlayout,
          teacherLlayout, tvCertificateIcon, tvClassroomAbout, tvCourseSubtitle, tvDiscountPrice,
          tvDiscountTag, tvInfo, tvOriginalPrice, tvPeople1, tvPeopleDesc, tvStudent, tvStudentMore,
          tvStudentNone, tvTitle, tvTitleCertificateIcon, tvTitleStudentNum, tvVipText, vCourseGroup,
          vServicesLine, vVipLine);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/entry form
    // for the message, and itself throws Resources.NotFoundException if the resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's NonNull return contract. A caller that
    // may bind a layout lacking these ids has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
