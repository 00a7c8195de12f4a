/*
 * Builds a TestpaperAPI straight from HttpUtils.getInstance() with only the token header added,
 * once per call, and passes each Observable through RxUtils.switch2Main().
 */
package com.weldemex.zhixiang.core.module.study.tasks.testpaper.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperFull;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.dao.api.TestpaperAPI;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.Map;

import rx.Observable;

public class TestpaperDaoImpl implements ITestpaperDao {

    private TestpaperAPI api(String token) {
        return HttpUtils.getInstance().addTokenHeader(token).createApi(TestpaperAPI.class);
    }

    @Override
    public Observable<TestpaperInfo> getTestpaperInfo(int testpaperId, String targetType, int targetId, String token) {
        return api(token).getTestpaperInfo(testpaperId, targetType, targetId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TestpaperResult> getTestpaperResult(int testpaperResultId, String token) {
        return api(token).getTestpaperResult(testpaperResultId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TestpaperFull> getTestpaper(int testpaperId, String action, String targetType, int targetId, String token) {
        return api(token).getTestpaper(testpaperId, action, targetType, targetId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TestpaperResult> postTestpaper(String usedTime, String resultId, Map<String, String> answers, String token) {
        // The DAO takes usedTime before resultId, but the API needs resultId first for its path,
        // so the two are swapped here. Undoing the swap would put the time into the URL as the
        // result id. For example, usedTime "120" and resultId "55" go out as PUT
        // testpaper_results/55 with usedTime=120.
        return api(token).postTestpaper(resultId, usedTime, answers).compose(RxUtils.switch2Main());
    }
}
