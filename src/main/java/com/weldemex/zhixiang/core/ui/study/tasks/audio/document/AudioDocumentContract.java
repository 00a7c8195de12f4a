/*
 * Pairs the audio-document screen's view callbacks with its presenter requests: the presenter
 * loads cloud player credentials, document text and course lessons, and reports each result
 * through the matching View method.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.audio.document;

import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public class AudioDocumentContract {
    interface View extends IBaseView {

        /**
         * Receives the resource number and token of a cloud play resource.
         */
        void loadPlayer(String resNo, String token);

        void onShowAudioDocument(boolean hasText, String res);

        void play(String res);

        void onSaveLessonItems(List<CourseItemBean> body);
    }


    interface Presenter extends IBasePresenter {

        void getTaskResource(int courseId, int taskId, int type);

        void onLoadAudioDocument(int taskId, boolean isPlay, int type);

        void onLoadTasks();
    }

}
