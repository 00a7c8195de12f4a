/*
 * Requests for a testpaper's info, for starting an attempt, for a handed-in result, and for
 * handing in answers.
 */
package com.weldemex.zhixiang.core.module.study.tasks.testpaper.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperFull;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;

import java.util.Map;

import rx.Observable;

/**
 * Testpaper data; every call takes the user's token last.
 */
public interface ITestpaperDao {

    Observable<TestpaperInfo> getTestpaperInfo(int testpaperId, String targetType, int targetId, String token);

    Observable<TestpaperResult> getTestpaperResult(int testpaperResultId, String token);

    /**
     * @param action "do" or "redo"
     */
    Observable<TestpaperFull> getTestpaper(int testpaperId, String action, String targetType, int targetId, String token);

    /**
     * Both usedTime and resultId are strings here; answers map each form key to one answer, and
     * the reply arrives as a TestpaperResult.
     */
    Observable<TestpaperResult> postTestpaper(String usedTime, String resultId, Map<String, String> answers, String token);
}
