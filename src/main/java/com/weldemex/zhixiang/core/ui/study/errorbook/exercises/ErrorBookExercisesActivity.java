/*
 * Runs an error-book exercise session on the shared assessment screen. Launch extras are read
 * before super.onCreate, and initAssessmentData loads the question set from the error-book
 * service. The base screen's callbacks for uploads, resource playback, answer submission and
 * favorites are then served through the assessment service. Submitting with a redirect, or
 * finishing, opens the error-book report and closes this screen. The subscription list handed to
 * some subscribers is unsubscribed entry by entry in onDestroy.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.AssessmentActivity;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.errorbook.report.ErrorBookReportActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.ExercisesModuleContract;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.ExercisesModulePresenter;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class ErrorBookExercisesActivity  extends AssessmentActivity implements ExercisesModuleContract.View {

    /**
     * Read from the "poolId" extra, defaulting to 0, and sent to startAnswer to pick the question
     * pool.
     */
    private int mPoolId;

    /**
     * Can be null when no "params" extra was put; initAssessmentData swaps in an empty map before
     * the request.
     */
    private Map<String, String> mFilterParams;

    /**
     * Defaults to 0 when absent, and mode 0 also makes the notice dialog appear once questions
     * load.
     */
    private int mExerciseMode;

    /**
     * Stays 0 when the activity is started through the short launch overload, which puts no item
     * count.
     */
    private int mItemNum;

    private TargetType mTargetType;

    /**
     * Passed to the subscribers for loading questions and submitting answers; the upload, video
     * and single-answer subscribers do not receive it, so onDestroy does not reach them.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();

    private final IErrorBookService mErrorBookService = new ErrorBookServiceImpl();

    protected ImmersionBar mImmersionBar = null;

    /**
     * Extra keys here must match the keys read back in initArgumentExtras, or the values fall to
     * their defaults.
     */
    public static void launch(Context context, int poolId, HashMap<String,String> params, TargetType targetType, int itemNum, int exerciseMode) {
        Intent intent = new Intent(context, ErrorBookExercisesActivity.class);
        intent.putExtra("poolId", poolId);
        intent.putExtra("params", params);
        intent.putExtra("targetType", targetType);
        intent.putExtra("exercise_item_num", itemNum);
        intent.putExtra("exercise_mode", exerciseMode);
        context.startActivity(intent);
    }

    /**
     * Puts no item count or mode, so both read back as 0; mode 0 means the notice dialog is shown.
     */
    public static void launch(Context context, int poolId, HashMap<String,String> params, TargetType targetType) {
        Intent intent = new Intent(context, ErrorBookExercisesActivity.class);
        intent.putExtra("poolId", poolId);
        intent.putExtra("params", params);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The test type and the extras are set before super.onCreate, so any base-class setup that
        // runs inside it already sees them.
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The pause button is hidden, and pauseAnswer below does nothing.
        mBtnPauseAssessment.setVisibility(View.GONE);
    }

    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        getImmersionBarParams().init();
    }

    /**
     * Needs mImmersionBar to be set first; initStatusBar assigns it and then calls init on the
     * returned builder. Subclasses can override this to change the bar settings.
     */
    protected ImmersionBar getImmersionBarParams() {
        return mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).keyboardEnable(true);
    }

    private void initArgumentExtras() {
        mPoolId = getIntent().getIntExtra("poolId", 0);
        mExerciseMode = getIntent().getIntExtra("exercise_mode", 0);
        mItemNum = getIntent().getIntExtra("exercise_item_num", 0);
        // Raw cast from the serializable extra, giving null when the extra is missing.
        mFilterParams = (Map) IntentUtilsEx.getSerializableExtra(getIntent(), "params");
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getString(R.string.error_book_exercise));
        // A null map becomes an empty one, so startAnswer always receives a map, even when no
        // filters were passed.
        if (mFilterParams == null) {
            mFilterParams = new HashMap<>();
        }

        mErrorBookService.startAnswer(mPoolId, mFilterParams, mItemNum, mExerciseMode)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(AssessmentDataBean data) {
                        // The progress bar is hidden before the data reaches the base screen,
                        // which builds the question view from it.
                        mProgressBar.setVisibility(View.GONE);
                        setStartAnswerData(data);
                        // 错题练习增加一个提示弹框
                        if (mExerciseMode == 0) {
                            showNoticeDialog();
                        }
                    }
                });
    }

    private void showNoticeDialog() {
        // The confirm button only dismisses the dialog, and the fourth text is passed as an empty
        // string.
        ESAlertDialog.newInstance(
                StringUtils.getString(R.string.error_book_exercises_tips_title),
                StringUtils.getString(R.string.error_book_exercises_tips_content),
                StringUtils.getString(R.string.label_me_know),
                "").setConfirmListener(alertDialog -> {
                    alertDialog.dismiss();
                }).show(getSupportFragmentManager());
    }

    @Override
    public void redirectAssessmentReportActivity(int answerRecordId) {
        // Finishing afterwards removes the exercise screen from the back stack, so going back from
        // the report does not return to answered questions.
        ErrorBookReportActivity.launch(this, answerRecordId);
        finish();
    }

    @Override
    public void uploadFile(File file, UploadSuccessListener listener) {
        // The loading dialog is dismissed on both success and error, but the listener is told only
        // on success.
        showLoadingDialog("");
        mAssessmentService.uploadFiles(file, WeldemexApp.app.token).
                subscribe(new BaseSubscriber<Map<String, String>>(true) {
                    @Override
                    public void onNext(Map<String, String> filesResponse) {
                        ErrorBookExercisesActivity.this.dismissLoadingDialog();
                        listener.uploadFilesSuccess(filesResponse);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        ErrorBookExercisesActivity.this.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void uploadFiles(UploadSuccessListener listener, File... files) {

    }

    @Override
    public void playVideo(String resNo, String title, CallBackListener<Map<String, String>> callBackListener) {
        // A successful detail of type "document" opens the resource player. For "video" or
        // "audio", resNo and the returned token go back through the callback. Other types do
        // nothing, and a failed result shows its message as a toast.
        mAssessmentService.getItemDetail(resNo)
                .subscribe(new BaseSubscriber<ItemDetail>(true) {
                    @Override
                    public void onNext(ItemDetail itemDetail) {
                        if (itemDetail.isResult()) {
                            if (StringUtils.equals(itemDetail.getData().getType(), "document")) {
                                showDoc(itemDetail, title);
                            } else if (StringUtils.equals(itemDetail.getData().getType(), "video") ||
                                    StringUtils.equals(itemDetail.getData().getType(), "audio")) {
                                Map<String, String> map = new HashMap<>();
                                map.put("resNo", resNo);
                                map.put("token", itemDetail.getData().getToken());
                                callBackListener.success(map);
                            }
                        } else {
                            ToastUtils.showShort(itemDetail.getMsg());
                        }
                    }
                });
    }

    @Override
    public void showDoc(ItemDetail itemDetail, String title) {
        // The player gets the resource number and token from the detail, and the caller's title.
        Intent intent = new Intent();
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void saveAnswer(AssessmentResponseBean assessmentResponseBean) {
    }

    @Override
    public void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener listener) {

    }

    @Override
    public void submitAnswer(boolean isFinish, int answerRecordId, AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener listener, boolean isNeedRedirectToAssessmentResult) {
        showLoadingDialog("");
        // isFinish picks the call: true closes the record by answerRecordId and ignores the
        // response bean; false submits the bean.
        Observable<AnswerRecordBean> answerRecordBean = isFinish ? mAssessmentService.finishAnswer(answerRecordId) :
                mAssessmentService.submitAnswer(assessmentResponseBean);
        answerRecordBean
                .subscribe(new BaseSubscriber<AnswerRecordBean>(mSubscriptions) {
                    @Override
                    public void onNext(AnswerRecordBean answerRecordBean) {
                        ErrorBookExercisesActivity.this.dismissLoadingDialog();
                        // The listener gets the returned record first. When a redirect is wanted,
                        // the report opens with that record's id, not the answerRecordId argument.
                        listener.setAnswerRecord(answerRecordBean);
                        if (isNeedRedirectToAssessmentResult) {
                            redirectAssessmentReportActivity(answerRecordBean.getId());
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Unlike uploadFile, the base onError is not called here; the dialog is
                        // closed and the message is toasted, and the listener is never told.
                        ErrorBookExercisesActivity.this.dismissLoadingDialog();
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    @Override
    public void submitSingleAnswer(AssessmentSingleAnswer answer, CallBackListener<AssessmentSingleResponse> callBackListener) {
        // No loading dialog and no subscription list; the callback runs only on success, and
        // errors only show a toast.
        mAssessmentService.submitSingle(answer).subscribe(new BaseSubscriber<AssessmentSingleResponse>() {
            @Override
            public void onNext(AssessmentSingleResponse singleResponse) {
                callBackListener.success(singleResponse);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                ToastUtils.showShort(error.message);
            }
        });
    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion itemQuestion, CallBackListener callBackListener) {
        // saved and cancelled as in item-bank exercises, through their presenter
        ExercisesModulePresenter presenter = new ExercisesModulePresenter(this);
        // A new presenter is built for each call. Saving sends the test type name and the current
        // assessment id, while cancelling needs only the question.
        if (isFavorite) {
            presenter.saveQuestionFavorite(mTestType.name, mAssessment.getId(), itemQuestion, callBackListener);
        } else {
            presenter.cancelQuestionFavorite(itemQuestion, callBackListener);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The contract's no-argument dialog methods forward to the base versions with an empty
        // message.
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void onBackPressed() {
        // Back simply finishes the screen without calling the base back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each collected subscription is unsubscribed, which stops pending callbacks after the
        // screen is gone.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }
}
