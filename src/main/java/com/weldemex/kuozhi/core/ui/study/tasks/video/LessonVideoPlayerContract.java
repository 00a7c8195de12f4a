/*
 * Pairs the lesson player presenter with its view. The view's methods are default no-ops, so a
 * view overrides only the callbacks it uses, such as the marker list and the marker report.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.video;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public interface LessonVideoPlayerContract {
    interface Presenter extends IBasePresenter {
        /**
         * Fetches a task's resource from course, task, service-mode and task-type values;
         * loadPlayer is the matching view callback.
         */
        void getTaskResource(int courseId, int courseNum, int taskId, int serviceMode, String taskType);

        /**
         * Loads the question markers for a task; the result comes back through setQuestionMarkers.
         */
        void initPlayQuestion(CourseTaskBean mCourseTask);

        /**
         * Submits a marker answer; a report can come back through showQuestionMarkerReport.
         */
        void confirmQuestionAnswer(CourseTaskBean courseTask, MarkerItemResponse markerItemResponse);
    }

    interface View extends IBaseView {
        default void loadPlayer(String type, String packageName) {
        }

        default void showQuestionMarkerReport(ItemReport questionMarkerReport) {
        }

        default void setQuestionMarkers(CourseTaskBean courseTask, List<QuestionMarker> questionMarkers) {
        }
    }
}
