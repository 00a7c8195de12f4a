/*
 * Declares the two sides of the slide lesson screen: the presenter fetches either a slide list or
 * a cloud player resource, and the view renders whichever result arrives.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.ppt;

import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public class PPTLessonContract {

    interface Presenter extends IBasePresenter {
        void getPPTList(int courseId, int taskId);

        void getTaskResource(int courseId, int taskId, int isTrail);
    }

    public interface View extends IBaseView {

        void showPTT(List<String> imgUrls);

        void loadPlayer(String mResNo, String token);
    }
}
