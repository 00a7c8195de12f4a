/*
 * Binds the fragment_course_detail layout, whose root is a NestedScrollView, and exposes 40 public
 * view fields. Of these, 39 are found by ID under the root, and one, rootRiew, is the root itself.
 * The inflate overloads create the view tree and pass it to bind, as a caller with an existing
 * view can do directly. bind checks the IDs in a fixed order, stops at the first one missing and
 * reports it by name. Otherwise it passes every view to the private constructor in the order the
 * fields are declared.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ChildListView;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.RTextView;
import com.weldemex.kuozhi.core.ui.widget.ReviewStarView;
import com.weldemex.kuozhi.core.ui.widget.circleImageView.CircularImageView;

public final class FragmentCourseDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as rootRiew.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Declared as CircularImageView, so the view with ID iv_teacher_icon must be of that class; any
   * other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final CircularImageView ivTeacherIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutReviewNone;

  @NonNull
  public final LinearLayout llDetailContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ChildListView lvReview;

  @NonNull
  public final RelativeLayout peopleRlayout;

  @NonNull
  public final RelativeLayout priceRlayout;

  @NonNull
  public final RelativeLayout reviewRlayout;

  @NonNull
  public final ReviewStarView reviewStar;

  @NonNull
  public final RelativeLayout rlCertificate;

  /**
   * Not found by ID: bind fills it by casting the root view, so rootRiew and getRoot() return the
   * same object.
   */
  @NonNull
  public final NestedScrollView rootRiew;

  @NonNull
  public final LinearLayout studentIconLlayout;

  @NonNull
  public final RelativeLayout studentRlayout;

  @NonNull
  public final RelativeLayout teacherRlayout;

  @NonNull
  public final RelativeLayout titleRlayout;

  /**
   * tvCertificateIcon and tvTitleCertificateIcon are two separate RTextView fields with their own
   * IDs; bind checks tvCertificateIcon first.
   */
  @NonNull
  public final RTextView tvCertificateIcon;

  @NonNull
  public final TextView tvPeople1;

  @NonNull
  public final TextView tvPeopleDesc;

  @NonNull
  public final TextView tvPriceNow;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvReview1;

  @NonNull
  public final TextView tvReviewMore;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvStudent1;

  /**
   * Typed as ESNewIconView rather than TextView, like tvTitleFull, so the layout must use that
   * class for tv_student_more.
   */
  @NonNull
  public final ESNewIconView tvStudentMore;

  @NonNull
  public final TextView tvStudentNone;

  /**
   * tvStudentNum and tvTitleStudentNum come from different IDs, tv_student_num and
   * tv_title_student_num, and can hold different text.
   */
  @NonNull
  public final TextView tvStudentNum;

  @NonNull
  public final TextView tvTeacher1;

  @NonNull
  public final TextView tvTeacherDesc;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RTextView tvTitleCertificateIcon;

  @NonNull
  public final TextView tvTitleDesc;

  @NonNull
  public final ESNewIconView tvTitleFull;

  @NonNull
  public final TextView tvTitleStudentNum;

  @NonNull
  public final TextView tvVipDesc;

  /**
   * Typed as plain View, so bind accepts any widget with the ID v_title_line; callers need a cast
   * for anything beyond View methods.
   */
  @NonNull
  public final View vTitleLine;

  @NonNull
  public final RelativeLayout vipRlayout;

  /**
   * Private, so instances come only from bind. The parameter order matches the field order and the
   * argument list in bind's return, so adding a view means changing all three together.
   */
  private FragmentCourseDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flContent, @NonNull CircularImageView ivTeacherIcon,
      @NonNull ImageView ivVip, @NonNull LinearLayout layoutReviewNone,
      @NonNull LinearLayout llDetailContainer, @NonNull LinearLayout llTitle,
      @NonNull ChildListView lvReview, @NonNull RelativeLayout peopleRlayout,
      @NonNull RelativeLayout priceRlayout, @NonNull RelativeLayout reviewRlayout,
      @NonNull ReviewStarView reviewStar, @NonNull RelativeLayout rlCertificate,
      @NonNull NestedScrollView rootRiew, @NonNull LinearLayout studentIconLlayout,
      @NonNull RelativeLayout studentRlayout, @NonNull RelativeLayout teacherRlayout,
      @NonNull RelativeLayout titleRlayout, @NonNull RTextView tvCertificateIcon,
      @NonNull TextView tvPeople1, @NonNull TextView tvPeopleDesc, @NonNull TextView tvPriceNow,
      @NonNull TextView tvPriceOld, @NonNull TextView tvReview1, @NonNull TextView tvReviewMore,
      @NonNull TextView tvReviewNum, @NonNull TextView tvStudent1,
      @NonNull ESNewIconView tvStudentMore, @NonNull TextView tvStudentNone,
      @NonNull TextView tvStudentNum, @NonNull TextView tvTeacher1, @NonNull TextView tvTeacherDesc,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTitle,
      @NonNull RTextView tvTitleCertificateIcon, @NonNull TextView tvTitleDesc,
      @NonNull ESNewIconView tvTitleFull, @NonNull TextView tvTitleStudentNum,
      @NonNull TextView tvVipDesc, @NonNull View vTitleLine, @NonNull RelativeLayout vipRlayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivTeacherIcon = ivTeacherIcon;
    this.ivVip = ivVip;
    this.layoutReviewNone = layoutReviewNone;
    this.llDetailContainer = llDetailContainer;
    this.llTitle = llTitle;
    this.lvReview = lvReview;
    this.peopleRlayout = peopleRlayout;
    this.priceRlayout = priceRlayout;
    this.reviewRlayout = reviewRlayout;
    this.reviewStar = reviewStar;
    this.rlCertificate = rlCertificate;
    this.rootRiew = rootRiew;
    this.studentIconLlayout = studentIconLlayout;
    this.studentRlayout = studentRlayout;
    this.teacherRlayout = teacherRlayout;
    this.titleRlayout = titleRlayout;
    this.tvCertificateIcon = tvCertificateIcon;
    this.tvPeople1 = tvPeople1;
    this.tvPeopleDesc = tvPeopleDesc;
    this.tvPriceNow = tvPriceNow;
    this.tvPriceOld = tvPriceOld;
    this.tvReview1 = tvReview1;
    this.tvReviewMore = tvReviewMore;
    this.tvReviewNum = tvReviewNum;
    this.tvStudent1 = tvStudent1;
    this.tvStudentMore = tvStudentMore;
    this.tvStudentNone = tvStudentNone;
    this.tvStudentNum = tvStudentNum;
    this.tvTeacher1 = tvTeacher1;
    this.tvTeacherDesc = tvTeacherDesc;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvTitleCertificateIcon = tvTitleCertificateIcon;
    this.tvTitleDesc = tvTitleDesc;
    this.tvTitleFull = tvTitleFull;
    this.tvTitleStudentNum = tvTitleStudentNum;
    this.tvVipDesc = tvVipDesc;
    this.vTitleLine = vTitleLine;
    this.vipRlayout = vipRlayout;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Each findViewById result is assigned to a typed local, so a view with the right ID but an
      // incompatible class throws ClassCastException here, not the missing-view error.
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_teacher_icon;
      CircularImageView ivTeacherIcon = rootView.findViewById(id);
      if (ivTeacherIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_review_none;
      LinearLayout layoutReviewNone = rootView.findViewById(id);
      if (layoutReviewNone == null) {
        break missingId;
      }

      id = R.id.ll_detail_container;
      LinearLayout llDetailContainer = rootView.findViewById(id);
      if (llDetailContainer == null) {
        break missingId;
      }

      // IDs mix camelCase (llTitle, rlCertificate, tvCertificateIcon, tvTitleCertificateIcon) with
      // snake_case; each R.id name must match the layout's spelling exactly.
      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lv_review;
      ChildListView lvReview = rootView.findViewById(id);
      if (lvReview == null) {
        break missingId;
      }

      id = R.id.people_rlayout;
      RelativeLayout peopleRlayout = rootView.findViewById(id);
      if (peopleRlayout == null) {
        break missingId;
      }

      id = R.id.price_rlayout;
      RelativeLayout priceRlayout = rootView.findViewById(id);
      if (priceRlayout == null) {
        break missingId;
      }

      id = R.id.review_rlayout;
      RelativeLayout reviewRlayout = rootView.findViewById(id);
      if (reviewRlayout == null) {
        break missingId;
      }

      id = R.id.review_star;
      ReviewStarView reviewStar = rootView.findViewById(id);
      if (reviewStar == null) {
        break missingId;
      }

      id = R.id.rlCertificate;
      RelativeLayout rlCertificate = rootView.findViewById(id);
      if (rlCertificate == null) {
        break missingId;
      }

      // rootRiew comes from a cast, not a lookup, so it cannot break out. A root that is not a
      // NestedScrollView throws ClassCastException here, after the first twelve lookups have
      // passed. id still holds rlCertificate's ID, but the next lookup overwrites it before any
      // break can report it.
      NestedScrollView rootRiew = (NestedScrollView) rootView;

      // Lookups resume from here, and the first miss from now on is reported through id as before.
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

      id = R.id.teacher_rlayout;
      RelativeLayout teacherRlayout = rootView.findViewById(id);
      if (teacherRlayout == null) {
        break missingId;
      }

      id = R.id.title_rlayout;
      RelativeLayout titleRlayout = rootView.findViewById(id);
      if (titleRlayout == null) {
        break missingId;
      }

      id = R.id.tvCertificateIcon;
      RTextView tvCertificateIcon = rootView.findViewById(id);
      if (tvCertificateIcon == null) {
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

      id = R.id.tv_price_now;
      TextView tvPriceNow = rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = rootView.findViewById(id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_review1;
      TextView tvReview1 = rootView.findViewById(id);
      if (tvReview1 == null) {
        break missingId;
      }

      id = R.id.tv_review_more;
      TextView tvReviewMore = rootView.findViewById(id);
      if (tvReviewMore == null) {
        break missingId;
      }

      id = R.id.tv_review_num;
      TextView tvReviewNum = rootView.findViewById(id);
      if (tvReviewNum == null) {
        break missingId;
      }

      id = R.id.tv_student1;
      TextView tvStudent1 = rootView.findViewById(id);
      if (tvStudent1 == null) {
        break missingId;
      }

      // Read into ESNewIconView, so a plain TextView under tv_student_more would fail with
      // ClassCastException rather than the missing-view error.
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

      id = R.id.tv_student_num;
      TextView tvStudentNum = rootView.findViewById(id);
      if (tvStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_teacher1;
      TextView tvTeacher1 = rootView.findViewById(id);
      if (tvTeacher1 == null) {
        break missingId;
      }

      id = R.id.tv_teacher_desc;
      TextView tvTeacherDesc = rootView.findViewById(id);
      if (tvTeacherDesc == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // tv_title is checked before tvTitleCertificateIcon and tv_title_desc, so if all three are
      // absent only tv_title is named.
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

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = rootView.findViewById(id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_full;
      ESNewIconView tvTitleFull = rootView.findViewById(id);
      if (tvTitleFull == null) {
        break missingId;
      }

      id = R.id.tv_title_student_num;
      TextView tvTitleStudentNum = rootView.findViewById(id);
      if (tvTitleStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = rootView.findViewById(id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // Only presence matters here; any View subclass under v_title_line passes.
      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      // vip_rlayout is the last of 39 lookups, so a layout missing only this ID still runs all 38
      // earlier findViewById calls before failing.
      id = R.id.vip_rlayout;
      RelativeLayout vipRlayout = rootView.findViewById(id);
      if (vipRlayout == null) {
        break missingId;
      }

      // The root is cast again here and also passed as rootRiew, so the binding stores the root in
      // two fields; the arguments follow the constructor's parameter order.
      return new FragmentCourseDetailBinding((NestedScrollView) rootView, flContent, ivTeacherIcon,
          ivVip, layoutReviewNone, llDetailContainer, llTitle, lvReview, peopleRlayout, priceRlayout,
          reviewRlayout, reviewStar, rlCertificate, rootRiew, studentIconLlayout, studentRlayout,
          teacherRlayout, titleRlayout, tvCertificateIcon, tvPeople1, tvPeopleDesc, tvPriceNow,
          tvPriceOld, tvReview1, tvReviewMore, tvReviewNum, tvStudent1, tvStudentMore,
          tvStudentNone, tvStudentNum, tvTeacher1, tvTeacherDesc, tvTeacherName, tvTitle,
          tvTitleCertificateIcon, tvTitleDesc, tvTitleFull, tvTitleStudentNum, tvVipDesc,
          vTitleLine, vipRlayout);
    }
    // id holds the failing ID, so if only tv_price_old is absent, the message ends with that
    // resource's full name in package:id/tv_price_old form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
