/*
 * Holds typed references to the views of the course detail layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each required view by id, checks that it exists, casts it to its declared type
 * and passes them all to the private constructor. A binding is made only when every required view
 * is found; otherwise bind throws instead of returning a partly filled object. All fields are
 * final and set once, so a binding points at the same view tree for its whole life.
 */
package com.weldemex.zhixiang.core.databinding;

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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ChildListView;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.RTextView;
import com.weldemex.zhixiang.core.ui.widget.ReviewStarView;
import com.weldemex.zhixiang.core.ui.widget.circleImageView.CircularImageView;
import com.tencent.smtt.sdk.WebView;

/**
 * Implements ViewBinding so code written against that interface can call getRoot and get the
 * scroll container at the top of the layout.
 */
public final class FragmentCourseDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind passes the same root object here and to rootRiew, so both
   * fields always refer to one view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flContent;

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
   * Not looked up by id: bind assigns the root view itself to this field, so it and getRoot return
   * the same object.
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

  @NonNull
  public final RTextView tvCertificateIcon;

  @NonNull
  public final TextView tvClassroomAbout;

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

  @NonNull
  public final ESNewIconView tvStudentMore;

  @NonNull
  public final TextView tvStudentNone;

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
  public final ESNewIconView tvTitleFull;

  @NonNull
  public final TextView tvTitleStudentNum;

  @NonNull
  public final TextView tvVipDesc;

  /**
   * Typed as plain View, so bind does no cast for it and any view class declared under
   * v_title_line in the layout is accepted.
   */
  @NonNull
  public final View vTitleLine;

  @NonNull
  public final RelativeLayout vipRlayout;

  /**
   * This is the WebView class from the com.tencent.smtt.sdk package, not android.webkit.WebView;
   * the layout must declare that class under the webView id, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, after every argument has already passed its null
   * check; the body only stores the references.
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
      @NonNull TextView tvClassroomAbout, @NonNull TextView tvPeople1,
      @NonNull TextView tvPeopleDesc, @NonNull TextView tvPriceNow, @NonNull TextView tvPriceOld,
      @NonNull TextView tvReview1, @NonNull TextView tvReviewMore, @NonNull TextView tvReviewNum,
      @NonNull TextView tvStudent1, @NonNull ESNewIconView tvStudentMore,
      @NonNull TextView tvStudentNone, @NonNull TextView tvStudentNum, @NonNull TextView tvTeacher1,
      @NonNull TextView tvTeacherDesc, @NonNull TextView tvTeacherName, @NonNull TextView tvTitle,
      @NonNull RTextView tvTitleCertificateIcon, @NonNull ESNewIconView tvTitleFull,
      @NonNull TextView tvTitleStudentNum, @NonNull TextView tvVipDesc, @NonNull View vTitleLine,
      @NonNull RelativeLayout vipRlayout, @NonNull WebView webView) {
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
    this.tvClassroomAbout = tvClassroomAbout;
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
    this.tvTitleFull = tvTitleFull;
    this.tvTitleStudentNum = tvTitleStudentNum;
    this.tvVipDesc = tvVipDesc;
    this.vTitleLine = vTitleLine;
    this.vipRlayout = vipRlayout;
    this.webView = webView;
  }

  /**
   * The narrowed NestedScrollView return type saves callers a cast when they need the scroll
   * container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a view group itself.
   */
  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the attach branch in the other overload is never taken from
    // here.
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for two things: it supplies the root's layout params during inflation, and it
   * receives the view when attachToParent is true. In that case parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false in this call because inflating with attach set to true returns the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. It throws NullPointerException naming the
   * first missing id in lookup order, and ClassCastException if a found view or the root is not of
   * the expected class.
   */
  @NonNull
  public static FragmentCourseDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched, which skips the return. The only normal way out of the block is that return, so
    // the code after it runs only on failure.
    missingId: {
      // findViewById searches rootView and all of its descendants, so null means the id is absent
      // from the whole tree. Example: if both iv_vip and webView are missing, the break at iv_vip
      // fires first and the message names iv_vip.
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_teacher_icon;
      CircularImageView ivTeacherIcon = (CircularImageView) rootView.findViewById(id);
      if (ivTeacherIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_review_none;
      LinearLayout layoutReviewNone = (LinearLayout) rootView.findViewById(id);
      if (layoutReviewNone == null) {
        break missingId;
      }

      id = R.id.ll_detail_container;
      LinearLayout llDetailContainer = (LinearLayout) rootView.findViewById(id);
      if (llDetailContainer == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lv_review;
      ChildListView lvReview = (ChildListView) rootView.findViewById(id);
      if (lvReview == null) {
        break missingId;
      }

      id = R.id.people_rlayout;
      RelativeLayout peopleRlayout = (RelativeLayout) rootView.findViewById(id);
      if (peopleRlayout == null) {
        break missingId;
      }

      id = R.id.price_rlayout;
      RelativeLayout priceRlayout = (RelativeLayout) rootView.findViewById(id);
      if (priceRlayout == null) {
        break missingId;
      }

      id = R.id.review_rlayout;
      RelativeLayout reviewRlayout = (RelativeLayout) rootView.findViewById(id);
      if (reviewRlayout == null) {
        break missingId;
      }

      id = R.id.review_star;
      ReviewStarView reviewStar = (ReviewStarView) rootView.findViewById(id);
      if (reviewStar == null) {
        break missingId;
      }

      id = R.id.rlCertificate;
      RelativeLayout rlCertificate = (RelativeLayout) rootView.findViewById(id);
      if (rlCertificate == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // NestedScrollView throws ClassCastException at this point, before any later id is checked.
      NestedScrollView rootRiew = (NestedScrollView) rootView;

      id = R.id.student_icon_llayout;
      LinearLayout studentIconLlayout = (LinearLayout) rootView.findViewById(id);
      if (studentIconLlayout == null) {
        break missingId;
      }

      id = R.id.student_rlayout;
      RelativeLayout studentRlayout = (RelativeLayout) rootView.findViewById(id);
      if (studentRlayout == null) {
        break missingId;
      }

      id = R.id.teacher_rlayout;
      RelativeLayout teacherRlayout = (RelativeLayout) rootView.findViewById(id);
      if (teacherRlayout == null) {
        break missingId;
      }

      id = R.id.title_rlayout;
      RelativeLayout titleRlayout = (RelativeLayout) rootView.findViewById(id);
      if (titleRlayout == null) {
        break missingId;
      }

      id = R.id.tv_certificateIcon;
      RTextView tvCertificateIcon = (RTextView) rootView.findViewById(id);
      if (tvCertificateIcon == null) {
        break missingId;
      }

      id = R.id.tv_classroom_about;
      TextView tvClassroomAbout = (TextView) rootView.findViewById(id);
      if (tvClassroomAbout == null) {
        break missingId;
      }

      id = R.id.tv_people1;
      TextView tvPeople1 = (TextView) rootView.findViewById(id);
      if (tvPeople1 == null) {
        break missingId;
      }

      id = R.id.tv_people_desc;
      TextView tvPeopleDesc = (TextView) rootView.findViewById(id);
      if (tvPeopleDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_now;
      TextView tvPriceNow = (TextView) rootView.findViewById(id);
      if (tvPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = (TextView) rootView.findViewById(id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_review1;
      TextView tvReview1 = (TextView) rootView.findViewById(id);
      if (tvReview1 == null) {
        break missingId;
      }

      id = R.id.tv_review_more;
      TextView tvReviewMore = (TextView) rootView.findViewById(id);
      if (tvReviewMore == null) {
        break missingId;
      }

      id = R.id.tv_review_num;
      TextView tvReviewNum = (TextView) rootView.findViewById(id);
      if (tvReviewNum == null) {
        break missingId;
      }

      id = R.id.tv_student1;
      TextView tvStudent1 = (TextView) rootView.findViewById(id);
      if (tvStudent1 == null) {
        break missingId;
      }

      id = R.id.tv_student_more;
      ESNewIconView tvStudentMore = (ESNewIconView) rootView.findViewById(id);
      if (tvStudentMore == null) {
        break missingId;
      }

      id = R.id.tv_student_none;
      TextView tvStudentNone = (TextView) rootView.findViewById(id);
      if (tvStudentNone == null) {
        break missingId;
      }

      id = R.id.tv_student_num;
      TextView tvStudentNum = (TextView) rootView.findViewById(id);
      if (tvStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_teacher1;
      TextView tvTeacher1 = (TextView) rootView.findViewById(id);
      if (tvTeacher1 == null) {
        break missingId;
      }

      id = R.id.tv_teacher_desc;
      TextView tvTeacherDesc = (TextView) rootView.findViewById(id);
      if (tvTeacherDesc == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = (TextView) rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCertificateIcon;
      RTextView tvTitleCertificateIcon = (RTextView) rootView.findViewById(id);
      if (tvTitleCertificateIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_full;
      ESNewIconView tvTitleFull = (ESNewIconView) rootView.findViewById(id);
      if (tvTitleFull == null) {
        break missingId;
      }

      id = R.id.tv_title_student_num;
      TextView tvTitleStudentNum = (TextView) rootView.findViewById(id);
      if (tvTitleStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = (TextView) rootView.findViewById(id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.vip_rlayout;
      RelativeLayout vipRlayout = (RelativeLayout) rootView.findViewById(id);
      if (vipRlayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rootRiew receive the same
      // object.
      return new FragmentCourseDetailBinding((NestedScrollView) rootView, flContent, ivTeacherIcon,
          ivVip, layoutReviewNone, llDetailContainer, llTitle, lvReview, peopleRlayout,
          priceRlayout, reviewRlayout, reviewStar, rlCertificate, rootRiew, studentIconLlayout,
          studentRlayout, teacherRlayout, titleRlayout, tvCertificateIcon, tvClassroomAbout,
          tvPeople1, tvPeopleDesc, tvPriceNow, tvPriceOld, tvReview1, tvReviewMore, tvReviewNum,
          tvStudent1, tvStudentMore, tvStudentNone, tvStudentNum, tvTeacher1, tvTeacherDesc,
          tvTeacherName, tvTitle, tvTitleCertificateIcon, tvTitleFull, tvTitleStudentNum,
          tvVipDesc, vTitleLine, vipRlayout, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the id as written in the layout rather than as
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, callers need no try block. A layout that lacks any
    // listed id fails on every call to bind, not just some of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
