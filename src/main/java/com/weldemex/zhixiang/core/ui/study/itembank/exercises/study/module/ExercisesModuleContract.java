/*
 * Declares the contract between the exercise answering screens and their presenter. The presenter
 * side covers starting exercises; submitting, saving, pausing and resuming responses;
 * single-question checks; uploads; resources; AI analysis; and favorites. Most of these report
 * back through callback listeners. Every view method is a default no-op, so an implementing screen
 * overrides only the callbacks it uses.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import java.io.File;
import java.util.Map;

import rx.Observable;

public class ExercisesModuleContract {
    public interface Presenter extends IBasePresenter {
        void startAssessmentsExercises(int exerciseId, int mode, int assessmentId);

        /**
         * There are two submitAnswer overloads. BaseExercisesActivity calls the five-argument form
         * below, passing its isSubmit flag as isForce.
         */
        void submitAnswer(final AssessmentResponseBean feedback, final ReportAnswerSuccessListener onSuccess, final boolean isJumpToReport);

        void submitAnswer(final boolean isForce, final int spentTime, final AssessmentResponseBean feedback, final ReportAnswerSuccessListener onSuccess, final boolean isJumpToReport);

        void submitSingle(final AssessmentSingleAnswer reponse, final CallBackListener<AssessmentSingleResponse> onSuccess);

        void reviewSingle(final AssessmentSingleAnswer response, final CallBackListener<AssessmentSingleResponse> onSuccess);

        /**
         * uploadFiles comes in a varargs form for several files and a single-file form, and
         * BaseExercisesActivity forwards to both.
         */
        void uploadFiles(final UploadSuccessListener onSuccess, final File... files);

        void uploadFiles(final File file, final UploadSuccessListener onSuccess);

        void getResource(final String method, final String id, final CallBackListener<Map<String, String>> callBackListener);

        void startChapterExercises(int moduleId, int categoryId, int mDoTime, int mAssessmentId);

        void saveAnswer(AssessmentResponseBean response);

        void pauseAnswer(AssessmentResponseBean response, ReportAnswerSuccessListener onSuccess);

        void continueAnswer(int assessmentId, int responseId);

        void getAIAnalysis(int questionId, int aiQuestionRecordId);

        /**
         * Unlike the callback-style methods, this returns an rx Observable of a string map, so the
         * caller subscribes to it and handles the result itself.
         */
        Observable<Map<String, String>> createAIAnswer(String questionId, String inputText);

        void getAnswerReport(int responseId);

        /**
         * BaseExercisesActivity passes the test type's name as targetType and the current
         * assessment id as targetId.
         */
        void saveQuestionFavorite(String targetType, String targetId, ItemQuestion itemQuestion, CallBackListener callBackListener);

        void cancelQuestionFavorite(ItemQuestion itemQuestion, CallBackListener callBackListener);
    }

    public interface View extends IBaseView {

        default void launchStartAnswer(AssessmentDataBean response) {
        }

        default void setStartAnswerData(AssessmentDataBean response) {
        }

        /**
         * BaseExercisesActivity overrides this default to show its AUTO_SAVE dialog; the other
         * defaults do nothing unless an implementer overrides them.
         */
        default void showErrorDialog(String content, String confirmText, String cancelText, ESAlertDialog.DialogButtonClickListener onSuccess) {
        }

        default void redirectAssessmentReportActivity(int assessmentResponseId) {
        }

        default void showDoc(ItemDetail itemDetail, String url) {
        }

        default void sendComposeQuestion(String questionId, String caId) {
        }
    }
}
