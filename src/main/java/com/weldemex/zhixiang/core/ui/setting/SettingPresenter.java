/*
 * Runs logout for the settings screen: logout() subscribes to the user service's logout stream and
 * passes each emitted Boolean to the view given at construction.
 */
package com.weldemex.zhixiang.core.ui.setting;

import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class SettingPresenter extends BaseRecyclePresenter<SettingContract.View> implements SettingContract.Presenter {

    private final IUserService userService = new UserServiceImpl();
    private SettingContract.View mView;

    SettingPresenter(SettingContract.View view) {
        mView = view;
    }

    @Override
    public void logout() {
        userService.logout()
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean data) {
                        // The base subscriber's own onNext runs first, then the view gets the raw
                        // result, which may be false.
                        super.onNext(data);
                        mView.logoutSuccess(data);
                    }
                });
    }

}
