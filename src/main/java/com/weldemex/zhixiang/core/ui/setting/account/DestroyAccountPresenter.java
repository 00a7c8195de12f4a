/*
 * Runs the three account-deletion requests for DestroyAccountActivity and turns each response into
 * a view callback. Each request subscribes through a BaseSubscriber that is given the inherited
 * mSubscriptions list. The status and apply requests show a loading dialog first and clear it when
 * the request completes or fails. Failed requests are reported to the view as false, or for the
 * status request with a toast and closing the screen.
 */
package com.weldemex.zhixiang.core.ui.setting.account;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.AccountDestroyInfo;
import com.weldemex.zhixiang.core.bean.user.ApplyAccountDestroy;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class DestroyAccountPresenter extends BaseRecyclePresenter<DestroyAccountContract.View>
        implements DestroyAccountContract.Presenter {

    private IUserService userService = new UserServiceImpl();
    /**
     * The view is kept in this class's own field and every callback uses it directly.
     */
    private DestroyAccountContract.View mView;

    DestroyAccountPresenter(DestroyAccountContract.View view) {
        this.mView = view;
    }

    @Override
    public void applyDestroy(String destroyReason) {
        mView.showLoadingDialog("");
        userService.applyAccountDestroy(destroyReason)
                .subscribe(new BaseSubscriber<ApplyAccountDestroy>(mSubscriptions) {
                    @Override
                    public void onNext(ApplyAccountDestroy applyAccountDestroy) {
                        mView.applyDestroySuccess(true);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // On failure loading is cleared here, because the completion callback that
                        // normally clears it does not run after an error.
                        super.onError(error);
                        mView.applyDestroySuccess(false);
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void cancelDestroy() {
        userService.cancelAccountDestroy()
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean status) {
                        mView.cancelDestroySuccess(status);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.cancelDestroySuccess(false);
                    }
                });
    }

    @Override
    public void getDestroyInfo() {
        mView.showLoadingDialog("");
        userService.getUserAccountDestroyInfo()
                .subscribe(new BaseSubscriber<AccountDestroyInfo>(mSubscriptions) {
                    @Override
                    public void onNext(AccountDestroyInfo accountDestroyInfo) {
                         mView.initAccountDestroyView(accountDestroyInfo);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast(StringUtils.getString(R.string.label_destroy_account_status_error));
                        mView.close();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
