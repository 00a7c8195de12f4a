/*
 * Pairs the download-select screen with its presenter: the presenter loads a course's lessons and
 * starts downloads, and the view receives the lesson list and the download record for each lesson.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1;

import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface DownloadSelectContract {
    interface Presenter extends IBasePresenter {
        void onLoadCourseTask(int courseId);

        void download(LessonItemBean lesson, int videoDefinition);
    }

    interface View extends IBaseView {
        void setListViewEvents(List<LessonItemBean> lessonItems);
        void updateListViewItemStatus(int m3U8ModelId, M3U8DbModel m3U8DbModel);
    }

}
