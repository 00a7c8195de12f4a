/*
 * Serves lesson exercises to callers as RxJava 1 Observables. It is built from two data-access
 * objects: the exercise DAO handles loading, loading with results and submitting, and the summary
 * DAO handles only the intro. Each of the first three methods checks the version-6 gate, then
 * either returns the newer DAO call or falls back to the older one with a different argument
 * order. The version-6 fetches get a flatMap step that rebuilds the question tree, while the
 * submit call is returned as is because both paths already yield the same map type.
 */
package com.weldemex.zhixiang.core.module.study.tasks.exercise.service;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.module.study.tasks.exercise.dao.ExerciseDaoImpl;
import com.weldemex.zhixiang.core.module.study.tasks.exercise.dao.IExerciseDao;
import com.weldemex.zhixiang.core.module.study.tasks.summary.dao.SummaryDao;
import com.weldemex.zhixiang.core.module.study.tasks.summary.dao.SummaryDaoImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Chooses between the v3 and legacy exercise endpoints on every call and maps v3 beans into
 * HWBean, so callers handle one type on either path. The token is read from WeldemexApp.app at call
 * time, not captured.
 */
public class ExerciseServiceImpl implements IExerciseService {

    /**
     * Created once in the constructor and never reassigned; this one instance serves both the
     * legacy and the _v3 exercise calls.
     */
    private final IExerciseDao mExerciseDao;
    /**
     * Used only by getExerciseIntro; the exercise calls never touch it.
     */
    private final SummaryDao mSummaryDao;

    /**
     * Concrete DAOs are created here rather than injected, so each service instance owns its own
     * pair.
     */
    public ExerciseServiceImpl() {
        mExerciseDao = new ExerciseDaoImpl();
        mSummaryDao = new SummaryDaoImpl();
    }

    @Override
    public Observable<HWBean> getExercise(int exerciseId, int taskId) {
        // The gate is checked on every call, so one service instance can switch paths if the
        // result of isSupportVersion(6) changes at run time.
        if (CompatibleUtils.isSupportVersion(6)) {
            // The newer call is scoped by the literal target type "task" with taskId as the target
            // id; the legacy branch below ignores taskId entirely.
            return mExerciseDao.getExercise_v3(WeldemexApp.app.token, exerciseId,
                    "task", taskId)
                    .flatMap(new Func1<HWBean_v3, Observable<HWBean>>() {
                        @Override
                        public Observable<HWBean> call(HWBean_v3 hwBean_v3) {
                            // flatMap with Observable.just emits exactly one HWBean per HWBean_v3,
                            // so it behaves like a plain map.
                            HWBean hwBean = new HWBean();

                            List<HWQuestionBean> hwQuestionBeen = new ArrayList<>();
                            // Top-level items must be non-null here; unlike the sub-items below,
                            // the list is iterated without a check, and anything thrown inside
                            // flatMap reaches subscribers as onError.
                            for (HWQuestionBean_v3 questionV3 : hwBean_v3.getItems()) {
                                HWQuestionBean hwQuestionBean = new HWQuestionBean();
                                hwQuestionBean.setId(questionV3.getId());
                                hwQuestionBean.setType(questionV3.getType());
                                hwQuestionBean.setStem(questionV3.getStem());
                                hwQuestionBean.setAnalysis(questionV3.getAnalysis());
                                // Only id, type, stem, analysis and metas are copied; answer and
                                // result are left unset on this path, unlike
                                // getExerciseInfoResult.
                                hwQuestionBean.setMetas(questionV3.getMetas());

                                List<HWQuestionBean> hwQuestionBeen1 = new ArrayList<>();
                                // Sub-items may be null; in that case setItems is never called, so
                                // the question keeps whatever default items HWQuestionBean has.
                                // Only two levels are copied: items of a sub-question are dropped.
                                if (questionV3.getItems() != null) {
                                    for (HWQuestionBean_v3 subQuestionV3 : questionV3.getItems()) {
                                        HWQuestionBean hwQuestionBean1 = new HWQuestionBean();
                                        hwQuestionBean1.setId(subQuestionV3.getId());
                                        hwQuestionBean1.setType(subQuestionV3.getType());
                                        hwQuestionBean1.setStem(subQuestionV3.getStem());
                                        hwQuestionBean1.setAnalysis(subQuestionV3.getAnalysis());
                                        hwQuestionBean1.setMetas(subQuestionV3.getMetas());
                                        hwQuestionBeen1.add(hwQuestionBean1);
                                    }

                                    hwQuestionBean.setItems(hwQuestionBeen1);
                                }
                                hwQuestionBeen.add(hwQuestionBean);
                            }
                            // The v3 bean's id is exposed to callers as resultId.
                            hwBean.setResultId(hwBean_v3.getId());
                            hwBean.setItems(hwQuestionBeen);
                            return Observable.just(hwBean);
                        }
                    });
        }
        // Legacy path: the token goes last and taskId is not used.
        return mExerciseDao.getExercise(
                exerciseId,
                WeldemexApp.app.token
        );
    }

