/*
 * Sends payment-password setup and change requests for the view, encrypting each password before
 * it is handed to the user service. Both flows share one shape: show loading on start, hide it on
 * a reply or an error, and read the boolean "success" field of the JSON reply. On success they
 * show a toast and close the view. Only the setup flow also updates the locally stored user so
 * that its havePayPassword flag becomes 1, which makes the next visit open in change mode.
 */
package com.weldemex.zhixiang.core.ui.user.pay;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.encrypt.XXTEA;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

public class PayPasswordPresenter extends BaseRecyclePresenter implements PayPasswordContract.Presenter {
    private PayPasswordContract.View mView;
    private IUserService mUserService = new UserServiceImpl();

    public PayPasswordPresenter(PayPasswordContract.View view) {
        mView = view;
    }

    @Override
    public void settingPayPassword(String oldLoginPassword, String newPayPassword, String confirmPayPassword) {
        // All three values, including the confirmation, are encrypted separately and sent with the
        // app token.
        mUserService.settingPayPassword(encrypt(oldLoginPassword), encrypt(newPayPassword), encrypt(confirmPayPassword), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        mView.hideLoading();
                        // A reply whose success is false only hides the loading dialog; no message
                        // is shown and the screen stays open.
                        boolean success = jsonObject.get("success").getAsBoolean();
                        if (success) {
                            // Marks the cached user as now having a payment password before the
                            // toast and close.
                            saveUserInfo(1);
                            ToastUtils.showShort(R.string.label_success);
                            mView.close();
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.hideLoading();
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    /**
     * 修改支付密码
     */
    @Override
    public void updatePayPassword(String oldLoginPassword, String newPayPassword, String confirmPayPassword) {
        // Nothing is saved locally here, because the activity only takes this path when the stored
        // flag is already 1.
        mUserService.updatePayPassword(encrypt(oldLoginPassword), encrypt(newPayPassword), encrypt(confirmPayPassword), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        mView.hideLoading();
                        boolean success = jsonObject.get("success").getAsBoolean();
                        if (success) {
                            ToastUtils.showShort(R.string.label_success);
                            mView.close();
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.hideLoading();
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    private String encrypt(String content) {
        // The XXTEA result is Base64-encoded, with WeldemexApp.app.domain as the key.
        return XXTEA.encryptToBase64String(content, WeldemexApp.app.domain);
    }

    /**
     * @param type 0无支付密码 1有支付密码
     */
    private void saveUserInfo(int type) {
        // Reads the stored user, changes only the flag, and writes the whole object back through
        // the user service.
        User user = ApiTokenUtils.getUserInfo();
        user.havePayPassword = type;
        mUserService.saveUserInfo(user);
    }
}
