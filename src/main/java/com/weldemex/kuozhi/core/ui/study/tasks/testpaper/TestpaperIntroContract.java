/*
 * Declares the contract between the intro screen and its presenter: the presenter needs only the
 * base contract, while the view offers loading states, the intro render, two button renders chosen
 * by the attempt limit, and a lesson item setter.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.testpaper;

import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

public class TestpaperIntroContract {

    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {

        void showLoading();

        void hideLoading();

        void showError();

        void renderTestpaperIntro(TestpaperInfo info);

        void renderNoLimitTimeButton(TestpaperInfo info, int mTestId);

        void renderDoOneTimeButton(TestpaperInfo info, int mTestId);

        void setLessonItem(LessonItemBean lessonItem);
    }
}
