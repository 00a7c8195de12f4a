/*
 * Runs the network calls for the follower-notification screen through the IM service and turns
 * each result into a view callback. Every subscriber is built with the inherited mSubscriptions
 * and reports to the view given to the constructor. A failed notification load shows the empty
 * view. A failed relation load only shows a toast. A failed follow both shows a toast and notifies
 * the view.
 */
package com.weldemex.zhixiang.core.ui.message.imNotice;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.message.im.FollowerNotificationBean;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;
import java.util.Map;

class FriendNoticePresenter extends BaseRecyclePresenter<FriendNoticeContract.View> implements FriendNoticeContract.Presenter {

    private FriendNoticeContract.View mView;
    private IIMService mIMService = new IMServiceImpl();

    public FriendNoticePresenter(FriendNoticeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getNotifications(String token, int offset, int limit) {
        // doOnTerminate dismisses the loading dialog whether the request completes or fails.
        mIMService.getNotifications(offset, limit, token).doOnTerminate(() -> mView.dismissLoadingDialog()).subscribe(new BaseSubscriber<FollowerNotificationBean>(mSubscriptions) {
            @Override
            public void onNext(FollowerNotificationBean data) {
                mView.setNotifications(data);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.setNotificationsError();
            }
        });
    }

    @Override
    public void getFriendships(String token, int userId, List<String> toIds) {
        // The ids list is passed as is, so its order decides the order of the returned array,
        // which the view indexes by position.
        mIMService.getFriendships(userId, toIds, token).subscribe(new BaseSubscriber<String[]>(mSubscriptions) {
            @Override
            public void onNext(String[] data) {
                mView.setFriendships(data);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                ToastUtils.showShort(error.message);
            }
        });
    }

    @Override
    public void follow(String token, int userId, Map<String, String> params) {
        mIMService.follow(userId, params, token).subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
            @Override
            public void onNext(Boolean isSuccess) {
                // A false result counts as a failure, like an error, but without the server's
                // message toast.
                if (isSuccess) {
                    mView.followSuccess();
                } else {
                    mView.followError();
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                // The view's followError shows its own toast as well, so an error produces two
                // toasts.
                ToastUtils.showShort(error.message);
                mView.followError();
            }
        });
    }

}
