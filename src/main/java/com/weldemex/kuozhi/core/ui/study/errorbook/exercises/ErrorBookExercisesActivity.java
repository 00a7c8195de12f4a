/*
 * Runs an error-book exercise session on top of the shared assessment screen and reports each
 * result. The pool id, filter map and target type arrive as intent extras and are read before the
 * base activity is created. When the base class asks for data, the filtered questions are fetched
 * from the error-book service. On submit, the answers are sent back, a sticky event is posted with
 * the target type, and the activity replaces itself with the report screen. Every request that is
 * given mSubscriptions is unsubscribed in onDestroy.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.assessment.ui.assessment.AssessmentActivity;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.kuozhi.commonlib.utils.IntentUtilsEx;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.errorbook.TargetType;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.kuozhi.core.module.study.errorbook.service.ErrorBookServiceImpl;
import com.weldemex.kuozhi.core.module.study.errorbook.service.IErrorBookService;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.study.errorbook.report.ErrorBookReportActivity;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.module.ExercisesModuleContract;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class ErrorBookExercisesActivity extends AssessmentActivity implements ExercisesModuleContract.View {

    /**
     * Handed to each SimpleSubscriber below and unsubscribed one by one in onDestroy.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    private IAssessmentService mAssessmentService = new AssessmentServiceImpl();
    private IErrorBookService mErrorBookService = new ErrorBookServiceImpl();

    protected ImmersionBar mImmersionBar = null;

    /**
     * Read from the "poolId" extra; it is 0 when the extra is absent.
     */
    private int mPoolId;
    /**
     * May be null if no "params" extra was sent; initAssessmentData replaces null with an empty
     * map.
     */
    private Map<String, String> mFilterParams;
    /**
     * Not used to load anything; it is only echoed back in the sticky event posted after a
     * successful submit.
     */
    private TargetType mTargetType;

    /**
     * The HashMap and the TargetType travel as serializable extras, which initArgumentExtras casts
     * back to their types.
     */
    public static void launch(Context context, int poolId, HashMap<String, String> params, TargetType targetType) {
        Intent intent = new Intent(context, ErrorBookExercisesActivity.class);
        intent.putExtra("poolId", poolId);
        intent.putExtra("params", params);
        intent.putExtra("targetType", targetType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, together with the extras, so they are already in place
        // if the base class reads them while it is being created.
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Runs after super.onCreate so the base class's own setup comes first. Pausing is not
        // offered here, which matches pauseAnswer and saveAnswer doing nothing.
        mBtnPauseAssessment.setVisibility(android.view.View.GONE);
    }

    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        getImmersionBarParams().init();
    }

    /**
     * Overridable hook: a subclass can return a differently configured bar, and initStatusBar
     * applies it with init().
     */
    protected ImmersionBar getImmersionBarParams() {
        return mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).keyboardEnable(true);
    }

    private void initArgumentExtras() {
        Intent intent = getIntent();
        mPoolId = intent.getIntExtra("poolId", 0);
        mFilterParams = (Map<String, String>) IntentUtilsEx.getSerializableExtra(getIntent(), "params");
        mTargetType = (TargetType) IntentUtilsEx.getSerializableExtra(getIntent(), "targetType");
    }

    @Override
    public void showSuccessStatusView() {

    }

    @Override
    public void showLoadingStatusView() {

    }

    @Override
    public void showErrorStatusView() {

    }

    @Override
    public void showEmptyStatusView() {

    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener callBackListener) {

    }

    @Override
    public void pauseAnswer(AssessmentResponseBean bean, ReportAnswerSuccessListener reportAnswerSuccessListener) {

    }

    @Override
    public void saveAnswer(AssessmentResponseBean bean) {

    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getString(R.string.error_book_exercise));
        // Guards against a launch without "params", so startAnswer always gets a map, even an
        // empty one.
        if (mFilterParams == null) {
            mFilterParams = new HashMap<>();
        }
        mErrorBookService.startAnswer(mPoolId, mFilterParams)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(AssessmentDataBean data) {
                        // On success the progress bar is hidden, the data goes to the base class,
                        // and then the one-button notice is shown. A failed request takes none of
                        // these steps.
                        mProgressBar.setVisibility(android.view.View.GONE);
                        setStartAnswerData(data);
                        showNoticeDialog();
                    }
                });
    }

    private void showNoticeDialog() {
        // The confirm button only dismisses the dialog; there is no other action.
        ESAlertDialog.newInstance(StringUtils.getString(R.string.error_book_exercises_tips_title),
                        StringUtils.getString(R.string.error_book_exercises_tips_content),
                        StringUtils.getString(R.string.label_me_know), "")
                .setConfirmListener(dialogFragment -> dialogFragment.dismiss())
                .show(getSupportFragmentManager());
    }

    @Override
    public void submitAnswer(AssessmentResponseBean bean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isSendBroadcastSubmit) {
        // mAnswerRecord is inherited and is expected to hold the record set up by
        // setStartAnswerData, so this must run only after initAssessmentData has succeeded.
        mErrorBookService.submitAnswer(mPoolId, mAnswerRecord.getId(), bean)
                .subscribe(new SimpleSubscriber<AnswerRecordBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(AnswerRecordBean answerRecordBean) {
                        // Posted as sticky so that a subscriber which registers after this screen
                        // closes still receives it. The 62 is passed through as given.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mTargetType, 62));
                        // Uses the record id returned by the server, not mAnswerRecord, to open
                        // the report.
                        redirectAssessmentReportActivity(answerRecordBean.getId());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog spans the request: it appears in onStart and is
                        // dismissed in onFinish.
                        showLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void redirectAssessmentReportActivity(int answerRecordId) {
        ErrorBookReportActivity.launch(this, answerRecordId);
        // Finishing here keeps the finished exercise off the back stack once the report is open.
        finish();
    }

    @Override
    public void uploadFiles(File file, UploadSuccessListener uploadSuccessListener) {
        showLoadingDialog("");
        // This subscriber is not given mSubscriptions, so onDestroy does not cancel the upload.
        // The dialog is dismissed on both the success and the error path.
        mAssessmentService.uploadFiles(file, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(true) {
                    @Override
                    public void onNext(JsonObject object) {
                        dismissLoadingDialog();
                        uploadSuccessListener.uploadFilesSuccess(object);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void showLoadingDialog() {
        // The no-argument variants both delegate to the base versions with an empty message.
        showLoadingDialog("");
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadingDialog("");
    }

    @Override
    public void onBackPressed() {
        // Closes the screen straight away and skips the base class's back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests still pending so their callbacks cannot act on the destroyed
        // activity.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }

}
