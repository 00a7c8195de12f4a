/*
 * Sets the contract for the PPT lesson screen: the presenter fetches a task's slide list and its
 * cloud video resource, and the view receives the slide URLs, the player parameters and whether
 * the tools are shown.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.ppt;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public class PPTLessonContract {

    interface Presenter extends IBasePresenter {
        void getPPTList(int courseId, int taskId);

        // 获取   ppt 云视频
        void getTaskResource(int courseId, int taskId, int pptId);
    }

    public interface View extends IBaseView {
        void showPTT(List<String> pptUrlList);
        void setToolsVisible(boolean visible);
        void loadPlayer(String resNo,String result);
    }
}
