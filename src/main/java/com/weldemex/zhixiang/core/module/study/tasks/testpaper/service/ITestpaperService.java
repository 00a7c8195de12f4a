package com.weldemex.zhixiang.core.module.study.tasks.testpaper.service;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperFull;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;

import java.util.Map;

import rx.Observable;

/**
 * Every call returns an Observable of the server's answer. courseId is in a different position in
 * getTestpaperInfo and getTestpaper, so check the argument order when moving from one call to the
 * other.
 */
public interface ITestpaperService {
  /**
   * 获取试卷指南
   *
   * @param testpaperId  试卷ID
   * @param token        user token
   * @param responseType json/html
   */
  Observable<TestpaperInfo> getTestpaperInfo(int testpaperId, String token, int courseId, String responseType);

  /**
   * 获取试卷结果
   *
   * @param testpaperResultId 试卷结果ID
   * @param token             user token
   */
  Observable<TestpaperResult> getTestpaperResult(int testpaperResultId, String token);

  /**
   * 获取试卷
   *
   * @param testpaperId  试卷ID
   * @param token        user token
   * @param responseType json/html
   * @param courseId     课程ID
   * @param action       开始答题
   */
  Observable<TestpaperFull> getTestpaper(int testpaperId, String token, String responseType, int courseId, String action);

  /**
   * @param token        user token
   * @param resultId     试卷结果ID
   * @param options      选项
   * @param responseType json/html
   */
  Observable<TestpaperResult> postTestpaper(String token, String resultId, Map<String, String> options, String responseType);
}
