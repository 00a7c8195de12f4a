package com.weldemex.zhixiang.core.module.study.errorbook.service;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @Name 错题本Service接口类
 */
public interface IErrorBookService {

    /**
     * 错题统计
     */
    Observable<WrongBookCount> getWrongBookCount();

    /**
     * 获取全部错题列表
     * @param targetType 错题类型(课程，班级，普通练习)
     * @param start 开始索引
     * @param limit 每页获取数据个数
     */
    Observable<DataPageResult<WrongBookItem>> getWrongBookList(TargetType targetType, int start, int limit);

    /**
     * 获取查询错题列表
     * @param targetType 错题类型
     * @param keyword 关键字
     * @param start 开始索引
     * @param limit 每页获取数据个数
     */
    Observable<DataPageResult<WrongBookItem>> searchWrongBookList(TargetType targetType, String keyword, int start, int limit);

    /**
     * 获取课程练习分类
     * @param courseId 课程id
     */
    Observable<List<ExerciseClassify>> getExerciseClassify(int courseId);

    /**
     * 获取课程筛选条件
     * @param courseId 课程id
     * @param mode 模式
     * @param type 类型
     */
    Observable<ErrorBookDetailFilter> getCourseFilter(int courseId, String mode, String type);

    /**
     * 获取班级筛选条件
     * @param classId 班级id
     * @param mode 模式
     * @param type 类型
     */
    Observable<ErrorBookDetailFilter> getClassroomFilter(int classId, String mode, String type);

    /**
     * 获取练习筛选条件
     * @param assessmentId 练习id
     * @param mode 模式
     */
    Observable<ExerciseFilter> getExerciseFilter(int assessmentId, String mode);

    /**
     * 获取错题详情列表数据
     * @param assessmentId 练习id
     * @param mode 模式
     * @param params 其他筛选字段
     * @param start 开始索引
     * @param limit 每页获取数据个数
     */
    Observable<DataPageResult<Item>> getWrongBookDetail(int assessmentId, String mode, Map<String, String> params, int start, int limit);

    /**
     * 开始测试
     * @param assessmentId 练习id
     * @param params 其他字段
     */
    Observable<AssessmentDataBean> startAnswer(int assessmentId, Map<String, String> params);

    /**
     * 开始测试
     * @param assessmentId 练习id
     * @param params 其他字段
     * @param start 开始索引
     * @param limit 每页获取数据个数
     */
    Observable<AssessmentDataBean> startAnswer(int assessmentId, Map<String, String> params, int start, int limit);

    /**
     * 提交测试
     * @param assessmentId 练习id
     * @param responseId 响应Id
     * @param answerBody 回答的内容
     */
    Observable<AnswerRecordBean> submitAnswer(int assessmentId, int responseId, AssessmentResponseBean answerBody);
}
