/*
 * Connects the course cache screen's view and presenter. The presenter loads course items, starts
 * lesson downloads, and fetches course membership and storage figures. The view gets the
 * chapter-to-lessons map, each row's download status, the free space text, and a membership result
 * or error keyed by the task id that asked for it.
 */
package com.weldemex.kuozhi.core.ui.study.download.v2;

import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface CourseCacheManagerContract {

    interface View extends IBaseView {

        void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> courseItemWithLessons);

        void updateListViewItemStatus(int position, DownloadTaskDbModel downloadModel);

        void updateFreeSpaceInfo(String s);

        void setCourseMember(int taskId, Member courseProject);

        void setCourseMemberError(int taskId, String message);
    }

    interface Presenter extends IBasePresenter {
        /**
         * The second argument is a row position in the implementation, which passes it on to
         * LessonDownloadManager along with the lesson's task.
         */
        void download(CourseItemBean ltc, int status);

        void getCourseMember(int courseId, int taskId);

        void getFreeSpaceInfo();

        void setCourseProject(int courseProjectId);
    }
}
