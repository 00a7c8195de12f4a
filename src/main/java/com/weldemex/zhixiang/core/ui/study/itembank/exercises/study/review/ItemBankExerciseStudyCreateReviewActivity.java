/*
 * Collects a star rating and review text for one item bank exercise and submits them through the
 * exercise service. initView reads the target id and type from the Intent, then wires the star row
 * and the confirm button. Tapping a star records mNum, and confirming checks both inputs before
 * calling review. On success the screen returns REVIEW_RESULT and closes. If the server answers
 * with the captcha error, the dialog's token is passed back into review with the same rating, so
 * the request is repeated once the captcha is passed.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankExerciseStudyReviewBinding;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ItemBankExerciseStudyCreateReviewActivity extends BaseActivity<ActivityItemBankExerciseStudyReviewBinding, IBasePresenter> {
    /**
     * 课程评价
     */
    public static final int REVIEW_RESULT = 5;

    public static final int TYPE_ITEM_BANK_EXERCISE = 1;
    private IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();
    /**
     * Selected rating; 0 means no star has been tapped yet, which blocks submission.
     */
    private int mNum = 0;
    private int mId;
    private int mType;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);
        // When absent, the type defaults to TYPE_ITEM_BANK_EXERCISE and the id defaults to 0.
        mType = intent.getIntExtra("type", TYPE_ITEM_BANK_EXERCISE);
        initToolBar(R.string.label_review_title);
        initEvent();
    }

    private void initEvent() {
        int childCount = getBinding().layoutStar.getChildCount();
        // One shared listener recolours the whole row on every tap. Children are walked in order,
        // and each TextView is highlighted until the tapped child has been coloured; every later
        // one gets the disabled colour. Example with five star children, tapping the third (i=2):
        // stars one to three are highlighted, four and five greyed, and mNum becomes 3. The rating
        // is the child index plus one, so any non-TextView children in the layout also count
        // toward it.
        View.OnClickListener onClickListener = v -> {
            boolean clickable = true;
            for (int i = 0; i < childCount; i++) {
                View star = getBinding().layoutStar.getChildAt(i);
                if (star instanceof TextView) {
                    if (clickable) {
                        ((TextView) star).setTextColor(getResources().getColor(R.color.secondary2_color));
                    } else {
                        ((TextView) star).setTextColor(getResources().getColor(R.color.disabled_hint_color));
                    }
                }
                if (star.equals(v)) {
                    mNum = i + 1;
                    clickable = false;
                }
            }

        };
        for (int i = 0; i < childCount; i++) {
            View star = getBinding().layoutStar.getChildAt(i);
            if (star != null) {
                star.setOnClickListener(onClickListener);
            }
        }
        getBinding().tvSure.setOnClickListener(this::onViewClick);

    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            if (mType == TYPE_ITEM_BANK_EXERCISE) {
                // A rating and non-empty text are both required. Only the exercise type submits;
                // any other type makes the button do nothing.
                if (mNum == 0 || getBinding().etReview.getText().toString().isEmpty()) {
                    ToastUtils.showLong(getString(R.string.item_bank_exercise_review_empty_tips));
                } else {
                    // The first attempt sends an empty captcha token.
                    review(getBinding().etReview.getText().toString(), mNum, "");
                }
            }
        }
    }

    private void review(String content, int rating, String token) {
        mItemBankExercisesService.createReview (mId, content, rating, token)
                .subscribe(new BaseSubscriber<Review>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(Review review) {
                        if (review != null) {
                            ToastUtils.showShort("评价成功");
                            // The result is set before finish so that the caller's
                            // onActivityResult receives REVIEW_RESULT.
                            setResult(REVIEW_RESULT);
                            finish();
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // 需要验证码时弹出验证框，验证通过后重新提交
                        if (error.code == 4030301) {
                            // The text field is read again here rather than the content argument,
                            // so any edits made in the meantime are what gets retried.
                            showValidateDialog (getBinding().etReview.getText().toString(), mNum);
                        } else {
                            ToastUtils.showShort(error.message);
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    private void showValidateDialog(String content, int num) {
        CaptchaValidateDialog captchaValidateDialog = CaptchaValidateDialog.newInstance ("_dragCaptchaToken");
        // When the dialog is dismissed with a token, review runs again with the captured content
        // and rating.
        captchaValidateDialog.setDismissListener (token -> review(content, num, token));
        captchaValidateDialog.show (getSupportFragmentManager (), "CaptchaValidateDialog");
    }
}
