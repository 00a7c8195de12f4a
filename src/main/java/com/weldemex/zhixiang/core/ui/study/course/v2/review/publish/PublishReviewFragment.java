/*
 * Shows a form where the user rates a course and writes a review, then posts it through the course
 * service for the course id from the arguments. Publishing first sends an empty captcha token; if
 * the server answers with error code 4030301, a captcha dialog opens and its token is used to send
 * the same review again. On success the form is cleared, an event of type 63 goes out on the
 * EventBus and the fragment goes back.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.review.publish;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.FragmentCourseReviewBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.user.captcha.widget.dialog.CaptchaValidateDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

public class PublishReviewFragment extends BaseFragment<FragmentCourseReviewBinding, IBasePresenter> {

    private ICourseService mCourseService = new CourseServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * Course id read from the "id" argument; it is 0 when the argument is missing.
     */
    private int mId;

    /**
     * Stores the id in the arguments Bundle so that initArgumentsData can read it back when the
     * fragment is rebuilt.
     */
    public static PublishReviewFragment newInstance(int id) {
        PublishReviewFragment fragment = new PublishReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgumentsData() {
        mId = getInt("id", 0);
    }

    @Override
    protected void initView(View view) {

        //事件拦截
        getBinding().getRoot().setOnTouchListener((v, event) -> {
            // Returning true consumes touches that reach the root, so they are not passed to views
            // behind this fragment.
            return true;
        });

        //返回按钮
        getBinding().ivBack.setOnClickListener(v -> {

            // The keyboard is hidden first, and the back action is posted 100 ms later, after the
            // hide request has been issued.
            if (KeyboardUtils.isSoftInputVisible(this.getActivity())) {
                KeyboardUtils.hideSoftInput(getBinding().etContent);
            }

            postDelayed(() -> {
                onBackPressed();
            }, 100L);
        });

        //发布评论
        getBinding().tvPublish.setOnClickListener(v -> {
            createReview();
        });
    }

    private void createReview() {
        // The rating is truncated to an int, so a rating of 0.5 becomes 0 and is rejected below.
        int star = (int) getBinding().reviewStar.getRating();
        String content = getBinding().etContent.getText().toString().trim();
        // The content is trimmed, so text made only of spaces counts as empty; both a star and
        // text are required.
        if (star > 0 && !StringUtils.isEmpty(content)) {
            review(content, star, "");
        } else {
            showToast(R.string.item_bank_exercise_review_empty_tips);
        }
    }

    private void showValidateDialog(String content, int star) {
        // Each time the dialog is dismissed with a token, the review is sent again with the same
        // text and rating; a further 4030301 error opens the dialog once more.
        CaptchaValidateDialog captchaValidateDialog = CaptchaValidateDialog.newInstance("_dragCaptchaToken");
        captchaValidateDialog.setDismissListener(tokenId -> {
            review(content, star, tokenId);
        });
        captchaValidateDialog.show(mActivity.getSupportFragmentManager(), "CaptchaValidateDialog");
    }

    /**
     * tokenId is empty on the first attempt and holds the captcha token on a retry.
     */
    private void review(String content, int star, String tokenId) {

        mCourseService.createReview(mId, content, star, tokenId)
                .subscribe(new BaseSubscriber<Review>(mSubscriptions) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(Review review) {
                        dismissLoadingDialog();
                        // A null review closes the loading dialog but leaves the form filled and
                        // the fragment open.
                        if (review != null) {
                            ToastUtils.showShort(R.string.label_review_success);
                            getBinding().reviewStar.setRating(0.0f);
                            getBinding().etContent.setText("");
                            EventBus.getDefault().post(new MessageEvent<>(63));
                            PublishReviewFragment.this.onBackPressed();
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        // This code sends the user through the captcha and then retries; every
                        // other error just shows the server's message.
                        if (e.code == 4030301) {
                            showValidateDialog(content, star);
                        } else {
                            ToastUtils.showShort(e.message);
                        }
                        dismissLoadingDialog();
                    }
                });
    }
}
