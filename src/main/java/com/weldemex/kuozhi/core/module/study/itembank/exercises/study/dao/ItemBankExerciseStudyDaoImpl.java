/*
 * Supports the item bank exercise screens: it lists the user's exercise banks, lists chapter and
 * paper exercises within a module, starts either kind of exercise and submits a review report.
 * Every method forwards its arguments in the same order to one API object and returns that
 * object's Observable unchanged. The DAO adds no paging, validation or threading of its own.
 */
package com.weldemex.kuozhi.core.module.study.itembank.exercises.study.dao;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.ReviewReport;
import com.weldemex.itemcard.bean.SubmitReviewReport;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.module.study.itembank.exercises.study.dao.api.IItemBankExerciseStudyAPI;
import com.weldemex.kuozhi.core.module.study.itembank.exercises.study.dao.api.ItemBankExerciseStudyAPIImpl;

import java.util.List;

import rx.Observable;

public class ItemBankExerciseStudyDaoImpl implements IItemBankExerciseStudyDao{

    /**
     * Created with the DAO, so each DAO instance holds its own API object.
     */
    private IItemBankExerciseStudyAPI mItemBankExercisesAPI = new ItemBankExerciseStudyAPIImpl();

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int page, int pageSize, String token) {
        // page and pageSize are not checked here; zero or negative values reach the API as given.
        return mItemBankExercisesAPI.findMyItemBankExercises(page, pageSize, token);
    }

    @Override
    public Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int itemBankId, int moduleId, String token) {
        return mItemBankExercisesAPI.getMyItemBankChapterExercisesByModuleId(itemBankId, moduleId, token);
    }

    @Override
    public Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int itemBankId, int moduleId, int page, int pageSize, String token) {
        // The item bank and module ids select the paper list, with the same unchecked paging as
        // findMyItemBankExercises.
        return mItemBankExercisesAPI.findMyItemBankAssessmentExercisesByModuleId(itemBankId, moduleId, page, pageSize, token);
    }

    @Override
    public Observable<AssessmentDataBean> startChapterExercises(int itemBankId, int moduleId, int exerciseId, String token) {
        // Chapter and paper exercises start through separate API calls with identical arguments,
        // and both yield an AssessmentDataBean.
        return mItemBankExercisesAPI.startChapterExercises(itemBankId, moduleId, exerciseId, token);
    }

    @Override
    public Observable<AssessmentDataBean> startAssessmentsExercises(int itemBankId, int moduleId, int exerciseId, String token) {
        return mItemBankExercisesAPI.startAssessmentsExercises(itemBankId, moduleId, exerciseId, token);
    }

    @Override
    public Observable<ReviewReport> submitExercisesReviewReport(int itemBankId, SubmitReviewReport submitReviewReport, String token) {
        // The report is forwarded with the item bank id and token, and the ReviewReport result
        // comes back from the API unchanged.
        return mItemBankExercisesAPI.submitExercisesReviewReport(itemBankId, submitReviewReport, token);
    }
}
