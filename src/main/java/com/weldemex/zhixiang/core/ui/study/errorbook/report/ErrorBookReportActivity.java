/*
 * Shows the report for one finished error-book answer record. Launched with the record id, it
 * loads that record's answer report and hands it to the base report screen with favorite buttons
 * hidden. Redo is hidden and the redo and review callbacks do nothing. Opening the result goes to
 * the error-book result screen and closes this one.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentReportActivity;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.errorbook.analysis.ErrorBookResultActivity;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

public class ErrorBookReportActivity extends AssessmentReportActivity {

    /**
     * The same key is written by launch and read in initArgumentExtras.
     */
    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";

    private int mRecordId;

    private IAssessmentService mAssessmentService = new AssessmentServiceImpl();

    public static void launch(Context context, int recordId) {
        Intent intent = new Intent(context, ErrorBookReportActivity.class);
        intent.putExtra(EXTRA_ANSWER_RECORD_ID, recordId);
        // setFlags replaces any flags already on the intent with this single flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        initArgumentExtras();
        super.onCreate(savedInstanceState);
        btnCornerRedo.setVisibility(View.GONE);
    }

    private void initArgumentExtras() {
        // Defaults to 0 when the extra is missing, and that 0 is then sent to getAnswerReport.
        mRecordId = getIntent().getIntExtra(EXTRA_ANSWER_RECORD_ID, 0);
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getString(R.string.label_exercises_report));
        mAssessmentService.getAnswerReport(mRecordId, WeldemexApp.app.token)
                .subscribe(new SimpleSubscriber<AssessmentDataBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens as the request starts and closes in onFinish.
                        showLoadingDialog("");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog("");
                    }

                    @Override
                    public void onSuccess(AssessmentDataBean data) {
                        // The launched record id is put onto the loaded data, and favorites are
                        // hidden before the base screen renders it.
                        data.setAnswerRecordId(mRecordId);
                        data.hideItemFavoriteView();
                        setStartAnswerData(data);
                    }
                });
    }

    @Override
    public void redirectExerciseReview() {
    }

    @Override
    public View customReportResultLayout(AnswerRecordStatus answerRecordStatus, AnswerReportBean answerReportBean) {
        return null;
    }

    @Override
    public void showAssessmentAnalysisBtn(boolean hasAnalysis) {

    }

    @Override
    public void launchShowAssessmentResult(AssessmentDataBean assessmentDataBean) {
        // Finishing here means going back from the result does not return to this report.
        ErrorBookResultActivity.launch(getContext(), assessmentDataBean);
        finish();
    }

    @Override
    public void launchRedoAssessment() {
    }
}
