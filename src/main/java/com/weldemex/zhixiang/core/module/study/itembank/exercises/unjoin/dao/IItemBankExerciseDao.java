/*
 * Declares data access for item bank exercise data and for joining an exercise, with each call
 * taking a token and returning an RxJava Observable. ItemBankExerciseDaoImpl forwards every method
 * to IItemBankExerciseAPI.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;

import java.util.List;

import rx.Observable;

public interface IItemBankExerciseDao {
    Observable<ItemBankExercisesProject> getItemBankExercises(int exerciseId, String token);

    Observable<List<ExerciseModule>> getItemBankExercisesModules(int exerciseId, String token);

    Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token);

    /**
     * Parameters run exercise, module, then paging; the API layer below takes paging first, so
     * implementations must reorder them.
     */
    Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token);

    Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(int exerciseId, int offset, int limit, String token);

    Observable<ItemBankExerciseMember> freeJoin(int exerciseId, String token);
}
