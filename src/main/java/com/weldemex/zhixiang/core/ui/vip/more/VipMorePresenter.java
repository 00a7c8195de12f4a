/*
 * Loads one page of VIP-level items for the VIP "more rights" list and hands it to the view as
 * adapter entities. The type string fixed at construction picks the source on every call: COURSE
 * goes to the course service, and anything else, including null, goes to the classroom service.
 * subscribe starts at offset 0 and onLoadDatas continues at whatever offset the view passes. Each
 * response is mapped row by row into VIPAdapterItemEntity and pushed through onShowDatas with the
 * server's paging offset and total, which the view uses to work out the next offset.
 */
package com.weldemex.zhixiang.core.ui.vip.more;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.plugin.VIPAdapterItemEntity;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.vip.helper.VIPUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class VipMorePresenter extends BaseRecyclePresenter<VipMoreRightsContract.View>
        implements VipMoreRightsContract.Presenter {
    private IClassroomService mClassroomService;

    private ICourseService mCourseService;

    private VipMoreRightsContract.View mView;

    /**
     * Level id and type are fixed for the presenter's lifetime and every request reuses them, so
     * showing a different level or type needs a new presenter.
     */
    private int mVipLevelId;

    private String mType;

    public VipMorePresenter(VipMoreRightsContract.View view, int vipLevelId, String type) {
        this.mClassroomService = new ClassroomServiceImpl();
        this.mCourseService = new CourseServiceImpl();
        this.mView = view;
        this.mVipLevelId = vipLevelId;
        this.mType = type;
    }

    @Override
    public void subscribe() {
        // subscribe is the first load, so it fixes the offset at 0 and otherwise dispatches like
        // onLoadDatas.
        if (StringUtils.equals(mType, VipMoreRightsActivity.COURSE)) {
            onShowCoursesByVipLevelId(0);
        } else {
            onShowClassroomsByVipLevelId(0);
        }
    }

    @Override
    public void onLoadDatas(int offset) {
        if (StringUtils.equals(mType, VipMoreRightsActivity.COURSE)) {
            onShowCoursesByVipLevelId(offset);
        } else {
            onShowClassroomsByVipLevelId(offset);
        }
    }

    /**
     * Requests ten courses starting at offset, with the sort argument "-price" and the current API
     * token; the page size of 10 must stay in step with the view, which adds 10 to the returned
     * offset to get the next one.
     */
    private void onShowCoursesByVipLevelId(int offset) {
        this.mCourseService
                .getCourseByLevelId(mVipLevelId,
                        offset,
                        10,
                        0,
                        "-price",
                        ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<CourseProject>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<CourseProject> result) {
                        List<VIPAdapterItemEntity> list = new ArrayList<>();

                        for (CourseProject courseProject : result.data) {
                            VIPAdapterItemEntity entity = new VIPAdapterItemEntity();
                            entity.setId(courseProject.id);
                            // Course rows carry both the plan id and its course-set id, which the
                            // view needs to open the course set page; cover and title come from
                            // the set, and the subtitle comes from the plan.
                            entity.setCourseSetId(courseProject.courseSet.id);
                            entity.setCover(courseProject.courseSet.cover.middle);
                            entity.setTitle(courseProject.courseSet.title);
                            entity.setSubtitle(courseProject.getTitle());
                            // An item counts as free only when price2 is exactly 0.0, while the
                            // displayed price comes from VIPUtils.getPriceInVip.
                            entity.setFree(courseProject.price2.getPrice() == 0D);
                            entity.setPrice(VIPUtils.getPriceInVip(courseProject.price2));
                            entity.setType(1);
                            entity.setSpec(courseProject.spec);
                            list.add(entity);
                        }
                        // The paging offset reported by the server, not the requested one, is what
                        // the view receives.
                        mView.onShowDatas(list, result.paging.getOffset(), result.paging.getTotal());
                    }
                });
    }

    /**
     * Same flow as the course query, with page size 10 and sort "-price", but classroom rows set
     * no course-set id or subtitle and use type 3 instead of 1.
     */
    private void onShowClassroomsByVipLevelId(int offset) {
        this.mClassroomService
                .getClassroomByLevelId(mVipLevelId, offset, 10, "-price")
                .subscribe(new BaseSubscriber<DataPageResult<ClassroomBean>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<ClassroomBean> result) {
                        List<VIPAdapterItemEntity> list = new ArrayList<>();

                        for (ClassroomBean classroomBean : result.data) {
                            VIPAdapterItemEntity entity = new VIPAdapterItemEntity();
                            entity.setId(classroomBean.id);
                            entity.setCover(classroomBean.cover.middle);
                            entity.setTitle(classroomBean.title);
                            entity.setFree(classroomBean.price2.getPrice() == 0D);
                            entity.setPrice(VIPUtils.getPriceInVip(classroomBean.price2));
                            entity.setType(3);
                            entity.setSpec(classroomBean.spec);
                            list.add(entity);
                        }
                        mView.onShowDatas(list, result.paging.getOffset(), result.paging.getTotal());
                    }
                });
    }
}
