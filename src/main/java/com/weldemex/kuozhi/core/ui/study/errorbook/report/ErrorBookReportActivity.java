/*
 * Shows the report for one finished error-book answer record. The record id comes from the
 * launching intent, and the report is fetched with the app token. The record id is set on the
 * returned data before it goes to the base class for display. Redo, review and the analysis button
 * do nothing on this screen. The only way forward is to the result screen, which replaces this
 * one.
 */
package com.weldemex.kuozhi.core.ui.study.errorbook.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentReportActivity;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.kuozhi.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.study.errorbook.analysis.ErrorBookResultActivity;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

public class ErrorBookReportActivity extends AssessmentReportActivity {

    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";

    private IAssessmentService mAssessmentService = new AssessmentServiceImpl();
    private int mRecordId;

    public static void launch(Context context, int answerRecordId) {
        Intent intent = new Intent(context, ErrorBookReportActivity.class);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, answerRecordId);
        // The flag asks Android to clear the current task when this activity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, as is mRecordId, so both are in place if the base class
        // reads them during creation.
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        // Hidden because redo does nothing here.
        btnCornerRedo.setVisibility(View.GONE);
    }

    private void initArgumentExtras() {
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent has no record id.
        mRecordId = intent.getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
    }

    @Override
    public View customReportResultLayout(AnswerRecordStatus resultStatus, AnswerReportBean answerReport) {
        // Returning null adds no custom result layout.
        return null;
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getString(R.string.label_exercises_report));
        mAssessmentService.getAnswerReport(mRecordId, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>() {
                    @Override
                    public void onSuccess(AssessmentDataBean data) {
                        // The record id is copied onto the response before display. Favourite
                        // controls are hidden because the report is read-only.
                        data.setAnswerRecordId(mRecordId);
                        data.hideItemFavoriteView();
                        setStartAnswerData(data);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // This subscriber is given no subscription list, so the request is not
                        // cancelled if the screen is destroyed.
                        showLoadingDialog("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog("");
                    }
                });
    }

    @Override
    public void launchRedoAssessment() {

    }

    @Override
    public void launchShowAssessmentResult(AssessmentDataBean assessmentDataBean) {
        ErrorBookResultActivity.launch(getContext(), assessmentDataBean);
        // Finishing replaces the report with the result screen, so going back does not return
        // here.
        finish();
    }

    @Override
    public void redirectExerciseReview() {

    }

    @Override
    public void showAssessmentAnalysisBtn(boolean isClick) {

    }
}
