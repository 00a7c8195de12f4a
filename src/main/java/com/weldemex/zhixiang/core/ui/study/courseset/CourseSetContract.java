/*
 * An MVP contract that pairs a screen interface with a presenter interface, both visible only
 * inside this package. The presenter takes user actions: buying, favouriting, consulting,
 * switching course, and trial audio or video playback. It answers by calling View methods, which
 * show data, dialogs, toasts and loading states or launch other screens.
 */
package com.weldemex.zhixiang.core.ui.study.courseset;

import androidx.fragment.app.FragmentActivity;

import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

interface CourseSetContract {
    /**
     * Every method is a command from the presenter, except getActivity, which hands back the host
     * FragmentActivity.
     */
    interface View extends IBaseView {

        /**
         * Re-declared from IBaseView so the contract states close explicitly.
         */
        @Override
        void close();

        void showProcessDialog(boolean isShow);

        void setCourseSet(CourseSet courseSet);

        void setLearnButtonText(boolean isLearn);

        void showDiscountInfo(String type, long endTime);

        void launchConfirmOrderActivity(CourseProject courseProject);

        void launchLoginActivity();

        void launchChatActivity(Teacher teacher);

        void showFavoriteCourseSet(boolean flag);

        void showFavorite(boolean flag);

        void showLoadView(boolean isShow);

        void setDialogData(List<CourseProject> courseProjectList);

        /**
         * The plan dialog receives the project list, the VIP levels and the course set together in
         * one call.
         */
        void showPlanDialog(List<CourseProject> courseProjectList, List<VipLevel> vipLevels, CourseSet courseSet);

        void launchCourseProjectActivity(int id);

        void showToast(int color,String message);

        void showFragments(String[] titles,String[] papersIds,CourseSet courseSet,List<CourseProject> courseProjects,int projectId);

        void initTrialTask(CourseTaskBean courseTaskBean);

        /**
         * Video and audio trials both pass the task and its lesson item, so the screen gets the
         * task and its lesson data in one call.
         */
        void playTrialVideo(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean);

        void playTrialAudio(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean);

        void setTrialLayoutVisible(boolean isShow);

        FragmentActivity getActivity();
    }

    interface Presenter extends IBasePresenter {
        void buy();

        void collectCourseSet();

        void cancelCollectCourseSet();

        void consult();

        void displayMemberState();

        void switchCourseById(int courseId);

        void setCourseSetState(String state);

        /**
         * The only presenter method that returns a value; the others report results through View
         * calls.
         */
        boolean isCourseMember();

        void onPlayVideoTrial(CourseTaskBean courseTaskBean);

        void onPlayAudioTrial(CourseTaskBean courseTaskBean);

        void initTrialTaskInCover(int projectId);
    }
}
