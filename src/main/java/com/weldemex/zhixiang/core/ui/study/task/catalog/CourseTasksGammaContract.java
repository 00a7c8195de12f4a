/*
 * Pairs the course task catalog's view and presenter. The presenter sets a course project by id,
 * updates progress and locates the next task. The view gets the chapter-to-tasks map, the next
 * task for the cover, learning progress and the next task's chapter index.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface CourseTasksGammaContract {

    interface View extends IBaseView {

        /**
         * Does nothing by default, so views that need no project details can skip it.
         */
        default void showViews(CourseProject courseProject) {
        }

        void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> taskList, boolean hasNext);

        void showNextTaskOnCover(CourseTaskBean data, boolean canBeLearn);

        void showLearnProgress(CourseLearningProgress courseLearningProgress);

        void setTaskLocation(int chapterIndex, CourseTaskBean nextTask);
    }

    interface Presenter extends IBasePresenter {

        void updateCourseProgress();

        void setCourseProject(int id);

        void getNextTaskLocation(Map<CourseItemBean, List<CourseItemBean>> orderedCourseProjectTasks, CourseTaskBean nextTaskLocation);

        void updateCourseTaskItemWithLessonStatus();
    }
}
