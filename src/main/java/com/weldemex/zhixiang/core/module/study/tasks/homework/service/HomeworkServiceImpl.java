/*
 * Serves homework content, result reports and answer submission, choosing the backend per call
 * with CompatibleUtils.isSupportVersion(6). When that returns true, the _v3 DAO methods are used
 * and each HWBean_v3 is reshaped inside a flatMap into the older HWBean or HWReportBean, so
 * callers see one shape on either path. Otherwise the request goes straight to the older DAO
 * method, which already returns the target type. Every call reads the token from
 * WeldemexApp.app.token at that moment. Only top-level questions and their direct sub-questions
 * are copied; items nested below that are not carried over.
 */
package com.weldemex.zhixiang.core.module.study.tasks.homework.service;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionItemResultBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;
import com.weldemex.zhixiang.core.module.study.tasks.homework.dao.HomeworkDaoImpl;
import com.weldemex.zhixiang.core.module.study.tasks.homework.dao.IHomeworkDao;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class HomeworkServiceImpl implements IHomeworkService {
    /**
     * One DAO built with the service and shared by all four methods; both the _v3 and older calls
     * go through it.
     */
    private IHomeworkDao mHomeworkDao = new HomeworkDaoImpl();

    @Override
    public Observable<HWReportBean> getHomeworkReport(int courseId, int homeworkId, int resultId) {
        // Decides the whole request path; the arguments each path uses differ, so some parameters
        // are ignored depending on this result.
        if(CompatibleUtils.isSupportVersion(6)){
            // The report reuses the same info-result request as getHomeworkInfoResult and keeps
            // only the question type and result status of each question.
            return mHomeworkDao.getHomeworkInfoResult_v3
                    (WeldemexApp.app.token, courseId, homeworkId).flatMap(
                    new Func1<HWBean_v3, Observable<HWReportBean>>() {
                        @Override
                        public Observable<HWReportBean> call(HWBean_v3 sourceBean) {
                            HWReportBean reportBean = new HWReportBean();
                            List<HWQuestionItemResultBean> questionItemResultBeans =
                                    new ArrayList<>();
                            // getItems() is iterated without a null check, so a bean with no item
                            // list throws inside the function and the Observable ends with onError
                            // instead of emitting a report.
                            for (HWQuestionBean_v3 questionV3 : sourceBean.getItems()) {
                                HWQuestionItemResultBean questionItemResultBean = new HWQuestionItemResultBean();
                                questionItemResultBean.setQuestionType(questionV3.getType());
                                // getResult() is dereferenced directly, so every top-level
                                // question must carry a result object.
                                questionItemResultBean.setStatus(questionV3.getResult().getStatus());
                                // A null sub-item list leaves items unset on the result bean,
                                // while an empty list yields an empty list, so consumers may see
                                // either.
                                if (questionV3.getItems() != null) {
                                    List<HWQuestionItemResultBean> subQuestionResultBeans =
                                            new ArrayList<>();
                                    for (HWQuestionBean_v3 subQuestionV3 : questionV3.getItems()) {
                                        HWQuestionItemResultBean subQuestionResultBean = new HWQuestionItemResultBean();
                                        subQuestionResultBean.setQuestionType(subQuestionV3.getType());
                                        subQuestionResultBean.setStatus(subQuestionV3.getResult().getStatus());
                                        subQuestionResultBeans.add(subQuestionResultBean);
                                    }
                                    questionItemResultBean.setItems(subQuestionResultBeans);
                                }
                                questionItemResultBeans.add(questionItemResultBean);
                            }
                            reportBean.setId(sourceBean.getId());
                            // The report's homework id comes from the v3 testId, not from the
                            // homeworkId argument.
                            reportBean.setHomeworkId(sourceBean.getTestId());
                            reportBean.setUserId(sourceBean.getUserId());
                            reportBean.setPassedStatus(sourceBean.getPassedStatus());
                            reportBean.setStatus(sourceBean.getStatus());
                            reportBean.setItems(questionItemResultBeans);
                            // Emits exactly one report and then completes.
                            return Observable.just(reportBean);
                        }
                    });
        }else{
            // The older request is keyed by resultId alone; courseId and homeworkId are not sent.
            return mHomeworkDao.getHomeworkResultReport(resultId, WeldemexApp.app.token);
        }
    }

    @Override
    public Observable<HWBean> getHomework(int courseId, int taskId) {
        if(CompatibleUtils.isSupportVersion(6)){
            // The target kind is the fixed string "task", paired with taskId.
            return mHomeworkDao.getHomework_v3
                    (WeldemexApp.app.token, courseId, "task", taskId).flatMap(
                    new Func1<HWBean_v3, Observable<HWBean>>() {
                        @Override
                        public Observable<HWBean> call(HWBean_v3 sourceBean) {
                            HWBean homeworkBean = new HWBean();
                            List<HWQuestionBean> questionBeans = new ArrayList<>();
                            for (HWQuestionBean_v3 questionV3 : sourceBean.getItems()) {
                                // Only id, type, stem, analysis and metas are copied here; answer
                                // and result are left unset, unlike in getHomeworkInfoResult.
                                HWQuestionBean questionBean = new HWQuestionBean();
                                questionBean.setId(questionV3.getId());
                                questionBean.setType(questionV3.getType());
                                questionBean.setStem(questionV3.getStem());
                                questionBean.setAnalysis(questionV3.getAnalysis());
                                questionBean.setMetas(questionV3.getMetas());
                                if (questionV3.getItems() != null) {
                                    List<HWQuestionBean> subQuestionBeans = new ArrayList<>();
                                    for (HWQuestionBean_v3 subQuestionV3 : questionV3.getItems()) {
                                        HWQuestionBean subQuestionBean = new HWQuestionBean();
                                        subQuestionBean.setId(subQuestionV3.getId());
                                        subQuestionBean.setType(subQuestionV3.getType());
                                        subQuestionBean.setStem(subQuestionV3.getStem());
                                        subQuestionBean.setAnalysis(subQuestionV3.getAnalysis());
                                        subQuestionBean.setMetas(subQuestionV3.getMetas());
                                        subQuestionBeans.add(subQuestionBean);
                                    }
                                    questionBean.setItems(subQuestionBeans);
                                }
                                questionBeans.add(questionBean);
                            }
                            // The v3 bean's own id becomes the HWBean's resultId; nothing else in
                            // this method sets it.
                            homeworkBean.setResultId(sourceBean.getId());
                            homeworkBean.setItems(questionBeans);
                            return Observable.just(homeworkBean);
                        }
                    });
        }else{
            // Only courseId and the token are sent, so taskId has no effect on this path.
            return mHomeworkDao.getHomework(courseId, WeldemexApp.app.token);
        }
    }

    @Override
    public Observable<HWBean> getHomeworkInfoResult(int courseId, int homeworkId) {
        if(CompatibleUtils.isSupportVersion(6)){
            return mHomeworkDao.getHomeworkInfoResult_v3
                    (WeldemexApp.app.token, courseId, homeworkId).flatMap(
                    new Func1<HWBean_v3, Observable<HWBean>>() {
                        @Override
                        public Observable<HWBean> call(HWBean_v3 sourceBean) {
                            HWBean homeworkBean = new HWBean();
                            List<HWQuestionBean> questionBeans = new ArrayList<>();
                            for (HWQuestionBean_v3 questionV3 : sourceBean.getItems()) {
                                // Same mapping as getHomework plus answer and result, for both
                                // questions and sub-questions.
                                HWQuestionBean questionBean = new HWQuestionBean();
                                questionBean.setId(questionV3.getId());
                                questionBean.setType(questionV3.getType());
                                questionBean.setStem(questionV3.getStem());
                                questionBean.setAnswer(questionV3.getAnswer());
                                questionBean.setAnalysis(questionV3.getAnalysis());
                                questionBean.setMetas(questionV3.getMetas());
                                questionBean.setResult(questionV3.getResult());
                                if (questionV3.getItems() != null) {
                                    List<HWQuestionBean> subQuestionBeans = new ArrayList<>();
                                    for (HWQuestionBean_v3 subQuestionV3 : questionV3.getItems()) {
                                        HWQuestionBean subQuestionBean = new HWQuestionBean();
                                        subQuestionBean.setId(subQuestionV3.getId());
                                        subQuestionBean.setType(subQuestionV3.getType());
                                        subQuestionBean.setStem(subQuestionV3.getStem());
                                        subQuestionBean.setAnswer(subQuestionV3.getAnswer());
                                        subQuestionBean.setAnalysis(subQuestionV3.getAnalysis());
                                        subQuestionBean.setMetas(subQuestionV3.getMetas());
                                        subQuestionBean.setResult(subQuestionV3.getResult());
                                        subQuestionBeans.add(subQuestionBean);
                                    }
                                    questionBean.setItems(subQuestionBeans);
                                }
                                questionBeans.add(questionBean);
                            }
                            // No resultId is set on this path, so it keeps whatever HWBean starts
                            // with.
                            homeworkBean.setItems(questionBeans);
                            return Observable.just(homeworkBean);
                        }
                    });
        }else{
            // The older request uses homeworkId; courseId is not sent.
            return mHomeworkDao.getHomeworkInfoResult(homeworkId, WeldemexApp.app.token);
        }
    }

    @Override
    public Observable<LinkedHashMap<String, String>> postHomeworkResult(int courseId, int homeworkId, Map<String, String> param) {
        // param is forwarded unchanged on both paths; the v3 call sends homeworkId, while the
        // older call sends courseId and drops homeworkId.
        if(CompatibleUtils.isSupportVersion(6)){
            return mHomeworkDao.postHomeworkResult_v3
                    (WeldemexApp.app.token, courseId, homeworkId, param);
        }else{
            return mHomeworkDao.postHomeworkResult(courseId, param, WeldemexApp.app.token);
        }
    }
}
