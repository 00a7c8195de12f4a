/*
 * Drives the course-set detail screen: it works out which course set to show, checks the logged-in
 * user's memberships in it, and then either jumps straight into one course project or loads the
 * set, its projects and the tab fragments for the view. subscribe() is the entry point; when only
 * a course id is known it first looks up that course's set id, then calls displayCourseSet().
 * Results are cached in fields (the set, its projects, the sorted memberships, the chosen member
 * and the VIP levels), and later user actions such as buy(), consult() and switchCourseById() read
 * those fields. Each request passes the shared mSubscriptions holder to its BaseSubscriber.
 */
package com.weldemex.zhixiang.core.ui.study.courseset;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.Discount;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.plugin.dao.api.PluginsAPI;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.courseSet.service.CourseSetServiceImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.service.ICourseSetService;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessCodeHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the course-set screen; every UI effect goes through mView, and network results
 * arrive through BaseSubscriber callbacks.
 */
class CourseSetPresenter extends BaseRecyclePresenter implements CourseSetContract.Presenter {

    private final ICourseService courseService = new CourseServiceImpl();

    private final ICourseSetService courseSetService = new CourseSetServiceImpl();

    private final ITaskService taskService = new TaskServiceImpl();

    private final IPluginService mPluginService = new PluginServiceImpl();

    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    private CourseSetContract.View mView;

    /**
     * Zero means no set id is known yet; subscribe() may fill it in from the course's own set, and
     * every course-set request uses it.
     */
    private int mCourseSetId;

    /**
     * Course the screen was opened for; zero means none was given, in which case displayCourseSet
     * picks the most recently viewed membership.
     */
    private int mCourseId;

    /**
     * Compared with "learn", "show" and "marketing" in displayCourseSet; any other value makes the
     * membership result produce no UI change. setCourseSetState can replace it.
     */
    private String mCourseSetState;

    private CourseSet mCourseSet;

    /**
     * Null until the VIP-level request succeeds, and stays null when VIP is disabled; buy() and
     * the plan dialog receive it as it is.
     */
    private List<VipLevel> mVipInfos;

    /**
     * Membership chosen in displayCourseSet: the one for mCourseId, or the newest one when
     * mCourseId is zero; null when nothing matches.
     */
    private Member mCourseMember;

    /**
     * All of the user's memberships in this set, newest first; switchCourseById searches it.
     */
    private List<Member> mCourseMembers;

    /**
     * Filled by showCourseSetFragments; while it is null, buy() does nothing.
     */
    private List<CourseProject> mCourseProjects;

    private static final String IS_FAVORITE = "isFavorite";

    private static final String SUCCESS = "success";

    CourseSetPresenter(int courseSetId, int courseId, String courseSetState, CourseSetContract.View view) {
        mCourseSetId = courseSetId;
        mCourseId = courseId;
        mCourseSetState = courseSetState;
        mView = view;
    }

