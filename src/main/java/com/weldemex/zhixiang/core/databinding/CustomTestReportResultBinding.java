/*
 * Binds the views of the custom_test_report_result layout to typed fields under a BLLinearLayout
 * root, requiring sixteen ids to be present. Both inflate overloads end in bind, and callers with
 * an already inflated root can call bind directly. bind resolves every id and builds an instance
 * through the private constructor, or throws if any id is absent, so a returned binding never
 * holds a null view. The fields are public and final, so callers read the views directly.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Instances come only from bind, since the constructor is private and bind is the only caller of
 * it.
 */
public final class CustomTestReportResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private, so getRoot is the only way to reach it.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivReviewStatus;

  @NonNull
  public final AppCompatImageView ivTestResultBackground;

  @NonNull
  public final AppCompatImageView ivTestReviewing;

  @NonNull
  public final LinearLayout llAccuracy;

  @NonNull
  public final LinearLayout llHomeworkResultPanel;

  @NonNull
  public final TextView tvAssessmentResult;

  @NonNull
  public final TextView tvReviewStatus;

  @NonNull
  public final TextView tvTeacherComment;

  /**
   * Distinct from tvTeacherComment above: it is looked up under its own id, tv_teacher_comments,
   * and must be a BLTextView rather than any TextView.
   */
  @NonNull
  public final BLTextView tvTeacherComments;

  @NonNull
  public final TextView tvTestResultAccuracy;

  @NonNull
  public final TextView tvTestResultComment;

  @NonNull
  public final TextView tvTestResultDuration;

  @NonNull
  public final TextView tvTestResultTime;

  @NonNull
  public final TextView tvTestScore;

  @NonNull
  public final TextView tvTestScoreUnit;

  @NonNull
  public final View vAccuracyDivider;

  private CustomTestReportResultBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivReviewStatus, @NonNull AppCompatImageView ivTestResultBackground,
      @NonNull AppCompatImageView ivTestReviewing, @NonNull LinearLayout llAccuracy,
      @NonNull LinearLayout llHomeworkResultPanel, @NonNull TextView tvAssessmentResult,
      @NonNull TextView tvReviewStatus, @NonNull TextView tvTeacherComment,
      @NonNull BLTextView tvTeacherComments, @NonNull TextView tvTestResultAccuracy,
      @NonNull TextView tvTestResultComment, @NonNull TextView tvTestResultDuration,
      @NonNull TextView tvTestResultTime, @NonNull TextView tvTestScore,
      @NonNull TextView tvTestScoreUnit, @NonNull View vAccuracyDivider) {
    this.rootView = rootView;
    this.ivReviewStatus = ivReviewStatus;
    this.ivTestResultBackground = ivTestResultBackground;
    this.ivTestReviewing = ivTestReviewing;
    this.llAccuracy = llAccuracy;
    this.llHomeworkResultPanel = llHomeworkResultPanel;
    this.tvAssessmentResult = tvAssessmentResult;
    this.tvReviewStatus = tvReviewStatus;
    this.tvTeacherComment = tvTeacherComment;
    this.tvTeacherComments = tvTeacherComments;
    this.tvTestResultAccuracy = tvTestResultAccuracy;
    this.tvTestResultComment = tvTestResultComment;
    this.tvTestResultDuration = tvTestResultDuration;
    this.tvTestResultTime = tvTestResultTime;
    this.tvTestScore = tvTestScore;
    this.tvTestScoreUnit = tvTestScoreUnit;
    this.vAccuracyDivider = vAccuracyDivider;
  }

  /**
   * Narrows the ViewBinding return type to BLLinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached; the caller places it.
   */
  @NonNull
  public static CustomTestReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static CustomTestReportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to that
    // parent, while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.custom_test_report_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so with attachToParent true the returned root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Must receive the root of this layout itself: it is cast to BLLinearLayout, and lookups search
   * only its subtree.
   */
  @NonNull
  public static CustomTestReportResultBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    // Success leaves the block through the return; a break is the only way to reach the throw
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.iv_review_status;
      // findViewById takes its type from the assignment, so a view under this id with an
      // incompatible class fails here with ClassCastException, not with the missing-view error.
      ImageView ivReviewStatus = rootView.findViewById(id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      id = R.id.iv_test_result_background;
      AppCompatImageView ivTestResultBackground = rootView.findViewById(id);
      if (ivTestResultBackground == null) {
        break missingId;
      }

      id = R.id.iv_test_reviewing;
      AppCompatImageView ivTestReviewing = rootView.findViewById(id);
      if (ivTestReviewing == null) {
        break missingId;
      }

      id = R.id.ll_accuracy;
      LinearLayout llAccuracy = rootView.findViewById(id);
      if (llAccuracy == null) {
        break missingId;
      }

      id = R.id.ll_homework_result_panel;
      LinearLayout llHomeworkResultPanel = rootView.findViewById(id);
      if (llHomeworkResultPanel == null) {
        break missingId;
      }

      id = R.id.tv_assessment_result;
      TextView tvAssessmentResult = rootView.findViewById(id);
      if (tvAssessmentResult == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      TextView tvReviewStatus = rootView.findViewById(id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comment;
      TextView tvTeacherComment = rootView.findViewById(id);
      if (tvTeacherComment == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comments;
      BLTextView tvTeacherComments = rootView.findViewById(id);
      if (tvTeacherComments == null) {
        break missingId;
      }

      id = R.id.tv_test_result_accuracy;
      TextView tvTestResultAccuracy = rootView.findViewById(id);
      if (tvTestResultAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_test_result_comment;
      TextView tvTestResultComment = rootView.findViewById(id);
      if (tvTestResultComment == null) {
        break missingId;
      }

      id = R.id.tv_test_result_duration;
      TextView tvTestResultDuration = rootView.findViewById(id);
      if (tvTestResultDuration == null) {
        break missingId;
      }

      id = R.id.tv_test_result_time;
      TextView tvTestResultTime = rootView.findViewById(id);
      if (tvTestResultTime == null) {
        break missingId;
      }

      id = R.id.tv_test_score;
      TextView tvTestScore = rootView.findViewById(id);
      if (tvTestScore == null) {
        break missingId;
      }

      id = R.id.tv_test_score_unit;
      TextView tvTestScoreUnit = rootView.findViewById(id);
      if (tvTestScoreUnit == null) {
        break missingId;
      }

      id = R.id.v_accuracy_divider;
      View vAccuracyDivider = rootView.findViewById(id);
      if (vAccuracyDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a BLLinearLayout, even after every child
      // lookup succeeded.
      return new CustomTestReportResultBinding((BLLinearLayout) rootView, ivReviewStatus,
          ivTestResultBackground, ivTestReviewing, llAccuracy, llHomeworkResultPanel,
          tvAssessmentResult, tvReviewStatus, tvTeacherComment, tvTeacherComments,
          tvTestResultAccuracy, tvTestResultComment, tvTestResultDuration, tvTestResultTime,
          tvTestScore, tvTestScoreUnit, vAccuracyDivider);
    }
    // Example: if iv_review_status is found but iv_test_result_background is not, id still equals
    // R.id.iv_test_result_background, so the message names that entry in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
