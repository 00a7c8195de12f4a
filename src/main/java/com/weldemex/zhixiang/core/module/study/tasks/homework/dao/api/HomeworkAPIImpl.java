/*
 * Implements each homework call by building a Retrofit proxy of HomeworkAPI through the HttpUtils
 * singleton on every invocation. The proxy is given the caller's token as a header, and
 * RxUtils.switch2Main is composed onto the result. Legacy methods call baseOnApi() before adding
 * the header, but the _v3 methods skip it, so the two groups run on different HttpUtils builder
 * chains. No proxy or token is kept between calls.
 */
package com.weldemex.zhixiang.core.module.study.tasks.homework.dao.api;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.FieldMap;

import rx.Observable;

public class HomeworkAPIImpl implements IHomeworkAPI {

    @Override
    public Observable<HWBean> getHomework(int homeworkId, String token) {
        // Each call runs the chain from scratch: singleton, baseOnApi, token header, proxy
        // creation, the request and switch2Main. Changing the token between calls therefore needs
        // no reset.
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(HomeworkAPI.class)
                .getHomework(homeworkId)
                .compose(RxUtils.<HWBean>switch2Main());
    }

    @Override
    public Observable<HWBean> getHomeworkInfoResult(int homeworkResultId, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(HomeworkAPI.class)
                .getHomeworkInfoResult(homeworkResultId)
                .compose(RxUtils.<HWBean>switch2Main());
    }

    @Override
    public Observable<HWReportBean> getHomeworkResultReport(int homeworkResultId, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(HomeworkAPI.class)
                .getHomeworkResultReport(homeworkResultId)
                .compose(RxUtils.<HWReportBean>switch2Main());
    }

    /**
     * The answers map is handed straight to Retrofit, which form-encodes each entry and fails the
     * call if the map is null.
     */
    @Override
    public Observable<LinkedHashMap<String, String>> postHomeworkResult(int homeworkResultId,
            @FieldMap Map<String, String> answers, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(HomeworkAPI.class)
                .postHomeworkResult(homeworkResultId, answers)
                .compose(RxUtils.<LinkedHashMap<String, String>>switch2Main());
    }

    /**
     * The _v3 chain omits baseOnApi(), unlike the four legacy methods above.
     */
    @Override
    public Observable<HWBean_v3> getHomework_v3(String token,
            int homeworkId, String targetType, int targetId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(HomeworkAPI.class)
                .getHomework_v3(homeworkId, targetType, targetId)
                .compose(RxUtils.<HWBean_v3>switch2Main());
    }

    /**
     * The chain is the same as getHomework_v3, with both ids placed into path segments.
     */
    @Override
    public Observable<HWBean_v3> getHomeworkInfoResult_v3(String token, int homeworkId,
            int resultId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(HomeworkAPI.class)
                .getHomeworkInfoResult_v3(homeworkId, resultId)
                .compose(RxUtils.<HWBean_v3>switch2Main());
    }

    /**
     * The answers are sent as form fields of a PUT, using the same _v3 builder chain without
     * baseOnApi().
     */
    @Override
    public Observable<LinkedHashMap<String, String>> postHomeworkResult_v3(String token,
            int homeworkId, int resultId, Map<String, String> answers) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(HomeworkAPI.class)
                .postHomeworkResult_v3(homeworkId, resultId, answers)
                .compose(RxUtils.<LinkedHashMap<String, String>>switch2Main());
    }
}
