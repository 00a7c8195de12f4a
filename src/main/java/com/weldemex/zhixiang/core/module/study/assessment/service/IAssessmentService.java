package com.weldemex.zhixiang.core.module.study.assessment.service;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 试卷Service层接口类
 */
public interface IAssessmentService {


    /**
     * 获取AI解析
     *
     * @param assessmentId 试卷id
     * @param questionId   题目id
     */
    Observable<Map<String, String>> getAIAnalysis(int assessmentId, int questionId);

    /**
     * 获取ai解答的国测返回引用
     *
     * @param materialId 材料Id
     */
    Observable<Item> getItemsByItemId(String materialId, String token);

    /**
     * 我的题目收藏夹
     *
     * @param questionId 试卷题目id
     */
    Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String questionId, String preferSign);

    /**
     * 开始做题
     *
     * @param targetType                   目标类型
     * @param targetId                     目标id
     * @param assessmentTemplateEtlBlockId 试卷模板块id
     * @param questionTotal                题目总数
     */
    Observable<AssessmentDataBean> startAnswer(int targetType, int targetId, int assessmentTemplateEtlBlockId, int questionTotal, String preferSign);

    /**
     * 继续答题(课程)
     *
     * @param courseId 课程id
     * @param assessmentId 试卷id
     */
    Observable<AssessmentDataBean> continueAnswerCourseId(int courseId, int assessmentId, String preferSing);

    /**
     * 继续答题(练习)
     *
     * @param exerciseId 练习id
     * @param assessmentId 试卷id
     */
    Observable<AssessmentDataBean> continueAnswerExerciseId(int exerciseId, int assessmentId, String preferSing);

    /**
     * 提交答案
     *
     * @param answerRecordParams 答题参数
     */
    Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean answerRecordParams);

    /**
     * 完成答题，获取结果
     *
     * @param answerRecordId 试卷答题记录id
     */
    Observable<AnswerRecordBean> finishAnswer(int answerRecordId);

    /**
     * 提交小题单题
     */
    Observable<AssessmentSingleResponse> submitSingle(AssessmentSingleAnswer singleAnswerParams);

    /**
     * 审查小题
     */
    Observable<AssessmentSingleResponse> reviewSingle(AssessmentSingleAnswer singleAnswerParams);

    /**
     * 保存答题记录
     *
     * @param answerRecordParams 答题参数
     */
    Observable<Void> saveAnswer(AssessmentResponseBean answerRecordParams, String preferSign);

    /**
     * 暂停答题
     *
     * @param answerRecordParams 答题参数
     */
    Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean answerRecordParams, String token);

    /**
     * 获取答题后的结果报告
     *
     * @param answerId 答题记录id
     */
    Observable<AssessmentDataBean> getAnswerReport(int answerId, String token);

    /**
     * 上传图片
     *
     * @param file 图片
     */
    Observable<Map<String, String>> uploadFiles(File file, String PreferSign);

    /**
     * 上传图片
     *
     * @param file 图片
     */
    Observable<Map<String, String>> uploadFile(File file);

    /**
     * 我的题目收藏夹
     *
     * @param offset 偏移数
     * @param limit  每页限制数量
     */
    Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int limit, String preferSign);

    /**
     * 更新题目收藏夹
     *
     * @param questionId 题目id
     * @param targetType 目标类型
     * @param targetId   目标id
     */
    @FormUrlEncoded
    @POST("me/question_favorite")
    Observable<ItemQuestionFavorite> saveQuestionFavorite(String questionId, int targetType, int targetId, String preferSign);

    /**
     * 取消题目的收藏状态
     *
     * @param itemQuestion 题目对象
     */
    Observable<JsonObject> cancelQuestionFavorite(ItemQuestion itemQuestion, String preferSign);

    /**
     * 取消题目的收藏状态
     *
     * @param questionFavorite 题目收藏对象
     */
    Observable<JsonObject> cancelQuestionFavorite(ItemQuestionFavorite questionFavorite, String preferSign);

    /**
     * 创建AI题目回答
     */
    Observable<Map<String, String>> createAIAnswer(String questionId, String PreferSign);

    /**
     * 获取作答总结信息
     */
    Observable<ItemDetail> getItemDetail(String itemId);
}
