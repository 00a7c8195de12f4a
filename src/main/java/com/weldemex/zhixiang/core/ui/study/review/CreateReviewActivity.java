/*
 * Lets a user rate a target with stars and a written review, then submits it. The target type and
 * id come from the launching intent. Taps on the star row set the rating, and the confirm button
 * submits only when both a rating and text are present. If the server answers with the captcha
 * error, a captcha dialog is shown and the review is sent again with the token it returns. On
 * success the activity finishes with REVIEW_RESULT so the caller can reload.
 */
package com.weldemex.zhixiang.core.ui.study.review;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.bean.study.review.ReviewType;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankExerciseStudyReviewBinding;
import com.weldemex.zhixiang.core.module.study.review.service.IReviewService;
import com.weldemex.zhixiang.core.module.study.review.service.ReviewServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class CreateReviewActivity extends BaseActivity<ActivityItemBankExerciseStudyReviewBinding, IBasePresenter> {
    /**
     * Result code that ReviewActivity checks to refresh its list after a review is posted.
     */
    public static final int REVIEW_RESULT = 5;
    private String mTargetType;
    private int mTargetId;
    private IReviewService mReviewService = new ReviewServiceImpl();
    /**
     * Chosen star count; 0 means no star has been tapped yet, which blocks submission.
     */
    private int mNum = 0;

    @Override
    protected void initIntentData(Intent intent) {
        mTargetId = intent.getIntExtra(ReviewActivity.EXTRA_TARGET_ID, 0);
        mTargetType = intent.getStringExtra(ReviewActivity.EXTRA_TARGET_TYPE);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.label_review_title);
        initTitle();
        initEvent();
    }

    private void initTitle() {
        // Both the title and the hint insert the display name of the review type looked up from
        // the intent's target type.
        getBinding().tvTitle.setText(String.format(getString(R.string.review_title_by_review_type), ReviewType.getType(mTargetType).name));
        getBinding().etReview.setHint(String.format(getString(R.string.review_hint_by_review_type), ReviewType.getType(mTargetType).name));
    }

    private void initEvent() {
        int childCount = getBinding().layoutStar.getChildCount();
        // Highlights the stars up to the tapped one and stores the rating
        View.OnClickListener clickListener = view -> {
            // Stays true until the tapped child is reached, so every star up to and including it
            // gets the highlight and later ones get the disabled color.
            boolean flag = true;
            for (int i = 0; i < childCount; i++) {
                View childAt = getBinding().layoutStar.getChildAt(i);
                if (childAt instanceof TextView) {
                    if (flag) {
                        ((TextView) childAt).setTextColor(getResources().getColor(R.color.secondary2_color));
                    } else {
                        ((TextView) childAt).setTextColor(getResources().getColor(R.color.disabled_hint_color));
                    }
                }
                if (childAt.equals(view)) {
                    flag = false;
                    // Counts the child's position in the star row, so tapping the third child
                    // gives a rating of 3.
                    mNum = i + 1;
                }
            }
        };
        for (int i = 0; i < childCount; i++) {
            View childAt = getBinding().layoutStar.getChildAt(i);
            if (childAt != null) {
                childAt.setOnClickListener(clickListener);
            }
        }
        getBinding().tvSure.setOnClickListener(view -> onViewClick(view));
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // Only empty text is refused; text made only of spaces passes. The first attempt sends
            // an empty auth value.
            if (mNum != 0 && !getBinding().etReview.getText().toString().isEmpty()) {
                review(getBinding().etReview.getText().toString(), mNum, "");
            } else {
                ToastUtils.showLong(getString(R.string.item_bank_exercise_review_empty_tips));
            }
        }
    }

    private void review(String comment, int rating, String auth) {
        mReviewService.createReview(mTargetType, mTargetId, comment, rating, auth).subscribe(new BaseSubscriber<Review>(mSubscriptions) {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onNext(Review review) {
                // A null review leaves the screen open with no message.
                if (review != null) {
                    ToastUtils.showShort(R.string.label_review_success);
                    setResult(REVIEW_RESULT);
                    finish();
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // this error code asks for captcha validation before retrying
                if (error.code == 4030301) {
                    // Resubmits with the current edit text and rating, read again at this point
                    // rather than taken from this call's arguments.
                    showValidateDialog(getBinding().etReview.getText().toString(), mNum);
                } else {
                    ToastUtils.showShort(error.message);
                }
                dismissLoadingDialog();
            }

        });
    }

    private void showValidateDialog(String comment, int rating) {
        CaptchaValidateDialog mCaptchaValidateDialog = CaptchaValidateDialog.newInstance("_dragCaptchaToken");
        mCaptchaValidateDialog.setDismissListener(s -> {
            // The string delivered when the dialog is dismissed is sent as the auth value of a new
            // request.
            review(comment, rating, s);
        });
        mCaptchaValidateDialog.show(getSupportFragmentManager(), "CaptchaValidateDialog");
    }
}
