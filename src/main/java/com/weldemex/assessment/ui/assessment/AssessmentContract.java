/*
 * The presenter takes the whole start-answer data through its setStartAnswerData and pushes pieces
 * of it back through the View's setters. The View also has its own setStartAnswerData for the
 * whole bean. These interfaces fix no call order between the setters.
 */
package com.weldemex.assessment.ui.assessment;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AnswerReportBean;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.ui.base.BasePresenter;
import com.weldemex.assessment.ui.base.BaseView;
import com.weldemex.itemcard.bean.AnswerSceneBean;

import java.util.List;

/**
 * An answer screen and the presenter that hands it the parts of the start-answer data.
 */
public interface AssessmentContract {

    interface View extends BaseView<Presenter> {

        void setStartAnswerData(AssessmentDataBean assessmentData);

        void setAssessment(AssessmentBean assessment);

        void setLastAssessmentResponse(AssessmentResponseBean lastAssessmentResponse);

        /**
         * The record and its scene arrive in one call, so the view always gets them as a pair.
         */
        void setAnswerRecordAndAnswerScene(AnswerRecordBean answerRecord, AnswerSceneBean answerScene);

        void setAssessmentSections(List<AssessmentSectionBean> sections);

        void setAnswerReport(AnswerReportBean answerReport);

        /**
         * The title is handed to the view rather than worked out by it.
         */
        void setToolbarTitle(String title);
    }

    interface Presenter extends BasePresenter {

        void setStartAnswerData(AssessmentDataBean startAnswerBean);
    }
}
