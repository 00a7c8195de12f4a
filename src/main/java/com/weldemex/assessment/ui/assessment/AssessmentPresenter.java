/*
 * Takes the start-answer payload for an assessment, keeps its parts and pushes them to the view.
 * setStartAnswerData must run first. It splits the payload into scene, assessment, last response
 * and answer record, and stamps the presenter's test type onto the scene and assessment. initData
 * then forwards each part to the view in a fixed order, ending with the sections and the answer
 * report.
 */
package com.weldemex.assessment.ui.assessment;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.utils.AIHelper;

public class AssessmentPresenter implements AssessmentContract.Presenter {

    private AssessmentContract.View mView;

    private AnswerSceneBean mAnswerSceneBean;

    private AssessmentBean mAssessmentBean;

    private AssessmentResponseBean mLastAssessmentResponseBean;

    private AnswerRecordBean mAnswerRecordBean;

    private TestType mTestType;

    /**
     * Holds the whole payload so setAnswerReport can still read the report after the parts are
     * split out.
     */
    private AssessmentDataBean mStartAnswerBean;

    public AssessmentPresenter(AssessmentContract.View view, TestType testType) {
        mView = view;
        mTestType = testType;
    }


    @Override
    public void setStartAnswerData(AssessmentDataBean startAnswerBean) {
        this.mStartAnswerBean = startAnswerBean;
        // A null payload is stored as null and returns before any view call, so the other fields
        // keep their earlier values.
        if (startAnswerBean == null) {
            return;
        }
        mAnswerSceneBean = startAnswerBean.getAnswerScene();
        // The scene and assessment may be absent, and each is stamped only when present; null
        // parts are still handed to the view below.
        if (mAnswerSceneBean != null) {
            mAnswerSceneBean.setTestType(mTestType);
        }
        mAssessmentBean = mStartAnswerBean.getAssessment();
        if (mAssessmentBean != null) {
            // Passes the assessment's AI-personality flag to AIHelper before the view receives any
            // data.
            AIHelper.setAIPersonalityValue(mAssessmentBean.isAIPersonality());
            mAssessmentBean.setTestType(mTestType);
        }

        mLastAssessmentResponseBean = mStartAnswerBean.getAssessmentResponse();
        mAnswerRecordBean = mStartAnswerBean.getAnswerRecord();
        initData();
    }


    /**
     * The view is called in this order: assessment, last response, record with scene, sections,
     * then report.
     */
    private void initData() {
        setAssessmentBean();
        setAssessmentResponseBean();
        setAnswerRecordAndAnswerScene();
        setItems();
        setAnswerReport();
    }

    private void setAnswerReport() {
        mView.setAnswerReport(this.mStartAnswerBean.getAnswerReport());
    }

    private void setItems() {
        // Sections are sent only when an assessment exists; otherwise the view gets no section
        // call at all.
        if (mAssessmentBean != null) {
            mView.setAssessmentSections(mAssessmentBean.getSections());
        }
    }

    private void setAssessmentBean() {
        mView.setAssessment(mAssessmentBean);
    }

    private void setAssessmentResponseBean() {
        mView.setLastAssessmentResponse(mLastAssessmentResponseBean);
    }

    /**
     * 设置最新的答题状态和答题场景
     */
    private void setAnswerRecordAndAnswerScene() {
        mView.setAnswerRecordAndAnswerScene(mAnswerRecordBean, mAnswerSceneBean);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
    }
}
