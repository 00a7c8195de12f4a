/*
 * Implements the network calls by building a fresh Retrofit proxy for each request. Every method
 * follows the same chain: take the HttpUtils instance, give it the caller's token through
 * addTokenHeader, create an ItemBankExerciseAPI proxy, invoke the matching endpoint, and compose
 * the result with RxUtils.switch2Main(). Each method returns that composed Observable directly,
 * with no error handling of its own.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class ItemBankExerciseAPIImpl implements IItemBankExerciseAPI {
    @Override
    public Observable<ItemBankExercisesProject> getItemBankExercises(int exerciseId, String token) {
        // The caller's token goes to HttpUtils before the proxy is created, because the Retrofit
        // interface itself has no token parameter.
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(ItemBankExerciseAPI.class)
                .getItemBankExercises(exerciseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ExerciseModule>> getItemBankExercisesModules(int exerciseId, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(ItemBankExerciseAPI.class)
                .getItemBankExercisesModules(exerciseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(ItemBankExerciseAPI.class)
                .getItemBankChapterExercisesByModuleId(exerciseId,moduleId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(int offset, int limit, int exerciseId, int moduleId, String token) {
        // Reorders the arguments again: this interface receives paging first, while the Retrofit
        // method expects exercise and module first, then offset and limit.
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(ItemBankExerciseAPI.class)
                .findItemBankAssessmentExercisesByModuleId(exerciseId,moduleId,offset,limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(int exerciseId, int offset, int limit, String token) {
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(ItemBankExerciseAPI.class)
                .getItemExerciseMember(exerciseId,offset,limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ItemBankExerciseMember> freeJoin(int exerciseId, String token) {
        // The POST carries only the exercise id in its path, so the token is the only
        // caller-specific value passed in.
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(ItemBankExerciseAPI.class)
                .freeJoin(exerciseId)
                .compose(RxUtils.switch2Main());
    }
}
