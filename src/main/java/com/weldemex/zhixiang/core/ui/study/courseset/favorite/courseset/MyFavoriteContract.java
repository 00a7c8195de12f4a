/*
 * Links the course-set favorites view and presenter: the presenter adds nothing beyond the base
 * presenter, and the view receives the loaded Study list through showComplete.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.courseset;

import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

interface MyFavoriteContract {

    interface Presenter extends IBasePresenter {

    }

    public interface View extends IBaseView {

        void showComplete(List<Study> studyList);

    }
}