    @Override
    public void subscribe() {
        // Three cases: only a course id (resolve its set first), neither id (nothing to show), or
        // a set id (show it directly). For example, courseSetId 0 and courseId 12 fetch course 12
        // and continue with its courseSet.id.
        if (mCourseSetId == 0 && mCourseId > 0) {
            courseService
                    .getCourse(mCourseId, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                        @Override
                        public void onNext(CourseProject courseProject) {
                            // A course that belongs to no set cannot be shown, so the screen
                            // reports this and closes.
                            if (courseProject.courseSet == null) {
                                mView.showToast(R.string.lesson_unexit);
                                mView.close();
                                return;
                            }
                            mCourseSetId = courseProject.courseSet.id;
                            displayCourseSet();
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            super.onError(error);
                            // Closes after the base error handling so an empty screen is not left
                            // open.
                            mView.close();
                        }
                    });
        } else if (mCourseSetId == 0) {
            mView.showToast(R.string.lesson_unexit);
            mView.close();
        } else {
            displayCourseSet();
        }
    }

    @Override
    public void displayMemberState() {
        // Logged-out users get nothing. After a descending sort by lastViewTime, the first member
        // (the most recently viewed) is opened. With no memberships, the project list is loaded into
        // the dialog instead. onCompleted hides the process dialog.
        if (!UserHelper.isLogin()) {
            return;
        }

        // sorted by last view time, most recent first
        getCourseSetMembersById()
                .flatMap(members -> Observable.from(members))
                .toSortedList((member1, member2) -> Long.valueOf(TimeUtils.getMillisecond(member2.lastViewTime))
                        .compareTo(Long.valueOf(TimeUtils.getMillisecond(member1.lastViewTime))))
                .subscribe(new BaseSubscriber<List<Member>>(mSubscriptions) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.showProcessDialog(false);
                    }

                    @Override
                    public void onNext(List<Member> members) {
                        if (members != null && members.size() > 0) {
                            // Closing here means going back does not return to this set page.
                            mView.launchCourseProjectActivity(members.get(0).courseId);
                            mView.close();
                        } else {
                            acquireCourseProjects();
                        }
                    }
                });
    }

    /**
     * For logged-in users the memberships are sorted newest first and matched against mCourseId,
     * and the result decides between jumping into a course and rendering the set page. Guests get
     * the page in non-member mode. VIP levels load on their own when the school enables VIP,
     * whether or not the user is logged in.
     */
    private void displayCourseSet() {
        if (UserHelper.isLogin()) {
            // sorted by last view time, most recent first
            getCourseSetMembersById()
                    .flatMap(members -> Observable.from(members))
                    .toSortedList((member1, member2) -> Long.valueOf(TimeUtils.getMillisecond(member2.lastViewTime))
                            .compareTo(Long.valueOf(TimeUtils.getMillisecond(member1.lastViewTime))))
                    .zipWith(Observable.just(mCourseId), (members, courseId) -> {
                        // Caches the whole sorted list for switchCourseById before one member is
                        // chosen.
                        mCourseMembers = members;
                        // With no requested course the newest membership wins: memberships for
                        // course 5 (viewed earlier) and course 8 (viewed later) with courseId 0
                        // give course 8's member.
                        if (courseId == 0 && members != null && members.size() > 0) {
                            return members.get(0);
                        }

                        // Otherwise only an exact course match counts: with courseId 5 that yields
                        // course 5's member, and with courseId 9 the result is null.
                        if (members != null && members.size() > 0) {
                            for (Member member : members) {
                                if (member.courseId == courseId) {
                                    return member;
                                }
                            }
                        }

                        return null;
                    })
                    .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                        @Override
                        public void onError(ErrorResult.Error error) {
                            super.onError(error);
                            mView.showToast(error.message);
                            mView.close();
                        }

                        @Override
                        public void onNext(Member member) {
                            // Stored even when null, so isCourseMember and showCourseSetFragments
                            // see the latest outcome.
                            mCourseMember = member;
                            // In "learn" state a member skips the set page and opens the course; a
                            // non-member gets the set page in non-member mode plus the favorite
                            // state.
                            if (StringUtils.equals("learn", mCourseSetState)) {
                                if (member != null) {
                                    mView.launchCourseProjectActivity(member.courseId);
                                    mView.dismissLoadingDialog();
                                    mView.close();
                                } else {
                                    showCourseSetFragments(false);
                                    showFavorite();
                                }
                            } else if (StringUtils.equals("show", mCourseSetState)
                                    || StringUtils.equals("marketing", mCourseSetState)) {
                                // "show" and "marketing" always render the page; membership only
                                // changes the learn button text.
                                showCourseSetFragments(member != null);
                                showFavorite();
                            }
                        }
                    });
        } else {
            showCourseSetFragments(false);
        }
        // This request is independent of the membership chain above, so mVipInfos may arrive
        // before or after the page renders.
        if (mSchoolService.isVIPEnabled()) {
            getVipInfo().subscribe(new BaseSubscriber<List<VipLevel>>(mSubscriptions) {
                @Override
                public void onError(ErrorResult.Error error) {
                    mView.showToast(error.message);
                }

                @Override
                public void onNext(List<VipLevel> vipLevels) {
                    mVipInfos = vipLevels;
                }
            });
        }
    }

    /**
     * Fetches the full lesson for the task before the view plays the video; an error only shows a
     * toast.
     */
    @Override
    public void onPlayVideoTrial(CourseTaskBean courseTaskBean) {
        taskService
                .getTask(courseTaskBean.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
                    @Override
                    public void onNext(LessonItemBean lessonItemBean) {
                        mView.playTrialVideo(courseTaskBean, lessonItemBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast(error.message);
                    }
                });
    }

    /**
     * Same flow as onPlayVideoTrial, but the lesson goes to the audio player.
     */
    @Override
    public void onPlayAudioTrial(CourseTaskBean courseTaskBean) {
        taskService
                .getTask(courseTaskBean.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
                    @Override
                    public void onNext(LessonItemBean lessonItemBean) {
                        mView.playTrialAudio(courseTaskBean, lessonItemBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast(error.message);
                    }
                });
    }


    /**
     * Asks for the given course's first trial task; a null result or an id of 0 means no trial, so
     * the trial area is hidden. An error also hides it.
     */
    @Override
    public void initTrialTaskInCover(int courseId) {
        taskService
                .getTrialFirstTask(courseId)
                .subscribe(new BaseSubscriber<CourseTaskBean>(mSubscriptions) {
                    @Override
                    public void onNext(CourseTaskBean courseTaskBean) {
                        if (courseTaskBean == null || courseTaskBean.id == 0) {
                            mView.setTrialLayoutVisible(false);
                            return;
                        }
                        mView.initTrialTask(courseTaskBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast(error.message);
                        mView.setTrialLayoutVisible(false);
                    }
                });
    }


    /**
     * Fetches the set and its project list together. zip waits for both, so the header, learn
     * button, discount and trial cover are set in one step before the tab fragments are shown. If
     * either request fails, the screen shows a toast and closes.
     */
    private void showCourseSetFragments(boolean isMember) {
        Observable.zip(
                getCourseSet(),
                getCourseProjects(),
                (courseSet, courseProjects) -> {
                    if (courseSet != null) {
                        mCourseSet = courseSet;
                        mView.setCourseSet(courseSet);
                        mView.setLearnButtonText(isMember);
                        // A discountId of 0 means the set has no discount, so nothing is
                        // requested.
                        if (mCourseSet.discountId != 0) {
                            acquireDiscountInfo(mCourseSet.discountId);
                        }
                    }
                    // The trial cover is used only in "learn" state: the member's course if there
                    // is one, otherwise the first project in the list.
                    if ("learn".equals(mCourseSetState)) {
                        if (mCourseMember != null) {
                            initTrialTaskInCover(mCourseMember.courseId);
                        } else {
                            initTrialTaskInCover(courseProjects.get(0).id);
                        }
                    } else {
                        mView.setTrialLayoutVisible(false);
                    }
                    // Cached before onNext runs, so getCourseProjectById and buy() can read it.
                    mCourseProjects = courseProjects;
                    return courseProjects;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<CourseProject>>(mSubscriptions) {
                               @Override
                               public void onError(ErrorResult.Error error) {
                                   mView.showToast(error.message);
                                   mView.close();
                               }

                               @Override
                               public void onNext(List<CourseProject> courseProjects) {
                                   // Selects the tab position of the requested course; an unknown
                                   // id falls back to position 0.
                                   int courseProjectPosition = getCourseProjectById(mCourseId);
                                   mView.showFragments(getTitleArray(), getFragmentArray(), mCourseSet, courseProjects, courseProjectPosition);
                               }

                               @Override
                               public void onCompleted() {
                                   // Loading indicators are cleared only on completion, after the
                                   // fragments were shown in onNext.
                                   mView.showLoadView(false);
                                   mView.dismissLoadingDialog();
                               }
                           }
                );
    }


    private Observable<List<Member>> getCourseSetMembersById() {
        return courseSetService.getCourseSetMembersById(mCourseSetId, WeldemexApp.app.token);
    }

    private Observable<CourseSet> getCourseSet() {
        return courseSetService.getCourseSet(mCourseSetId);
    }

    private Observable<List<CourseProject>> getCourseProjects() {
        return courseSetService.getCourseProjects(mCourseSetId);
    }

    private Observable<List<VipLevel>> getVipInfo() {
        return mPluginService.getVIPLevels(WeldemexApp.app.token);
    }

    /**
     * Can only turn the favorite indicator on; a false flag leaves the view unchanged. The request
     * uses the ApiTokenUtils token, not the app token.
     */
    private void showFavorite() {
        courseSetService
                .getFavoriteCourseSetStatus(mCourseSetId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject == null) {
                            return;
                        }

                        // The reply is expected to hold an "isFavorite" boolean.
                        if (jsonObject.get(IS_FAVORITE).getAsBoolean()) {
                            mView.showFavorite(true);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                    }
                });
    }

    /**
     * Shows a countdown only for a "running" discount that still has time left. Both times are cut
     * to whole seconds: an end of 90,500 ms and a current time of 30,200 ms give 90 - 30 = 60
     * seconds. Zero or less shows nothing.
     */
    private void acquireDiscountInfo(int discountId) {
        HttpUtils.getInstance()
                .createApi(PluginsAPI.class)
                .getDiscountInfo(discountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Discount>(mSubscriptions) {
                    @Override
                    public void onNext(Discount discountResponse) {
                        if (discountResponse == null) {
                            return;
                        }
                        if ("running".equals(discountResponse.status)) {
                            long endTime = TimeUtils.getMillisecond(discountResponse.endTime) / 1000;
                            long currentTime = System.currentTimeMillis() / 1000;
                            if (endTime - currentTime <= 0) {
                                return;
                            }
                            mView.showDiscountInfo(discountResponse.name, endTime - currentTime);
                        }
                    }
                });
    }

    /**
     * Fragment class names in enum order, matched index by index with getTitleArray. Both methods
     * skip RATE under the same condition, so the two arrays always have the same length.
     */
    private String[] getFragmentArray() {
        List<String> items = new ArrayList<>();
        for (CourseSetEnum tab : CourseSetEnum.values()) {
            //不支持查看学员评价返回则不加入数组中
            if (tab == CourseSetEnum.RATE && !mSchoolService.isShowCourseReview()) {
                continue;
            }
            items.add(tab.getModuleName());
        }

        return items.toArray(new String[0]);
    }

    /**
     * Tab titles, kept parallel to getFragmentArray.
     */
    private String[] getTitleArray() {
        List<String> items = new ArrayList<>();
        for (CourseSetEnum tab : CourseSetEnum.values()) {
            //不支持查看学员评价返回则不加入数组中
            if (tab == CourseSetEnum.RATE && !mSchoolService.isShowCourseReview()) {
                continue;
            }
            items.add(tab.getModuleTitle());
        }

        return items.toArray(new String[0]);
    }

    /**
     * A set with one project acts directly on that project's access code; a set with several
     * projects opens the plan dialog with the VIP levels and the set. "success" joins at once. The
     * VIP-only code shows a toast naming the required level, found by matching vipLevelId. Any
     * other code shows its mapped message.
     */
    @Override
    public void buy() {
        if (mCourseSetId == 0) {
            return;
        }

        if (!UserHelper.isLogin()) {
            mView.launchLoginActivity();
            return;
        }

        if (mCourseProjects == null) {
            return;
        }

        if (mCourseProjects.size() == 1) {
            CourseProject courseProject = mCourseProjects.get(0);
            if ("success".equals(courseProject.access.code)) {
                joinFreeOrVipCourse();
            } else if ("course.only_vip_join_way".equals(courseProject.access.code)) {
                // If the VIP levels have not loaded or none matches, no message is shown.
                if (mVipInfos != null) {
                    for (VipLevel vipLevel : mVipInfos) {
                        if (vipLevel.getId() == courseProject.vipLevelId) {
                            mView.showToast(AccessCodeHelper.getErrorResId(courseProject.access.code), vipLevel.getName());
                        }
                    }
                }
            } else {
                mView.showToast(AccessCodeHelper.getErrorResId(courseProject.access.code));
            }
        } else {
            mView.showPlanDialog(mCourseProjects, mVipInfos, mCourseSet);
        }
    }


    /**
     * Chat goes to the first teacher listed on the set cached by showCourseSetFragments; a set
     * with no teachers gets a toast instead.
     */
    @Override
    public void consult() {
        if (!UserHelper.isLogin()) {
            mView.launchLoginActivity();
            return;
        }

        List<Teacher> teachers = mCourseSet.teachers;
        if (teachers.size() > 0) {
            Teacher teacher = teachers.get(0);
            mView.launchChatActivity(teacher);
        } else {
            mView.showToast(R.string.lesson_no_teacher);
        }
    }

    /**
     * The favorite icon changes only when the reply carries success=true; a failure shows a
     * generic toast.
     */
    @Override
    public void collectCourseSet() {
        if (!UserHelper.isLogin()) {
            mView.launchLoginActivity();
            return;
        }

        courseSetService
                .favoriteCourseSet(mCourseSetId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast(R.string.operate_fail);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.get(SUCCESS).getAsBoolean()) {
                            mView.showFavoriteCourseSet(true);
                        }
                    }
                });
    }

    /**
     * Mirrors collectCourseSet, clearing the favorite icon on success=true.
     */
    @Override
    public void cancelCollectCourseSet() {
        if (!UserHelper.isLogin()) {
            mView.launchLoginActivity();
            return;
        }

        courseSetService
                .cancelFavoriteCourseSet(mCourseSetId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast(R.string.operate_fail);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.get(SUCCESS).getAsBoolean()) {
                            mView.showFavoriteCourseSet(false);
                        }
                    }
                });
    }

    /**
     * Loads the set's projects into the dialog; a null list leaves the dialog unchanged.
     */
    private void acquireCourseProjects() {
        courseSetService
                .getCourseProjects(mCourseSetId)
                .subscribe(new BaseSubscriber<List<CourseProject>>(mSubscriptions) {
                    @Override
                    public void onNext(List<CourseProject> courseProjects) {
                        if (courseProjects != null) {
                            mView.setDialogData(courseProjects);
                        }
                    }
                });
    }

    /**
     * Uses the cached memberships: for a course the user has joined, the trial area is hidden and
     * the member button text is shown; otherwise that course's trial task is loaded.
     */
    @Override
    public void switchCourseById(int courseId) {
        Member member = getCourseMemberByCourseId(courseId);
        if (member != null) {
            mView.setTrialLayoutVisible(false);
            mView.setLearnButtonText(true);
        } else {
            initTrialTaskInCover(courseId);
            mView.setLearnButtonText(false);
        }
    }

    /**
     * True only when the chosen membership is for the course the screen was opened with; when
     * mCourseId is 0, any member with a nonzero courseId gives false.
     */
    @Override
    public boolean isCourseMember() {
        return (mCourseMember != null && mCourseMember.courseId == mCourseId);
    }

    @Override
    public void setCourseSetState(String state) {
        mCourseSetState = state;
    }

    /**
     * Position starts at -1 and goes up before each check, so the first project is position 0. For
     * ids [3, 7, 9] and courseId 7 it returns 1; for an id not in the list it returns 0, not -1.
     */
    private int getCourseProjectById(int courseId) {
        int position = -1;
        boolean isHave = false;
        for (CourseProject courseProject : mCourseProjects) {
            position += 1;
            if (courseProject.id == courseId) {
                isHave = true;
                break;
            }
        }
        return isHave ? position : 0;
    }

    private Member getCourseMemberByCourseId(int courseId) {
        if (mCourseMembers != null) {
            for (Member member : mCourseMembers) {
                if (member.courseId == courseId) {
                    return member;
                }
            }
        }

        return null;
    }

    /**
     * Joins the set's only project. A reply without a member or user sends the user to order
     * confirmation; otherwise the project screen opens and this one closes. The process dialog is
     * hidden on both success and error.
     */
    private void joinFreeOrVipCourse() {
        mView.showProcessDialog(true);
        courseService
                .joinFreeOrVipCourse(mCourseProjects.get(0).id, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showProcessDialog(false);
                    }

                    @Override
                    public void onNext(Member member) {
                        mView.showProcessDialog(false);
                        if (member == null || member.user == null) {
                            mView.launchConfirmOrderActivity(mCourseProjects.get(0));
                        } else {
                            CourseProjectActivity.launch(mView.getContext(), mCourseProjects.get(0).id, 0);
                            mView.showToast(R.string.join_success);
                            mView.close();
                        }
                    }
                });
    }
}
