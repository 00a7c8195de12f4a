/*
 * Lets the user choose a star score and write text, then submits a course review. All children of
 * layoutStar share one click listener that recolors the stars and sets mNum. The confirm button
 * sends the id, text and score through the course service. On success the screen shows a toast,
 * posts a type-63 MessageEvent so open review lists reload, and closes; on failure it shows a
 * toast and stays open.
 */
package com.weldemex.zhixiang.core.ui.study.course.review;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.ActivityReviewBinding;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

public class CreateReviewActivity extends BaseActivity<ActivityReviewBinding, IBasePresenter> {

    /**
     * This is the only type createReview acts on; with any other type the confirm button does
     * nothing.
     */
    public static final int TYPE_COURSE = 1;
    private ICourseService mCourseService;
    private int mType;
    private int mId;
    /**
     * The score is a 1-based child position, or 0 if no star was clicked; a score of 0 is still
     * submitted.
     */
    private int mNum = 0;

    public CreateReviewActivity() {
        mCourseService = new CourseServiceImpl();
    }

    @Override
    protected void initIntentData(Intent intent) {
        // If the caller leaves out these extras, id defaults to 0 and type defaults to
        // TYPE_COURSE.
        mId = intent.getIntExtra("id", 0);
        mType = intent.getIntExtra("type", TYPE_COURSE);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.label_review_title);
        initEvent();
    }

    private void initEvent() {
        // The child count is taken once here; stars added to layoutStar later get no listener and
        // are not recolored.
        int iStar = getBinding().layoutStar.getChildCount();
        // highlights every star up to and including the clicked one and stores the score
        View.OnClickListener starOnClickListener = view -> {
            // Each star is colored before the equality check, so the clicked star stays
            // highlighted and only the stars after it are dimmed. Example: clicking the third of
            // five colors indexes 0 to 2, dims 3 and 4, and sets mNum to 3.
            boolean clickable = true;
            for (int i = 0; i < iStar; i++) {
                View star = getBinding().layoutStar.getChildAt(i);
                if (star instanceof TextView) {
                    if (clickable) {
                        ((TextView) star).setTextColor(getResources().getColor(R.color.secondary2_color));
                    } else {
                        ((TextView) star).setTextColor(getResources().getColor(R.color.disabled_hint_color));
                    }
                }
                if (star.equals(view)) {
                    clickable = false;
                    mNum = i + 1;
                }
            }
        };
        for (int i = 0; i < iStar; i++) {
            View star = getBinding().layoutStar.getChildAt(i);
            if (star != null) {
                star.setOnClickListener(starOnClickListener);
            }
        }
        getBinding().tvSure.setOnClickListener(v -> onEventClick(v));
    }

    public void onEventClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            createReview();
        }
    }

    private void createReview() {
        if (mType == TYPE_COURSE) {
            // The text is sent as typed, even if empty, together with the current mNum.
            mCourseService.createReview(mId, getBinding().etReview.getText().toString(), mNum, "")
                    .subscribe(new BaseSubscriber<Review>(mSubscriptions) {
                        @Override
                        public void onNext(Review review) {
                            // If the review is null, the screen stays open and no toast is shown.
                            if (review != null) {
                                ToastUtils.showShort(R.string.label_review_success);
                                // Posting this event before finish lets
                                // CourseProjectReviewFragment reload its list through its type-63
                                // handler.
                                EventBus.getDefault().post(new MessageEvent<>(63));
                                CreateReviewActivity.this.finish();
                            }
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            // The screen stays open after a failure, so the user can submit again.
                            ToastUtils.showShort(R.string.label_review_field);
                        }
                    });
        }
    }
}
