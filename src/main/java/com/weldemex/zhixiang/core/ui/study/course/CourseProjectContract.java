/*
 * Pairs a View and a Presenter interface for the course screen in a model-view-presenter split.
 * The View side switches play layouts, starts video, audio, live or replay playback, opens other
 * screens and shows errors, toasts or dialogs. The Presenter side holds the course, member and
 * task data and takes user actions such as learning or playing a task and answering its question
 * markers. No behaviour lives here, so implementers supply both sides.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CloudSDK;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;
import com.weldemex.zhixiang.core.util.ESWrapFragmentManager;
import com.google.gson.JsonObject;

import java.util.List;

public interface CourseProjectContract {

    interface View extends IBaseView {

        /**
         * The modules, courseProject and task types here match what
         * CourseProjectViewPagerAdapter's constructor takes, so an implementer can build the pager
         * pages from them.
         */
        void showFragments(List<CourseProjectEnum> modules, CourseProject courseProject, boolean isJoin);

        void setFloatMenuView();

        void setAudioModeLayout();

        void setNormalModeLayout();

        void setVideoConvertAudioModeLayout();

        void initTrailTask(CourseTaskBean task);

        void playVideo(CourseTaskBean task, LessonItemBean lessonItem);

        void playAudio(CourseTaskBean task, LessonItemBean lessonItem);

        void learnTask(CourseTaskBean courseTaskBean, CourseProject courseProject, Member member);

        void showCacheButton(boolean isShow);

        void setTaskFinishButtonBackground(boolean isFinish);

        void initJoinCourseLayout(String courseId);

        void launchClassroom(int studentNum,int id);

        void initLearnLayout(String taskId);

        void setCurrentTaskId(int taskId);

        void launchLiveOrReplayTask(JsonObject event, CourseTaskBean task);

        void launchCourseSet(int courseSetId,int vipLevelId);

        void showAudioMode(boolean status);

        void showCover(String coverUrl);

        void setPlayLayoutVisible(boolean status);

        void setQuestionMarkers(CourseTaskBean task, List<QuestionMarker> questionMarkers);

        void launchVipListWeb(int vipLevelId);

        void showQuestionMarkerReport(ItemReport itemReport);

        void launchLoginActivity();

        void playCloudReplay(CourseTaskBean task, CloudSDK cloudSDK);

        void showError();

        /**
         * Returns the ESWrapFragmentManager wrapper rather than the androidx FragmentManager
         * itself.
         */
        ESWrapFragmentManager getSupportFragmentManager();

        void showReplayPanels(List<JsonObject> replayInfos, CourseTaskBean task);

        void showToast(int message, String messageString);

        void setShowDialog(AccessHelpDialog accessHelpDialog);
    }

    interface Presenter extends IBasePresenter {

        /**
         * These getters return the course, member and task list the presenter holds. getTaskItems
         * yields CourseItemBean items, the same type the pager adapter hands to its catalog
         * fragment.
         */
        CourseProject getCourseProject();

        Member getCourseMember();

        List<CourseItemBean> getTaskItems();

        /**
         * There are two overloads: this one takes the task bean directly, and the other takes only
         * the task's integer id.
         */
        void learnTask(CourseTaskBean courseTaskBean);

        void learnTask(int taskId);

        boolean isJoin();

        void playVideo(CourseTaskBean task);

        void playAudio(CourseTaskBean task);

        void initPlayQuestion(CourseTaskBean task);

        /**
         * This is the counterpart of initPlayQuestion, and both are keyed by the same
         * CourseTaskBean.
         */
        void confirmQuestionAnswer(CourseTaskBean task, MarkerItemResponse results);

        void syncLoginUserInfo();
    }
}
