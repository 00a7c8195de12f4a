/*
 * Turns typed review arguments into Retrofit calls. On every call it obtains the ReviewAPI proxy
 * from the shared HttpUtils instance and applies the RxUtils switch2Main transformer before
 * returning the Observable.
 */
package com.weldemex.zhixiang.core.module.study.review.dao.api;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ReviewAPIImpl implements IReviewAPI {

    @Override
    public Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit) {
        return HttpUtils.getInstance()
                .createApi(ReviewAPI.class)
                .getReviews(targetType, targetId, needPosts, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Review> createReview(String targetType, int targetId, String content, int rating, String captchaToken) {
        // Form fields are all strings, so the numbers are concatenated with an empty string; for
        // example, targetId 42 and rating 5 are sent as "42" and "5".
        Map<String, String> option = new HashMap<>();
        option.put("targetType", targetType);
        option.put("targetId", targetId + "");
        option.put("content", content);
        option.put("rating", rating + "");

        // The captcha field is added only when the token is neither null nor empty, so a review
        // without a captcha sends just the four base fields.
        if (!StringUtils.isEmpty(captchaToken)) {
            option.put("_dragCaptchaToken", captchaToken);
        }

        return HttpUtils.getInstance()
                .createApi(ReviewAPI.class)
                .createReview(option)
                .compose(RxUtils.switch2Main());
    }
}
