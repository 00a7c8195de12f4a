/*
 * Loads data for a course set's introduction screen and pushes the results into the view.
 * subscribe() asks for the course set's first members, from offset 0 and up to SHOW_MEMBER_COUNT,
 * and shows them only when the list is non-empty. When that request finishes, the loading view is
 * hidden; on error, the message is shown as a toast. loadVipAdvertising() fetches a VIP level's
 * name for a nonzero id and otherwise passes an empty string. Both requests register with the
 * inherited mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.info;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.service.CourseSetServiceImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.service.ICourseSetService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

class CourseIntroducePresenter extends BaseRecyclePresenter implements CourseIntroduceContract.Presenter {
    /**
     * A vip level id equal to this marks a course without a VIP level, so no request is made.
     */
    private static final int NO_VIP_IN_COURSE = 0;
    /**
     * Caps the student preview: subscribe() passes 5 as the count with offset 0.
     */
    private static final int SHOW_MEMBER_COUNT = 5;

    private CourseIntroduceContract.View mView;
    private ICourseSetService mCourseSetService;
    private IPluginService mPluginService;
    private CourseSet mCourseSet;

    CourseIntroducePresenter(CourseSet courseSet, CourseIntroduceContract.View view) {
        mCourseSetService = new CourseSetServiceImpl();
        mPluginService = new PluginServiceImpl();
        mView = view;
        mCourseSet = courseSet;
    }

    @Override
    public void subscribe() {
        mCourseSetService.getCourseSetMembers(mCourseSet.id, 0, SHOW_MEMBER_COUNT)
                .subscribe(new BaseSubscriber<List<Member>>(mSubscriptions) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the base class's finish handling and hides the loading view
                        // once the member request ends.
                        CourseIntroducePresenter.this.mView.setLoadViewVisible(false);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        CourseIntroducePresenter.this.mView.showToast(e.message);
                    }

                    @Override
                    public void onNext(List<Member> members) {
                        // A null or empty list leaves the student area untouched.
                        if (members != null && members.size() > 0) {
                            CourseIntroducePresenter.this.mView.showStudent(members);
                        }
                    }
                });
    }

    @Override
    public void loadVipAdvertising(int vipLevelId) {
        if (vipLevelId != NO_VIP_IN_COURSE) {
            mPluginService.getVipLevel(vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                @Override
                public void onError(ErrorResult.Error e) {
                    // A failed lookup sends the same empty string as a course without VIP, so the
                    // view always gets a value.
                    CourseIntroducePresenter.this.mView.showVipAdvertising("");
                }

                @Override
                public void onNext(VipLevel vipLevel) {
                    CourseIntroducePresenter.this.mView.showVipAdvertising(vipLevel.getName());
                }
            });
        } else {
            mView.showVipAdvertising("");
        }
    }
}
