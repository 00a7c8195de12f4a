/*
 * Defines the view and presenter pair for a course's download cache screen. The presenter loads
 * the cached catalog, starts lesson downloads, and fetches membership and free-space text. The
 * view receives the chapter-to-lessons map, row status updates, those results and the adapter.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.download.v2.adapter.CourseCacheManagerAdapter;

import java.util.List;
import java.util.Map;

public interface CourseCacheManagerContract {

    interface View extends IBaseView {
        void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> map);

        void updateListViewItemStatus(int position, DownloadTaskDbModel downloadTaskDbModel);

        CourseCacheManagerAdapter getAdapter();

        /**
         * The presenter passes back the list position it was given in getCourseMember as this
         * first argument.
         */
        void setCourseMemberError(int taskId, String error);

        void setCourseMember(int taskId, Member member);

        void updateFreeSpaceInfo(String info);
    }

    interface Presenter extends IBasePresenter {
        void download(CourseItemBean task, int rate);

        boolean isVideoProtect();

        void getCourseMember(int courseId, int lessonId);

        void getFreeSpaceInfo();
    }
}
