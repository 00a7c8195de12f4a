/*
 * Declares the two sides of the course study screen. The presenter starts tasks by id or by bean,
 * confirms answers to in-video questions, reports whether the course or classroom is closed and
 * whether the user has joined, and gives access to the loaded project, the member and cached
 * lessons. The view draws a task with its project, member and question markers, switches between
 * learn and join layouts, builds the tabs, shows dialogs, contracts, reports, the cover, toasts
 * and errors, and opens the login, classroom, course set and VIP screens.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Contract;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;

import java.util.List;

public interface CourseStudyContract {
    interface Presenter extends IBasePresenter{
        void initTrialFirstTask(int courseId);
        /**
         * Both overloads start learning a task: this one by its id, the other from a bean the
         * caller already holds.
         */
        void learnTask(int taskId);
        void learnTask(CourseTaskBean bean);
        /**
         * Takes both the task and the answer response, so the answer is tied to the task it was
         * given for.
         */
        void confirmQuestionAnswer(CourseTaskBean bean, MarkerItemResponse response);
        CourseProject getCourseProject();
        boolean isTaskDisplay();
        boolean isClosed();
        boolean isClassroomClosed();
        boolean isCourseClosed();
        boolean isJoin();
        /**
         * Looks a lesson up by task id among those already held, not by a new request.
         */
        LessonItemBean getCachedLesson(int taskId);
        Member getCourseMember();
        void initPlayQuestion(CourseTaskBean bean);
        void syncLoginUserInfo();

    }

    interface View extends IBaseView{
        /**
         * The task arrives together with its project, member and question markers, so the view can
         * set up playback in one call.
         */
        void learnTask(CourseTaskBean task, CourseProject project, Member member, List<QuestionMarker> questionMarkers);
        void initLearnLayout(String source);
        void initJoinCourseLayout(String source);
        void setPlayLayoutVisible(boolean visible);
        void setShowDialog(AccessHelpDialog dialog);
        /**
         * Whether tasks are displayed is passed in with the tab list and the project.
         */
        void showFragments(List<CourseStudyTabEnum> tabs, CourseProject project, boolean taskDisplay);
        void showSignContract(Contract contract);
        void showQuestionMarkerReport(ItemReport report);
        void setQuestionMarkers(CourseTaskBean courseTask, List<QuestionMarker> questionMarkers);
        void launchLoginActivity();
        void launchClassroom(int classroomId, int courseId);
        void launchCourseSet(int courseSetId, int courseId);

        void showCacheButton(boolean visible);
        void initTrailTask(CourseTaskBean task);
        void initAccessCode(CourseProject project);
        void showCloseToast();
        void launchVipListWeb(int vipLevelId);
        void showAI(String courseList, String courseSetList, boolean showAll);
        void showCover(String coverUrl);
        void showError();
    }
}
