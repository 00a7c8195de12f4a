/*
 * subscribe loads the user's membership and the level list together, picks the level to show, then
 * loads that level's courses and classrooms through getCoursesAndClassroomsByVIPId. That method is
 * public, so the view can call it for another level. mShownLevelId is shared by both paths: once
 * it is set, a later subscribe reloads that level's content rather than the freshly selected
 * level's. Every request is tied to mSubscriptions through BaseSubscriber.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The VIP card screen: the user's membership, the school's levels (the card shown first is the
 * level asked for, else the user's, else the first), and the first courses and classrooms each
 * level gives.
 */
public class VIPMainPresenter extends BaseRecyclePresenter<VIPCardContract.View> implements VIPCardContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private final IPluginService mPluginService = new PluginServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    /**
     * Level requested by the caller. 0 means none, and the two-argument constructor passes 0.
     */
    private final int mVipLevelId;
    /**
     * 0 skips the membership request and treats the user as having no membership.
     */
    private final int mUserId;
    /** The level whose rights the activity last asked for: the card it keeps. */
    private int mShownLevelId;

    public VIPMainPresenter(VIPCardContract.View view, int vipLevelId, int userId) {
        super(view);
        mVipLevelId = vipLevelId;
        mUserId = userId;
    }

    public VIPMainPresenter(VIPCardContract.View view, int userId) {
        this(view, 0, userId);
    }

    @Override
    public void subscribe() {
        getView().showLoading();
        // A failed membership request becomes null, so zip still fires and the levels still show.
        // A failed levels request reaches onError instead.
        Observable<SimpleVip> userVip = mUserId == 0 ? Observable.just(null)
                : mPluginService.getSimpleVipByUserId(mUserId, WeldemexApp.app.token)
                .onErrorReturn(throwable -> null);
        Observable.zip(userVip, mPluginService.getVIPLevels(WeldemexApp.app.token), (vip, levels) -> {
            getView().setUserVip(vip);
            // Priority is the requested level, then the user's level, then 0. The value 0 matches
            // a level only if one has id 0.
            int wanted = mVipLevelId != 0 ? mVipLevelId : (vip == null ? 0 : vip.getLevelId());
            VipLevel selected = null;
            if (levels != null) {
                // The loop does not stop at a match, so with duplicate ids the last one wins.
                for (VipLevel level : levels) {
                    if (level.getId() == wanted) {
                        selected = level;
                    }
                }
                // With no match, a non-empty list falls back to its first level. A null or empty
                // list leaves selected null, and no content is loaded.
                if (selected == null && !levels.isEmpty()) {
                    selected = levels.get(0);
                }
            }
            getView().showVipInfo(levels, selected);
            return selected;
        }).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
            @Override
            public void onNext(VipLevel level) {
                getView().showComplete();
                // A level recorded by an earlier call wins over the one chosen here, so a second
                // subscribe keeps the card the user was on.
                if (mShownLevelId != 0) {
                    getCoursesAndClassroomsByVIPId(mShownLevelId);
                } else if (level != null) {
                    getCoursesAndClassroomsByVIPId(level.getId());
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                getView().showError();
            }
        });
    }

    @Override
    public void getCoursesAndClassroomsByVIPId(int vipId) {
        // Recorded before the requests go out, so it holds even if they fail.
        mShownLevelId = vipId;
        // zip emits only once both the course and the classroom requests have answered.
        Observable.zip(
                mCourseService.getCourseByLevelId(vipId, 0, PAGE_SIZE, 0, "-price", ApiTokenUtils.getToken()),
                mClassroomService.getClassroomByLevelId(vipId, 0, PAGE_SIZE, "-price"),
                (courses, classrooms) -> {
                    // A null page or null data becomes an empty list, so the view never receives
                    // null.
                    List<CourseProject> courseList = courses == null || courses.data == null ? new ArrayList<>() : courses.data;
                    List<ClassroomBean> classroomList = classrooms == null || classrooms.data == null ? new ArrayList<>() : classrooms.data;
                    getView().showCoursesAndClassrooms(courseList, classroomList);
                    getView().updateCourseAndClassroomNums(total(courses, courseList.size()), total(classrooms, classroomList.size()));
                    return true;
                }).subscribe(new BaseSubscriber<Boolean>(mSubscriptions));
    }

    /**
     * The server's paging total is preferred over the count in hand. A page of 10 with a total of
     * 37 reports 37; a page of 10 without paging reports 10.
     */
    private static int total(DataPageResult<?> result, int fallback) {
        return result == null || result.paging == null ? fallback : result.paging.getTotal();
    }

    /**
     * A course opens through its course set.
     */
    @Override
    public void onRedirectCourseSetActivityByCourseId(int courseId) {
        mCourseService.getCourse(courseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        // Without the course or its courseSet, nothing opens.
                        if (courseProject != null && courseProject.courseSet != null) {
                            getView().launchCourseSetActivity(courseProject.courseSet.id, courseId);
                        }
                    }
                });
    }
}
