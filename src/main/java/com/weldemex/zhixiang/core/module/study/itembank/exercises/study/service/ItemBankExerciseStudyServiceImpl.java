/*
 * Implements the study service as a thin layer over one IItemBankExerciseStudyDao created in the
 * constructor. Most calls pass their arguments to the DAO unchanged and return its Observable as
 * is. The browse and search calls instead pack their arguments into an ordered string map for a
 * single DAO query method. Exit turns the DAO's JSON reply into a Boolean, and intro fetches its
 * token itself instead of taking one from the caller.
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
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao.IItemBankExerciseStudyDao;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao.ItemBankExerciseStudyDaoImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ItemBankExerciseStudyServiceImpl implements IItemBankExerciseStudyService {
    /**
     * Final and created once per service, so all calls of an instance go through the same DAO.
     */
    private final IItemBankExerciseStudyDao mExerciseDao;

    public ItemBankExerciseStudyServiceImpl(){
        mExerciseDao = new ItemBankExerciseStudyDaoImpl();
    }

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int offset, int limit, String token) {
        return mExerciseDao.findMyItemBankExercises(offset, limit, token);
    }

    @Override
    public Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token) {
        return mExerciseDao.getMyItemBankChapterExercisesByModuleId(exerciseId, moduleId, token);
    }

    @Override
    public Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token) {
        return mExerciseDao.findMyItemBankAssessmentExercisesByModuleId(exerciseId, moduleId, offset, limit, token);
    }

    @Override
    public Observable<AssessmentDataBean> startChapterExercises(int exerciseId, int moduleId, int chapterId, int userChapterId, String token) {
        return mExerciseDao.startChapterExercises(exerciseId, moduleId, chapterId, userChapterId, token);
    }

    @Override
    public Observable<AssessmentDataBean> startAssessmentsExercises(int exerciseId, int moduleId, int categoryId, String token) {
        return mExerciseDao.startAssessmentsExercises(exerciseId, moduleId, categoryId, token);
    }

    @Override
    public Observable<ReviewReport> submitExercisesReviewReport(int exerciseId, SubmitReviewReport reviewReport, String token) {
        return mExerciseDao.submitExercisesReviewReport(exerciseId, reviewReport, token);
    }

    @Override
    public Observable<DataPageResult<ItemBankExercisesProject>> getItemBanks(int categoryId, String type, int offset, int limit) {
        // Builds the browse query: with getItemBanks(3, "hot", 0, 10) the map holds categoryId=3,
        // type=all, sort=hot, offset=0, limit=10, and LinkedHashMap keeps that insertion order for
        // whoever iterates it.
        Map<String,String> params=new LinkedHashMap<>();
        params.put("categoryId",""+categoryId);
        // The type entry is always the constant all, and the caller's type argument goes only into
        // sort.
        params.put("type","all");
        params.put("sort",type);
        params.put("offset",""+offset);
        params.put("limit",""+limit);
        return mExerciseDao.getItemBanks(params);
    }

    @Override
    public Observable<DataPageResult<ItemBankExercisesProject>> searchItemBanks(String keyWord, int offset, int limit) {
        // Searching reuses the browse query method but sends only title, offset and limit, so no
        // category, type or sort entries reach it; a null keyWord goes into the map as a null
        // value.
        Map<String,String> params=new LinkedHashMap<>();
        params.put("title",keyWord);
        params.put("offset",""+offset);
        params.put("limit",""+limit);
        return mExerciseDao.getItemBanks(params);
    }

    @Override
    public Observable<List<GoodsCategory>> getItemBankCategory() {
        return mExerciseDao.getItemBankCategory();
    }

    @Override
    public Observable<Boolean> exitItemBank(int exerciseId, String token) {
        // Passes both the caller's token and the app-wide WeldemexApp.app.token, so the two can
        // differ, and the DAO decides how each is used.
        return mExerciseDao.exitItemBank(exerciseId,token, WeldemexApp.app.token)
                .flatMap(new Func1<JsonObject, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(JsonObject jsonObject) {
                        // Maps the reply's success member to one true or false emission; a reply
                        // without that member makes Gson's get return null, so the stream ends
                        // with an error rather than emitting false.
                        if (jsonObject.get("success").getAsBoolean()) {
                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }

    @Override
    public Observable<ExerciseIntro> getItemBankIntro(int exerciseId, int targetId, int targetType) {
        // Unlike the other token-bearing calls, the token comes from ApiTokenUtils.getToken() at
        // call time, not from the caller.
        return mExerciseDao.getItemBankIntro(exerciseId,targetId,targetType, ApiTokenUtils.getToken());
    }


}
