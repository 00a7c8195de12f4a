/*
 * Implements the study API by building each request through HttpUtils. Most methods pass the token
 * to addTokenHeader, get an ItemBankExerciseStudyAPI from createApi, call the matching endpoint,
 * and compose the result with RxUtils.switch2Main(). getItemBanks and getItemBankCategory skip
 * addTokenHeader because they have no token. The token is the only argument the endpoint interface
 * never receives; all other arguments are forwarded in order. Review reports are the only calls
 * whose body is built here: getRequestBody turns them into JSON before the request chain is
 * assembled.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao.api;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.ReviewReport;
import com.weldemex.itemcard.bean.SubmitReviewReport;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseIntro;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class ItemBankExerciseStudyAPIImpl implements IItemBankExerciseStudyAPI {

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int offset, int limit, String token) {
        // offset and limit become the offset and limit query parameters of me/item_bank_exercises,
        // the one endpoint that also carries the fixed Cache-Control header.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .findMyItemBankExercises(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int itemBankExerciseId, int moduleId, String token) {
        // Both ids fill path segments; this endpoint takes no offset or limit.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .getMyItemBankChapterExercisesByModuleId(itemBankExerciseId, moduleId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int itemBankExerciseId, int moduleId, int offset, int limit, String token) {
        // For example, ids 5 and 2 with offset 20 and limit 10 produce
        // me/item_bank_exercises/5/modules/2/assessments?offset=20&limit=10.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .findMyItemBankAssessmentExercisesByModuleId(itemBankExerciseId, moduleId, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> startChapterExercises(int exercisesId, int moduleId, int categoryId, int mode, String token) {
        // Only exercisesId goes into the path; moduleId, categoryId and mode are sent as form
        // fields, with mode under the name exerciseMode.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .startChapterExercises(exercisesId, moduleId, categoryId, mode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> startAssessmentsExercises(int exercisesId, int moduleId, int assessmentId, String token) {
        // Same form POST shape as the chapter start, with assessmentId in place of categoryId and
        // no mode field.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .startAssessmentsExercises(exercisesId, moduleId, assessmentId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ReviewReport> submitExercisesReviewReport(int exercisesId, SubmitReviewReport param, String token) {
        // The body is built as soon as this method is called, not on subscription. A Gson
        // serialization failure is therefore thrown from here and never reaches the Observable's
        // error path.
        RequestBody body = getRequestBody(param);
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .submitExercisesReviewReport(exercisesId, body)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<ItemBankExercisesProject>> getItemBanks(Map<String, String> bodyMap) {
        // No token header is added, and the entries of bodyMap become query parameters of a GET
        // rather than a request body.
        return HttpUtils.getInstance()
                .createApi(ItemBankExerciseStudyAPI.class)
                .getItemBanks(bodyMap)
                .compose(RxUtils.switch2Main());
    }

    /**
     * 获取可购买题库类型列表
     *
     * @return
     */
    @Override
    public Observable<List<GoodsCategory>> getItemBankCategory() {
        // Takes no arguments and no token. The explicit type argument on switch2Main ties the
        // transformer to the list type, as the two methods below do for their own types.
        return HttpUtils.getInstance()
                .createApi(ItemBankExerciseStudyAPI.class)
                .getItemBankCategory()
                .compose(RxUtils.<List<GoodsCategory>>switch2Main());
    }

    @Override
    public Observable<JsonObject> exitItemBank(int id, String note, String token) {
        // id fills the member path segment of the DELETE request, and note becomes a query
        // parameter.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .exitItemBank(id, note)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    @Override
    public Observable<ExerciseIntro> getItemBankIntro(int exerciseId, int moduleId, int categoryId, String token) {
        // For example, exerciseId 5, moduleId 2 and categoryId 9 produce
        // item_bank_exercises/5/chapter_exercise_info?moduleId=2&categoryId=9.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ItemBankExerciseStudyAPI.class)
                .getItemBankIntro(exerciseId, moduleId, categoryId)
                .compose(RxUtils.<ExerciseIntro>switch2Main());
    }

    /**
     * Serializes any object into a JSON request body using a new Gson on each call; a null param
     * becomes the JSON text null.
     */
    private RequestBody getRequestBody(Object param) {
        Gson gson = new Gson();
        String json = gson.toJson(param);
        // The media type carries no charset, so OkHttp encodes the string as UTF-8 and appends
        // charset=utf-8 to the content type.
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
