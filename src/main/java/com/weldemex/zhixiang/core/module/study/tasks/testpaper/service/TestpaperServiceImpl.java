/*
 * Exposes the test-paper operations as rx Observables by handing every call, with its arguments
 * unchanged and in the same order, to a data-access object built in the constructor. No method
 * adds logic, caching or threading of its own, so what each returned stream emits comes from the
 * DAO layer.
 */
package com.weldemex.zhixiang.core.module.study.tasks.testpaper.service;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperFull;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.dao.ITestpaperDao;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.dao.TestpaperDaoImpl;

import java.util.Map;

import rx.Observable;

public class TestpaperServiceImpl implements ITestpaperService {
  /**
   * Set once in the constructor; each service instance creates its own TestpaperDaoImpl.
   */
  private ITestpaperDao testpaperDao;

  public TestpaperServiceImpl(){
    this.testpaperDao = new TestpaperDaoImpl();
  }

  @Override
  public Observable<TestpaperInfo> getTestpaperInfo(int testpaperId, String token, int courseId, String responseType) {
    return testpaperDao.getTestpaperInfo(testpaperId, token, courseId, responseType);
  }

  @Override
  public Observable<TestpaperResult> getTestpaperResult(int testpaperResultId, String token) {
    return testpaperDao.getTestpaperResult(testpaperResultId, token);
  }

  @Override
  public Observable<TestpaperFull> getTestpaper(int testpaperId, String token, String responseType, int courseId, String action) {
    return testpaperDao.getTestpaper(testpaperId, token, responseType, courseId, action);
  }

  /**
   * resultId is a String here while getTestpaperResult takes an int id, so a caller holding the
   * numeric id converts it before calling.
   */
  @Override
  public Observable<TestpaperResult> postTestpaper(String token, String resultId, Map<String, String> options, String responseType) {
    return testpaperDao.postTestpaper(token, resultId, options, responseType);
  }
}
