/*
 * Runs logout for the settings screen: it subscribes to IUserService.logout() and passes the
 * Boolean result on to the view's logoutSuccess.
 */
package com.weldemex.kuozhi.core.ui.setting;

import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class SettingPresenter extends BaseRecyclePresenter<SettingContract.View> implements SettingContract.Presenter {

    private IUserService userService = new UserServiceImpl();

    /**
     * Kept in this class's own field, set by the package-private constructor.
     */
    private SettingContract.View mView;

    SettingPresenter(SettingContract.View view) {
        mView = view;
    }

    @Override
    public void logout() {
        userService.logout()
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // SettingPresenter.this points to the presenter's own field, so a
                        // same-named member of the anonymous subscriber cannot shadow it.
                        SettingPresenter.this.mView.logoutSuccess(result);
                    }
                });
    }
}
