/*
 * Pairs the result screen's view callbacks with a presenter that can also request a paper's intro;
 * the view receives that answer only through showEnableFaceIn.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public class TestpaperResultContract {
    interface View extends IBaseView {
        void renderTestpaperResult(TestpaperResult testpaperResult);

        void showLoading();

        void hideLoading();

        void showError();

        void showEnableFaceIn(boolean enableFacein);
    }

    interface Presenter extends IBasePresenter {
        void getTestpaperIntro(int testpaperId,int taskId);
    }
}
