/*
 * Defines the two sides of an assessment-answering screen. The view receives loaded question data,
 * editor content, errors, reports and task completion. The presenter starts, continues, redoes,
 * saves, pauses and submits answer attempts, and also handles uploads, favorites, reports and AI
 * help. Most view methods have empty default bodies, so a screen overrides only the callbacks it
 * uses. Presenter results reach callers through the view or through listeners passed in, since
 * createAIAnswer is the only method here that returns a value.
 */
package com.weldemex.zhixiang.core.ui.study.assessment;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import java.io.File;
import java.util.Map;

import rx.Observable;

public interface AssessmentContract {

    /**
     * showDoc is the only method in this interface without a default body, so every implementing
     * view must supply it.
     */
    interface View extends IBaseView {
        default void showUpdateDialog() {
        }

        void showDoc(ItemDetail itemDetail, String courseId);

        default void setStartAnswerData(AssessmentDataBean assessmentDataBean) {
        }//存储题目启动数据

        default void sendComposeQuestion(String editor, String response) {
        }//传递编辑器内容

        default void redirectAssessmentReportActivity(int answerRecordId) {
        }//跳转答案报告页面

        /**
         * With the default empty body the error is silently dropped unless the implementing view
         * overrides this method.
         */
        default void showErrorDialog(String errorTitle, String message, String positiveBtn,
                                     ESAlertDialog.DialogButtonClickListener dialogButtonClickListener) {
        }


        /**
         * 开始答题
         */
        default void launchStartAnswer(AssessmentDataBean assessmentDataBean) {
        }

        /**
         * 任务完成
         */
        default void finishTask(AnswerRecordBean answerRecordBean) {}
    }

    /**
     * Every method here is abstract, so an implementation must cover all of them, including both
     * overloads of startAnswer, launchRedoAssessment and submitAnswer.
     */
    interface Presenter extends IBasePresenter {
        void uploadFile(File imgFile, UploadSuccessListener uploadSuccessListener);

        /**
         * The listener comes first because the files are a varargs parameter, which Java requires
         * to be last.
         */
        void uploadFiles(UploadSuccessListener uploadSuccessListener, File... imgFiles);

        /**
         * 继续答题
         */
        void continueAnswer(int answerRecordId);

        /**
         * 开始练习
         */
        void startAnswer(int assessmentId);

        /**
         * 学生端根据任务id和活动id获取题目的
         */
        void startAnswer(int assessmentId, int taskId, int activityId);

        /**
         * 获取AI解析
         */
        void getAIAnalysis(int itemId, int itemResultId);

        /**
         * 重做试卷
         */
        void launchRedoAssessment(int answerRecordId);

        /**
         * Overload that identifies the attempt to redo by course project and task instead of by an
         * answer record id.
         */
        void launchRedoAssessment(CourseProject courseProject, CourseTaskBean courseTaskBean);

        void getResource(String type, String id, CallBackListener<Map<String, String>> callBackListener);

        void saveAnswer(AssessmentResponseBean assessmentResponseBean);

        void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener);

        void submitAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isCloud);

        /**
         * Overload that adds an explicit answer record id and an isSameMode flag; the outcome is
         * reported through the listener, not returned.
         */
        void submitAnswer(boolean isSameMode, int answerRecordId, AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isCloud);

        //请求获取报告
        void getAnswerReport(int answerRecordId, int questionId);

        //提交单题答案
        void submitSingle(AssessmentSingleAnswer assessmentSingleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener);

        //收藏接口
        void saveQuestionFavorite(String assessmentResponseId, String itemId, ItemQuestion itemQuestion, final CallBackListener callBackListener);

        /**
         * Unlike saveQuestionFavorite, cancelling takes only the question, with no response id or
         * item id.
         */
        void cancelQuestionFavorite(ItemQuestion itemQuestion, final CallBackListener callBackListener);

        //编程题生成AI答题内容
        Observable<Map<String, String>> createAIAnswer(String questionId, String sourceCode);

        /**
         * 根据试卷获取已收藏的题目
         */
        void getAssessmentQuestionFavoritesByAssessmentId(AssessmentDataBean assessmentDataBean);
    }
}
