/*
 * Loads the data for the VIP market screen through the plugin, course, classroom and user services
 * and pushes the results to the view. getVIPByUserId chains the user's VIP to its level and to the
 * full level list. getCoursesAndClassroomsByVIPId fetches the first page of courses and of
 * classrooms for a level in parallel, and initLoginUser refreshes the logged-in user. Each
 * subscription uses a BaseSubscriber tied to the shared mSubscriptions from the base presenter.
 */
package com.weldemex.kuozhi.core.ui.vip.main;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.plugin.service.IPluginService;
import com.weldemex.kuozhi.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.IClassroomService;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VIPMarketPresenter extends BaseRecyclePresenter<VIPMarketContract.View> implements VIPMarketContract.Presenter {
    VIPMarketContract.View mView;
    private final IClassroomService mClassroomService;
    private final ICourseService mCourseService;
    private final IPluginService mPluginService;
    private final IUserService mUserService;
    /**
     * Page size for the course and classroom previews: each request asks for at most 3 entries
     * starting at offset 0.
     */
    public static final int DEFAULT_NUM = 3;

    public VIPMarketPresenter(VIPMarketContract.View view) {
        super(view);
        mView = view;
        mCourseService = new CourseServiceImpl();
        mClassroomService = new ClassroomServiceImpl();
        mPluginService = new PluginServiceImpl();
        mUserService = new UserServiceImpl();
    }

    @Override
    public void getCoursesAndClassroomsByVIPId(int vipId) {
        // The view is updated inside the zip function, so this subscriber does no display work of
        // its own.
        getCoursesAndClassrooms(vipId).subscribe(new BaseSubscriber<>(mSubscriptions));
    }

    @Override
    public void initLoginUser() {
        mUserService.getLoginUser(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<User>(mSubscriptions) {
                    @Override
                    public void onNext(User user) {
                        // The fetched user is passed to saveUserInfo before the view is told, so
                        // anything reading saved user info afterwards sees the same data.
                        mUserService.saveUserInfo(user);
                        mView.updateUserInfo(user);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                    }
                });
    }

    private Observable<Object> getCoursesAndClassrooms(int vipId) {
        // zip waits until both requests emit, then calls the view once with both lists and their
        // paging totals. If either request fails, the combined stream fails, and onErrorReturn
        // turns the error into its message as the single item.
        return Observable.zip(
                getCourseProjectsByVIPLevelId(vipId),
                getClassroomsByVIPLevelId(vipId),
                (dataPageResult, dataPageResult1) -> {
                    mView.showCoursesAndClassrooms(dataPageResult.data, dataPageResult.paging.getTotal(), dataPageResult1.data, dataPageResult1.paging.getTotal());
                    return null;
                })
                .onErrorReturn(e -> e.getMessage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getVIPByUserId(int userId) {
        mPluginService
                .getSimpleVipByUserId(userId, WeldemexApp.app.token)
                .flatMap(simpleVip -> {
                    mView.setUserVip(simpleVip);
                    return Observable.just(simpleVip.getLevelId());
                }) //flat map based on vip Level id
                .observeOn(Schedulers.io())
                .flatMap(integer -> Observable.zip(
                        getVIPLevels(),
                        getVipLevel(integer),
                        (vipLevels, vipLevel) -> {
                    mView.showVipInfo(vipLevels, vipLevel);
                    return null;
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(mSubscriptions) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        mView.showError();
                    }

                    @Override
                    public void onCompleted() {
                        mView.showComplete();
                    }
                });
    }

    private Observable<List<VipLevel>> getVIPLevels() {
        return mPluginService.getVIPLevels(WeldemexApp.app.token);
    }

    private Observable<VipLevel> getVipLevel(int vipLevelId) {
        return mPluginService.getVipLevel(vipLevelId, WeldemexApp.app.token);
    }

    private Observable<DataPageResult<CourseProject>> getCourseProjectsByVIPLevelId(int vipLevelId) {
        // Requests the first DEFAULT_NUM courses for the level, sorted with the key -price.
        return mCourseService.getCourseByLevelId(vipLevelId, 0, DEFAULT_NUM, 0, "-price", ApiTokenUtils.getToken());
    }

    private Observable<DataPageResult<ClassroomBean>> getClassroomsByVIPLevelId(int vipLevelId) {
        // Same window and sort key as the course request, applied to classrooms of the level.
        return mClassroomService.getClassroomByLevelId(vipLevelId, 0, DEFAULT_NUM, "-price");
    }
}
