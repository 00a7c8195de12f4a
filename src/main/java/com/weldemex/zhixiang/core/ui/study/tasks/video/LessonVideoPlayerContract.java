/*
 * Defines the MVP contract between the lesson player screen and its presenter. The presenter
 * fetches task resources, loads question markers and submits marker answers. The view receives
 * markers, reports and player-load calls. All view methods except setVideoSecure have empty
 * defaults, so an implementation overrides only those it handles.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface LessonVideoPlayerContract {
    interface View extends IBaseView {
        default void setQuestionMarkers(CourseTaskBean courseTask, List<QuestionMarker> questionMarkers) {
        }

        void setVideoSecure();

        /**
         * The overloads differ only by videoTime, and both do nothing unless overridden.
         */
        default void loadPlayer(String status, String storage) {
        }

        default void loadPlayer(String status, String storage, int videoTime) {
        }

        default void showQuestionMarkerReport(ItemReport itemReport) {
        }

    }

    interface Presenter extends IBasePresenter {
        void getTaskResource(int goalId, int goalType, int taskId, int courseId, String type);

        void initPlayQuestion(CourseTaskBean mCourseTask);

        void confirmQuestionAnswer(CourseTaskBean courseTask, MarkerItemResponse markerItemResponse);
    }
}