    @Override
    public Observable<HWBean> getExerciseInfoResult(int exerciseId, int resultId) {
        // Same per-call version gate as getExercise.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mExerciseDao.getExerciseInfoResult_v3(WeldemexApp.app.token, exerciseId,
                    resultId)
                    .flatMap(new Func1<HWBean_v3, Observable<HWBean>>() {
                        @Override
                        public Observable<HWBean> call(HWBean_v3 hwBean_v3) {
                            // Same tree copy as getExercise, plus answer and result at both
                            // levels; resultId is not set on the returned bean here.
                            HWBean hwBean = new HWBean();
                            List<HWQuestionBean> hwQuestionBeen = new ArrayList<>();
                            for (HWQuestionBean_v3 questionV3 : hwBean_v3.getItems()) {
                                HWQuestionBean hwQuestionBean = new HWQuestionBean();
                                hwQuestionBean.setId(questionV3.getId());
                                hwQuestionBean.setType(questionV3.getType());
                                hwQuestionBean.setStem(questionV3.getStem());
                                hwQuestionBean.setAnswer(questionV3.getAnswer());
                                hwQuestionBean.setAnalysis(questionV3.getAnalysis());
                                hwQuestionBean.setMetas(questionV3.getMetas());
                                hwQuestionBean.setResult(questionV3.getResult());

                                List<HWQuestionBean> hwQuestionBeen1 = new ArrayList<>();
                                if (questionV3.getItems() != null) {
                                    for (HWQuestionBean_v3 subQuestionV3 : questionV3.getItems()) {
                                        HWQuestionBean hwQuestionBean1 = new HWQuestionBean();
                                        hwQuestionBean1.setId(subQuestionV3.getId());
                                        hwQuestionBean1.setType(subQuestionV3.getType());
                                        hwQuestionBean1.setStem(subQuestionV3.getStem());
                                        hwQuestionBean1.setAnswer(subQuestionV3.getAnswer());
                                        hwQuestionBean1.setAnalysis(subQuestionV3.getAnalysis());
                                        hwQuestionBean1.setMetas(subQuestionV3.getMetas());
                                        hwQuestionBean1.setResult(subQuestionV3.getResult());
                                        hwQuestionBeen1.add(hwQuestionBean1);
                                    }

                                    hwQuestionBean.setItems(hwQuestionBeen1);
                                }
                                hwQuestionBeen.add(hwQuestionBean);
                            }
                            hwBean.setItems(hwQuestionBeen);

                            return Observable.just(hwBean);
                        }
                    });
        }

        // Legacy path looks up by exerciseId alone; resultId is ignored.
        return mExerciseDao.getExerciseInfoResult(
                exerciseId,
                WeldemexApp.app.token
        );
    }

    @Override
    public Observable<LinkedHashMap<String, String>> postExerciseResult(
            int exerciseId, int resultId, Map<String, String> answers) {
        // No conversion is needed here because both DAO calls already return the same
        // LinkedHashMap type.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mExerciseDao.postExerciseResult_v3(WeldemexApp.app.token, exerciseId,
                    resultId, answers);
        }
        // Legacy submit omits resultId and takes answers before the token, unlike the _v3
        // signature.
        return mExerciseDao.postExerciseResult(
                exerciseId,
                answers,
                WeldemexApp.app.token
        );
    }

    @Override
    public Observable<HWSummaryBean> getExerciseIntro(int exerciseId, int taskId) {
        // No version gate: the intro always comes from the summary DAO, keyed by both exerciseId
        // and taskId.
        return mSummaryDao.getTaskSummary(WeldemexApp.app.token, exerciseId, taskId);
    }
}
