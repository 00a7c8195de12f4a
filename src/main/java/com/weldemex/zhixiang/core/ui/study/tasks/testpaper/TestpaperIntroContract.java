/*
 * Declares the two halves of the test-paper intro screen: the presenter fetches the test paper and
 * starts an answer session, and the view renders the intro, the start button, loading and error
 * states and an error dialog.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

public class TestpaperIntroContract {
    interface View extends IBaseView {
        void renderTestpaperIntro(TestpaperInfo testpaperInfo);

        void startTest();

        void showLoading();

        void hideLoading();

        void showError();

        void setLessonItem(LessonItemBean lessonItem);

        /**
         * The presenter passes the lesson item's mediaId as id, the same id it uses to fetch the
         * test paper info.
         */
        void showTestButton(TestpaperInfo testpaperInfo, int id);

        void showErrorDialog(String errorMsg, String cancelMsg, String title, ESAlertDialog.DialogButtonClickListener onPositiveClicked);


    }

    interface Presenter extends IBasePresenter {
        void getTestStatus(int testpaperId);

        void getLesson(TestpaperInfo testpaperInfo);

    }
}
