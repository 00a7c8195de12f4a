/*
 * Declares the network calls behind the exercise DAO, matching its six methods one for one. The
 * token is an explicit argument, and ItemBankExerciseAPIImpl hands it to HttpUtils before calling
 * the Retrofit interface ItemBankExerciseAPI.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;

import java.util.List;

import rx.Observable;

public interface IItemBankExerciseAPI {
    Observable<ItemBankExercisesProject> getItemBankExercises(int exerciseId, String token);

    Observable<List<ExerciseModule>> getItemBankExercisesModules(int exerciseId, String token);

    Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token);

    /**
     * Unlike the DAO and the Retrofit interface, paging comes first here, so both callers and the
     * implementation must swap the order.
     */
    Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(int offset, int limit, int exerciseId, int moduleId, String token);

    Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(int exerciseId, int offset, int limit, String token);

    Observable<ItemBankExerciseMember> freeJoin(int exerciseId, String token);
}
