/*
 * Defines the two-way contract for the goods detail screen. The presenter loads goods, catalog,
 * favorite state and the tutor, then pushes the results through View callbacks. The View forwards
 * the user's actions, such as favorite, consult and buy, as Presenter calls.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import com.weldemex.kuozhi.core.bean.Teacher;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.goods.Extensions;
import com.weldemex.kuozhi.core.bean.study.goods.Goods;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.HashMap;
import java.util.List;

public class GoodsContract {

    interface View extends IBaseView {

        void showGoodsDetail(Goods goods, HashMap<Extensions, String> extensions);

        void setCourseCatalogData(CourseProject project, List<CourseItemBean> catalogData);

        void launchConfirmOrderActivity(UserInfoCollectEventRes data);

        void launchStudyActivity();

        void showFavorite(boolean isFavorite);

        void launchLoginActivity();

        void launchChatActivity(Teacher tutor);

        void showToast(int resId, String toast);

        void showLoadView(boolean show);

        /**
         * The activity names this flag collect, and it runs the user info collection check only
         * when the flag is true.
         */
        void refreshGoodsLayoutData(boolean onlyCheckedInfo);
    }

    interface Presenter extends IBasePresenter {

        void getGoods(int goodsId);

        void initCatalog();

        void addFavorite();

        void deleteFavorite();

        void consult();

        void buy();

        /**
         * Returns the same map type that showGoodsDetail receives for the detail tabs.
         */
        HashMap<Extensions, String> getDetailExtensions();
    }
}
