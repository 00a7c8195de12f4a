/*
 * Defines the asynchronous contract for a learner working through item bank exercises, where every
 * result comes back as an RxJava Observable rather than a direct value. Calls tied to the learner
 * take a token string. The browse, search, category and intro calls take none and leave any
 * credentials to the implementation. ItemBankExerciseStudyServiceImpl fulfils it by handing most
 * calls straight to a DAO and by building query maps for the browse and search calls.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.ReviewReport;
import com.weldemex.itemcard.bean.SubmitReviewReport;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseIntro;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;

import java.util.List;

import rx.Observable;

public interface IItemBankExerciseStudyService {
    /**
     * offset and limit page through the learner's own exercises, and the page comes wrapped in
     * DataPageResult rather than as a bare list.
     */
    Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int offset, int limit, String token);

    Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token);

    Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token);

    Observable<AssessmentDataBean> startChapterExercises(int exerciseId, int moduleId, int chapterId, int userChapterId, String token);

    Observable<AssessmentDataBean> startAssessmentsExercises(int exerciseId, int moduleId, int categoryId, String token);

    Observable<ReviewReport> submitExercisesReviewReport(int exerciseId, SubmitReviewReport reviewReport, String token);

    /**
     * The implementation sends type as the sort order, not as a filter.
     */
    Observable<DataPageResult<ItemBankExercisesProject>> getItemBanks(int categoryId, String type, int offset, int limit);

    Observable<DataPageResult<ItemBankExercisesProject>> searchItemBanks(String keyWord, int offset, int limit);

    Observable<List<GoodsCategory>> getItemBankCategory();

    Observable<Boolean> exitItemBank(int exerciseId, String token);

    Observable<ExerciseIntro> getItemBankIntro(int exerciseId, int targetId, int targetType);
}
