/*
 * Defines the MVP pair for the VIP market screen. The presenter loads the logged-in user and a
 * user's VIP data. The view receives the user, their VIP, the level list with their current level,
 * and the loading, error and completion states.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public class VIPMarketContract {
    interface View extends IBaseView{
        void updateUserInfo(User user);
        void setUserVip(SimpleVip simpleVip);

        void showVipInfo(List<VipLevel> vipLevels, VipLevel levelInfo);

        void showLoading();

        void showError();

        void showComplete();
    }


    interface Presenter extends IBasePresenter{
        void initLoginUser();

        void getVIPByUserId(int userId);
    }
}
