/*
 * Declares both sides of the goods detail screen. Presenter holds the calls the activity makes for
 * loading, favorites, consulting, buying, catalog and item bank refreshes. View holds the
 * callbacks that push goods, catalog, favorite state, loading state and navigation back to the
 * activity.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Extensions;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.HashMap;
import java.util.List;

public class GoodsContract {

    interface Presenter extends IBasePresenter {
        void getGoods(int id);

        void deleteFavorite();

        void addFavorite();

        void consult();

        HashMap<Extensions, String> getDetailExtensions();

        void initCatalog();

        void buy();

        boolean isShowStudentNum();

        /**
         * The activity passes the selected spec's target id here after a spec change.
         */
        void refreshItemBanksInGood(int goodId);
    }

    interface View extends IBaseView {
        void showFavorite(boolean isFavorite);

        void showToast(int resId, String name);

        void showGoodsDetail(Goods goods, HashMap<Extensions, String> detailExts);

        void setCourseCatalogData(CourseProject courseProject, List<CourseItemBean> items);

        void launchConfirmOrderActivity(UserInfoCollectEventRes res);

        void launchLoginActivity();

        void launchChatActivity(Teacher teacher);

        void launchStudyActivity();

        /**
         * showDialog true also makes the activity run its info-collection check.
         */
        void refreshGoodsLayoutData(boolean showDialog);

        /**
         * true shows the loading view; false hides it and dismisses any loading dialog.
         */
        void showLoadView(boolean isLoaded);

        void refreshItemBank();

    }
}
