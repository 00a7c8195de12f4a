/*
 * Loads VIP market data through the plugin and user services with the app-wide token and pushes
 * the results to the view. getVIPByUserId chains three steps: it fetches the user's simple VIP and
 * hands it to the view, then uses its level id to fetch the full level list and that single level,
 * and combines both with zip for showVipInfo. showLoading, showError and showComplete mark the
 * start and end of that chain. Each BaseSubscriber is given mSubscriptions from the base
 * presenter. initLoginUser fetches the logged-in user, saves it through the user service, then
 * passes it to the view.
 */
package com.weldemex.zhixiang.core.ui.vip.main;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class VIPMarketPresenter extends BaseRecyclePresenter<VIPMarketContract.View> implements VIPMarketContract.Presenter {

    private final IPluginService mPluginService = new PluginServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();
    /**
     * Holds the same view that was passed to the base constructor; every callback here goes
     * through this field.
     */
    VIPMarketContract.View mView;

    public VIPMarketPresenter(VIPMarketContract.View view) {
        super(view);
        mView = view;
    }

    @Override
    public void initLoginUser() {
        mUserService.getLoginUser(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<User>(mSubscriptions) {
                               @Override
                               public void onNext(User user) {
                                   mUserService.saveUserInfo(user);
                                   mView.updateUserInfo(user);
                               }

                               @Override
                               public void onError(ErrorResult.Error error) {
                                   super.onError(error);
                               }
                           }
                );
    }

    @Override
    public void getVIPByUserId(int userId) {
        mPluginService.getSimpleVipByUserId(userId, WeldemexApp.app.token)
                .flatMap((Func1<SimpleVip, Observable<Integer>>) simpleVip -> {
                    mView.setUserVip(simpleVip);
                    return Observable.just(simpleVip.getLevelId());
                })
                .observeOn(Schedulers.io())
                .flatMap((Func1<Integer, Observable<?>>) integer -> Observable.zip(
                        getVIPLevels(), getVipLevel(integer), new Func2<List<VipLevel>, VipLevel, Object>() {
                            @Override
                            public List<VipLevel> call(List<VipLevel> VipLevels, VipLevel levelInfo) {
                                mView.showVipInfo(VipLevels, levelInfo);
                                return null;
                            }
                        }
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(mSubscriptions) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Base error handling runs first, then the view's error state. By the Rx
                        // contract, onCompleted does not follow an error.
                        super.onError(error);
                        mView.showError();
                    }

                    @Override
                    public void onCompleted() {
                        mView.showComplete();
                    }
                });
    }

    /**
     * Fetches every VIP level for the zip in getVIPByUserId.
     */
    private Observable<List<VipLevel>> getVIPLevels() {
        return mPluginService.getVIPLevels(WeldemexApp.app.token);
    }

    /**
     * Fetches the single level whose id came from the user's simple VIP.
     */
    private Observable<VipLevel> getVipLevel(int id) {
        return mPluginService.getVipLevel(id, WeldemexApp.app.token);
    }
}
