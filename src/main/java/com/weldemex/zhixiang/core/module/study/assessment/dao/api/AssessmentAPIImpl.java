/*
 * Implements IAssessmentAPI by forwarding each call to the Retrofit AssessmentAPI proxy obtained
 * from the HttpUtils singleton. Most methods first pass the caller's token to addTokenHeader, then
 * create the proxy and invoke the matching endpoint; the two AI methods skip the token step.
 * Object payloads are serialized to JSON by getRequestBody, while the file upload builds a
 * multipart body instead. Each returned Observable is composed with a scheduler transformer so the
 * request runs on the IO pool and results arrive on the Android main thread. Nothing is sent until
 * a subscriber subscribes.
 */
package com.weldemex.zhixiang.core.module.study.assessment.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssessmentAPIImpl implements IAssessmentAPI {

    <T> Observable.Transformer<T, T> switch2Main() {
        // subscribeOn moves the subscription, and so the blocking network call, onto the IO
        // scheduler. observeOn then hands emissions and errors to the main thread so subscribers
        // can update views. Dropping either would run the request on the subscribing thread or
        // deliver results off the UI thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int taskId, int courseId, String token) {
        // addTokenHeader is called before createApi in every token-taking method, so the proxy is
        // built only after HttpUtils has been given the token; keep that order when adding
        // endpoints.
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .startAnswer(taskId, courseId)
                .compose(switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int taskId, int exerciseMode, int assessmentId, int courseId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .startAnswer(taskId, exerciseMode, assessmentId, courseId)
                .compose(switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> continueAnswerByCourseId(int answerRecordId, int courseId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .continueAnswerByCourseId(answerRecordId, courseId)
                .compose(switch2Main());

    }

    @Override
    public Observable<AssessmentDataBean> continueAnswerByExerciseId(int answerRecordId, int exerciseId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .continueAnswerByExerciseId(answerRecordId, exerciseId)
                .compose(switch2Main());

    }

    @Override
    public Observable<AnswerRecordBean> finishAnswer(int id, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .finishAnswer(id)
                .compose(switch2Main());
    }

    @Override
    public Observable<AssessmentSingleResponse> submitSingle(AssessmentSingleAnswer answer, String token) {
        // The whole answer becomes the JSON body, while its answer record id also fills the path.
        // A null answer is serialized first and then throws a NullPointerException on
        // getAnswerRecordId.
        RequestBody requestBody = getRequestBody(answer);
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .submitSingle(answer.getAnswerRecordId(), requestBody)
                .compose(switch2Main());
    }

    @Override
    public Observable<AssessmentSingleResponse> reviewSingle(AssessmentSingleAnswer answer, String token) {
        // Same body and path handling as submitSingle, sent to the review endpoint.
        RequestBody requestBody = getRequestBody(answer);
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .reviewSingle(answer.getAnswerRecordId(), requestBody)
                .compose(switch2Main());
    }

    /**
     * Serializes any object with Gson and wraps it as an application/json body. For example, a Map
     * holding key "a" with value "b" becomes {"a":"b"}, and a null argument becomes the text null.
     */
    private RequestBody getRequestBody(Object object) {
        String body = new Gson().toJson(object);
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean bean, String token) {
        // The serialized bean is the only payload, because this endpoint takes no path or form
        // parameters.
        RequestBody requestBody = getRequestBody(bean);
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .submitAnswer(requestBody)
                .compose(switch2Main());
    }

    @Override
    public Observable<Void> saveAnswer(AssessmentResponseBean bean, String token) {
        RequestBody requestBody = getRequestBody(bean);
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .saveAnswer(requestBody)
                .compose(switch2Main());
    }

    @Override
    public Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean bean, String token) {
        RequestBody requestBody = getRequestBody(bean);
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .pauseAnswer(requestBody)
                .compose(switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> getAnswerReport(int answerRecordId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .getAnswerReport(answerRecordId)
                .compose(switch2Main());
    }

    @Override
    public Observable<Map<String, String>> uploadFiles(File file, String token) {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("group", "default")
                .build();
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .uploadFiles(body)
                .compose(switch2Main());
    }

    @Override
    public Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int limit, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .findMyQuestionFavorites(offset, limit)
                .compose(switch2Main());
    }

    /**
     * Unlike its neighbours, this method composes RxUtils.switch2Main rather than the local
     * transformer, so its threading is whatever that shared helper defines.
     */
    @Override
    public Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .saveQuestionFavorite(targetType,targetId,questionId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> cancelQuestionFavorite(String questionFavoriteId, Map<String, String> params, String token) {
        // The params map is sent as a JSON body on the delete request, and the favorite id goes in
        // the path.
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .cancelQuestionFavorite(questionFavoriteId, getRequestBody(params))
                .compose(switch2Main());
    }

    @Override
    public Observable<Item> getItemsByItemId(String itemId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .getItemsByItemId(itemId)
                .compose(switch2Main());
    }

    @Override
    public Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .getAssessmentQuestionFavoritesByAssessmentId(assessmentId)
                .compose(switch2Main());
    }

    @Override
    public Observable<ItemDetail> getItemDetail(String globalId, String token) {
        return HttpUtils
                .getInstance()
                .addTokenHeader(token)
                .createApi(AssessmentAPI.class)
                .getItemDetail(globalId)
                .compose(switch2Main());
    }

    /**
     * No token is attached here or in getAIAnalysis; instead, the interface marks both requests
     * with the isLogin header.
     */
    @Override
    public Observable<Map<String, String>> createAIAnswer(Map<String, String> params) {
        return HttpUtils
                .getInstance()
                .createApi(AssessmentAPI.class)
                .createAIAnswer(params)
                .compose(switch2Main());
    }

    @Override
    public Observable<Map<String, String>> getAIAnalysis(int recordId, int questionId) {
        return HttpUtils
                .getInstance()
                .createApi(AssessmentAPI.class)
                .getAIAnalysis(recordId, questionId)
                .compose(switch2Main());
    }
}
