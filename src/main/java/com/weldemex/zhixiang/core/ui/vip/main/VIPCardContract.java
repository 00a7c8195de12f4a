/*
 * Declares the view and presenter pair for the VIP card screen. The presenter is driven by a VIP
 * level id or a course id. The view receives loading, error and completion states, the level list
 * with a default selection, the user's VIP, course and classroom lists or their counts, and a
 * request to open a course set screen.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public class VIPCardContract {

    /**
     * Both nested interfaces have no access modifier, so only code in this package can implement
     * or use them.
     */
    interface View extends IBaseView {

        void showLoading();

        void showError();

        void showComplete();

        void showVipInfo(List<VipLevel> levelList, VipLevel defaultSelectedLevel);

        void showCoursesAndClassrooms(List<CourseProject> courses, List<ClassroomBean> classrooms);

        void setUserVip(SimpleVip vip);

        void launchCourseSetActivity(int vipCount, int courseSetId);

        void updateCourseAndClassroomNums(int courseNum, int classroomNum);
    }

    interface Presenter extends IBasePresenter {

        void getCoursesAndClassroomsByVIPId(int vipId);

        void onRedirectCourseSetActivityByCourseId(int courseId);
    }
}
