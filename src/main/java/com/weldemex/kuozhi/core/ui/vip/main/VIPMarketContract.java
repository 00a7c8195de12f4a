/*
 * Defines the contract between the VIP market screen and its presenter. The presenter loads a
 * user's VIP, the level list together with one chosen level, and the courses and classrooms of a
 * level. It reports results through the View's loading, error, completion and display callbacks.
 */
package com.weldemex.kuozhi.core.ui.vip.main;

import com.weldemex.kuozhi.core.bean.plugin.SimpleVip;
import com.weldemex.kuozhi.core.bean.plugin.VipLevel;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public class VIPMarketContract {
    interface View extends IBaseView {
        void showLoading();
        void showComplete();
        void showError();
        void setUserVip(SimpleVip simpleVip);
        void showVipInfo(List<VipLevel> vipLevels, VipLevel vipLevel);
        void showCoursesAndClassrooms(List<CourseProject> courseProjects, int courseProjectTotal, List<ClassroomBean> classrooms, int classroomTotal);
        void updateUserInfo(User user);
    }

    interface Presenter extends IBasePresenter {
        void getVIPByUserId(int userId);
        void getCoursesAndClassroomsByVIPId(int vipId);
        void initLoginUser();
    }
}
