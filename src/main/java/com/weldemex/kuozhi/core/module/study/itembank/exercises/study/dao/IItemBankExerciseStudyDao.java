package com.weldemex.kuozhi.core.module.study.itembank.exercises.study.dao;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.ReviewReport;
import com.weldemex.itemcard.bean.SubmitReviewReport;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;

import java.util.List;

import rx.Observable;

/**
 * Chapter exercises come back as one full List, while my exercise list and the assessment
 * exercises are paged by page and pageSize. Both kinds of start call return an AssessmentDataBean,
 * and submitExercisesReviewReport takes only the itemBankId and the report.
 */
public interface IItemBankExerciseStudyDao {
    /**
     * 查询我的题库练习列表
     *
     * @param page
     * @param pageSize
     * @param token
     * @return
     */
    Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int page, int pageSize, String token);

    /**
     * 查询myItemBank练习章列表
     * @param itemBankId
     * @param moduleId
     * @param token
     * @return
     */
    Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int itemBankId, int moduleId, String token);

    /**
     * 查询myItemBank练习试卷列表
     * @param itemBankId
     * @param moduleId
     * @param page
     * @param pageSize
     * @param token
     * @return
     */
    Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int itemBankId, int moduleId, int page, int pageSize, String token);

    /**
     * 开始章节练习
     * @param itemBankId
     * @param moduleId
     * @param exerciseId
     * @param token
     * @return
     */
    Observable<AssessmentDataBean> startChapterExercises(int itemBankId, int moduleId, int exerciseId, String token);

    /**
     * 开始试卷练习
     * @param itemBankId
     * @param moduleId
     * @param exerciseId
     * @param token
     * @return
     */
    Observable<AssessmentDataBean> startAssessmentsExercises(int itemBankId, int moduleId, int exerciseId, String token);

    /**
     * 提交exercises练习
     * @param itemBankId
     * @param submitReviewReport
     * @param token
     * @return
     */
    Observable<ReviewReport> submitExercisesReviewReport(int itemBankId, SubmitReviewReport submitReviewReport, String token);
}
