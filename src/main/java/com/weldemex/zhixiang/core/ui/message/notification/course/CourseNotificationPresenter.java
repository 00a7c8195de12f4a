/*
 * Loads the current user's notifications from the local database in pages and hands each page to
 * the view. The constructor fixes whether course or thread notifications are read. It also
 * captures the current school, whose site domain picks the database on every query. subscribe
 * loads the first page of ten and shows errors as a toast, and showNotifications loads later pages
 * by offset and limit, registering each subscription in the base presenter's mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.message.notification.course;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.message.im.Notify;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.ESDbManager;
import com.weldemex.zhixiang.core.module.message.im.dao.helper.message.NotifyDbHelper;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

import rx.Observable;

public class CourseNotificationPresenter extends BaseRecyclePresenter implements CourseNotificationContract.Presenter {

    private CourseNotificationContract.View mView;
    private ISchoolService mSchoolService;
    private SchoolInfo mSchoolInfo;
    private String mType;

    public CourseNotificationPresenter(CourseNotificationContract.View view, String type) {
        this.mView = view;
        this.mSchoolService = new SchoolServiceImpl();
        this.mSchoolInfo = mSchoolService.getCurrentSchool();
        this.mType = type;
    }

    @Override
    public void subscribe() {
        // Any type other than "course" reads thread notifications.
        Observable<List<Notify>> observable = "course".equals(mType) ? getCourseNotifications(0, 10) : getThreadNotifications(0, 10);
        observable.subscribe(new BaseSubscriber<List<Notify>>(mSubscriptions) {
            @Override
            public void onNext(List<Notify> notifyList) {
                mView.addNotificationList(notifyList);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // On failure the view still gets a call, with null, after the error message is
                // shown.
                super.onError(error);
                mView.showToast(error.message);
                mView.addNotificationList(null);
            }
        });
    }

    @Override
    public void showNotifications(int offset, int limit) {
        Observable<List<Notify>> observable = "course".equals(mType) ? getCourseNotifications(offset, limit) : getThreadNotifications(offset, limit);

        // Later pages pass no onError override, so failures go only to the base subscriber's
        // handling.
        observable.subscribe(new BaseSubscriber<List<Notify>>(mSubscriptions) {
            @Override
            public void onNext(List<Notify> notifyList) {
                mView.addNotificationList(notifyList);
            }
        });
    }

    /**
     * A new helper is built for each query, opened on the database named for the school domain
     * captured in the constructor.
     */
    private NotifyDbHelper getDbHelper() {
        return new NotifyDbHelper(WeldemexApp.app, new ESDbManager(WeldemexApp.app, mSchoolInfo.getSite().getDomain()));
    }

    private Observable<List<Notify>> getCourseNotifications(int offset, int limit) {
        // Observable.just takes a value that is already computed, so the database query runs
        // synchronously when this method is called, before anyone subscribes.
        return Observable.just(getDbHelper().getCourseNotifyListByUserId(ApiTokenUtils.getUserInfo().id, offset, limit));
    }

    private Observable<List<Notify>> getThreadNotifications(int offset, int limit) {
        return Observable.just(getDbHelper().getThreadNotificationsByUserId(ApiTokenUtils.getUserInfo().id, offset, limit));
    }
}
