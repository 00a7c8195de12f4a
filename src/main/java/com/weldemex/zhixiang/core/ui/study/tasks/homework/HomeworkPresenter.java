/*
 * Loads a homework task's questions or an earlier result from IHomeworkService and submits
 * answers, handing every outcome to the HomeworkContract.View passed to the constructor. The two
 * load methods differ only in which service call they use: a non-null HWBean goes to setHomework,
 * a null bean or an error goes to setHomeworkError, and the loading dialog is dismissed once the
 * stream ends. Submission flattens each question's answers into indexed form keys and reports the
 * id the server returns.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.module.study.tasks.homework.service.HomeworkServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.homework.service.IHomeworkService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseContract;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class HomeworkPresenter extends BaseRecyclePresenter<ExerciseContract.View> implements HomeworkContract.Presenter {
    private HomeworkContract.View mView;
    private IHomeworkService mHomeworkService;

    public HomeworkPresenter(HomeworkContract.View view) {
        mHomeworkService = new HomeworkServiceImpl();
        mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getHomework(int courseId, int taskId) {
        mHomeworkService.getHomework(courseId, taskId)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.dismissLoadingDialog();
                    }
                })
                .subscribe(new BaseSubscriber<HWBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWBean hwBean) {
                        // A null body is treated the same as a failed request.
                        if (hwBean == null) {
                            mView.setHomeworkError();
                            return;
                        }
                        mView.setHomework(hwBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // The base subscriber's error handling runs first, then the view switches
                        // to its error state.
                        super.onError(error);
                        mView.setHomeworkError();
                    }
                });
    }

    @Override
    public void getHomeworkResult(int courseId, int taskId) {
        mHomeworkService.getHomeworkInfoResult(courseId, taskId)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.dismissLoadingDialog();
                    }
                })
                .subscribe(new BaseSubscriber<HWBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWBean hwBean) {
                        if (hwBean == null) {
                            mView.setHomeworkError();
                            return;
                        }
                        mView.setHomework(hwBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.setHomeworkError();
                    }
                });
    }

    @Override
    public void postHomeworkResult(int courseId, int taskId, List<HWQuestionBean> data) {
        // LinkedTreeMap keeps insertion order, so the parameters are sent in question order and
        // then answer order.
        Map<String, String> paramsMap = new LinkedTreeMap<>();
        for (HWQuestionBean item : data) {
            List<String> answer = item.getAnswer();
            // A question whose answer list is null sends no key at all.
            if (answer == null) {
                continue;
            }
            // An empty answer still sends one key with an empty value, e.g. id 12 gives
            // data[12][0] = "".
            if (answer.size() == 0) {
                String key = String.format("data[%d][%d]", item.getId(), 0);
                paramsMap.put(key, "");
            } else {
                // One key per answer index, e.g. id 12 with answers A and C gives data[12][0] = A
                // and data[12][1] = C; a repeated id overwrites the same keys.
                for (int i = 0; i < answer.size(); i++) {
                    String key = String.format("data[%d][%d]", item.getId(), i);
                    paramsMap.put(key, answer.get(i));
                }
            }
        }
        // usedTime is added as "0" only when CompatibleUtils.isSupportVersion(6) is true.
        if (CompatibleUtils.isSupportVersion(6)) {
            paramsMap.put("usedTime", "0");
        }
        mHomeworkService.postHomeworkResult(courseId, taskId, paramsMap)
                .subscribe(new BaseSubscriber<HashMap<String, String>>(mSubscriptions) {
                    @Override
                    public void onNext(HashMap<String, String> map) {
                        // Success requires a non-empty "id" in the response; a null map, a missing
                        // id or an empty id all count as failure.
                        if (map == null || map.get("id") == null || "".equals(map.get("id"))) {
                            mView.postResultError();
                            return;
                        }
                        mView.postResultSuccess(map.get("id"));
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.postResultError();
                    }
                });
    }
}
