/*
 * Loads an exercise into the view, either as a new attempt or as a stored result, and submits
 * answers. Both loaders hide the loading dialog when the request ends and hand the HWBean to
 * setExercise. postExerciseResult flattens each question's answers into form keys, using a key
 * layout chosen by CompatibleUtils.isSupportVersion(6). It then reports either the returned id or
 * an error to the view.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.module.study.tasks.exercise.service.ExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.exercise.service.IExerciseService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.internal.LinkedTreeMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class ExercisePresenter extends BaseRecyclePresenter<ExerciseContract.View> implements ExerciseContract.Presenter {
    private IExerciseService mExerciseService;
    private ExerciseContract.View mView;

    public ExercisePresenter(ExerciseContract.View view) {
        mView = view;
        mExerciseService = new ExerciseServiceImpl();
    }

    @Override
    public void getExercise(int exerciseId, int courseTaskId) {
        mExerciseService.getExercise(exerciseId, courseTaskId)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.dismissLoadingDialog();
                    }
                })
                .subscribe(new BaseSubscriber<HWBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWBean hWBean) {
                        mView.setExercise(hWBean);
                    }
                });
    }

    @Override
    public void getExerciseResult(int exerciseId, int resultId) {
        mExerciseService.getExerciseInfoResult(exerciseId, resultId)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.dismissLoadingDialog();
                    }
                })
                .subscribe(new BaseSubscriber<HWBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWBean hWBean) {
                        mView.setExercise(hWBean);
                    }
                });
    }

    @Override
    public void postExerciseResult(int exerciseId, int resultId, List<HWQuestionBean> questions) {
        // Gson's LinkedTreeMap iterates in insertion order, so the fields are sent grouped by
        // question in list order.
        Map<String, String> submitDataMap = new LinkedTreeMap<>();
        // The version check picks the key shape. With support, question 12 with answers ["A","C"]
        // gives data[12][0]=A and data[12][1]=C. Without it, the same input gives
        // data[12][answer][0]=A and data[12][answer][1]=C.
        if (CompatibleUtils.isSupportVersion(6)) {
            for (HWQuestionBean question : questions) {
                List<String> answerList = question.getAnswer();
                String data = "";
                // A null answer list leaves the question out entirely. An empty list still sends
                // one key with index 0 and an empty value, so the question is submitted as
                // unanswered.
                if (answerList == null) {
                    continue;
                } else if (answerList.size() == 0) {
                    data = String.format("data[%d][%d]", question.getId(), 0);
                    submitDataMap.put(data, "");
                    continue;
                }
                for (int i = 0; i < answerList.size(); i++) {
                    data = String.format("data[%d][%d]", question.getId(), i);
                    submitDataMap.put(data, answerList.get(i));
                }
            }
            // usedTime is added only in the newer key layout.
            submitDataMap.put("usedTime", "0");
        } else {
            for (HWQuestionBean question : questions) {
                List<String> answerList = question.getAnswer();
                String data = "";
                if (answerList == null) {
                    continue;
                } else if (answerList.size() == 0) {
                    data = String.format("data[%d][answer][%d]", question.getId(), 0);
                    submitDataMap.put(data, "");
                    continue;
                }
                for (int i = 0; i < answerList.size(); i++) {
                    data = String.format("data[%d][answer][%d]", question.getId(), i);
                    submitDataMap.put(data, answerList.get(i));
                }
            }
        }
        mExerciseService.postExerciseResult(exerciseId, resultId, submitDataMap)
                .subscribe(new BaseSubscriber<LinkedHashMap<String, String>>(mSubscriptions) {
                    @Override
                    public void onNext(LinkedHashMap<String, String> linkedHashMap) {
                        // The response counts as a failure when it is null, has no id, or has an
                        // empty id. Only a non-empty id reaches postResultSuccess.
                        if (linkedHashMap == null || linkedHashMap.get("id") == null
                                || "".equals(linkedHashMap.get("id"))) {
                            mView.postResultError();
                            return;
                        }
                        mView.postResultSuccess(linkedHashMap.get("id"));
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.postResultError();
                    }
                });
    }
}
