/*
 * A contract for the answering screen. It loads data and takes the start payload. It pauses, saves
 * or submits whole responses, and submits or reviews single answers. It can ask for an AI comment,
 * upload files and redirect to the report. Results come back through the listener passed with each
 * request rather than through return values.
 */
package com.weldemex.assessment.ui.assessment;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.assessment.listener.ReportAnswerSuccessListener;
import com.weldemex.assessment.listener.UploadSuccessListener;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;

import java.io.File;

interface AssessmentInterface {

    void initAssessmentData();


    /**
     * 暂停测试，保存答案
     */
    void pauseAnswer(AssessmentResponseBean assessmentResponseBean, ReportAnswerSuccessListener reportAnswerSuccessListener);

    void redirectAssessmentReportActivity(int pageStatus);

    /**
     * 开始考试，继续考试会用到的数据
     *
     * @param startAnswerBean 服务端下发的测试数据
     */
    void setStartAnswerData(AssessmentDataBean startAnswerBean);

    /**
     * 递交答案
     */
    void submitAnswer(boolean isLeaveModule, int submitStatus, AssessmentResponseBean assessmentResponse, ReportAnswerSuccessListener reportAnswerSuccessListener, boolean isJump);

    /**
     * 保存答案
     */
    void saveAnswer(AssessmentResponseBean assessmentResponse);

    /**
     * 提交答案
     */
    void submitSingleAnswer(AssessmentSingleAnswer assessmentSingleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener);

    /**
     * AI机器人点评
     */
    default void createAIAnswer(String aiMessage, CallBackListener<String> callBackListener) {

    }

    /**
     * 查看答案解析
     */
    default void reviewSingleAnswer(AssessmentSingleAnswer assessmentSingleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener) {

    }

    /**
     * 上传单个文件
     */
    void uploadFile(File file, UploadSuccessListener uploadSuccessListener);

    /**
     * 上传多个文件
     */
    void uploadFiles(UploadSuccessListener uploadSuccessListener, File... files);
}
