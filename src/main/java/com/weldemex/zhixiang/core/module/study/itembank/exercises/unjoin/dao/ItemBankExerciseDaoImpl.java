/*
 * Implements the exercise DAO by forwarding each call to one ItemBankExerciseAPIImpl built in the
 * constructor, with no caching, mapping or error handling of its own. Results, including errors,
 * are whatever the API layer's Observables produce.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao.api.IItemBankExerciseAPI;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao.api.ItemBankExerciseAPIImpl;

import java.util.List;

import rx.Observable;

public class ItemBankExerciseDaoImpl implements IItemBankExerciseDao {
    /**
     * Final and created per DAO instance, so one DAO always uses the same API object.
     */
    private final IItemBankExerciseAPI mItemBankExercisesAPI;

    public ItemBankExerciseDaoImpl(){
        mItemBankExercisesAPI = new ItemBankExerciseAPIImpl();
    }

    @Override
    public Observable<ItemBankExercisesProject> getItemBankExercises(int exerciseId, String token) {
        return mItemBankExercisesAPI.getItemBankExercises(exerciseId,token);
    }

    @Override
    public Observable<List<ExerciseModule>> getItemBankExercisesModules(int exerciseId, String token) {
        return mItemBankExercisesAPI.getItemBankExercisesModules(exerciseId,token);
    }

    @Override
    public Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token) {
        return mItemBankExercisesAPI.getItemBankChapterExercisesByModuleId(exerciseId,moduleId,token);
    }

    @Override
    public Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token) {
        // Arguments are reordered here because IItemBankExerciseAPI takes offset and limit first:
        // for exercise 5, module 2, offset 0 and limit 20, the API receives (0, 20, 5, 2, token).
        // Swapping these by mistake would still compile, since all four are int.
        return mItemBankExercisesAPI.findItemBankAssessmentExercisesByModuleId(offset,limit,exerciseId,moduleId,token);
    }

    @Override
    public Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(int exerciseId, int offset, int limit, String token) {
        return mItemBankExercisesAPI.getItemExerciseMember(exerciseId,offset,limit,token);
    }

    @Override
    public Observable<ItemBankExerciseMember> freeJoin(int exerciseId, String token) {
        // Joining emits the ItemBankExerciseMember that the API's POST to the members path
        // returns.
        return mItemBankExercisesAPI.freeJoin(exerciseId,token);
    }


}
