/*
 * Base Rx subscriber that turns raw errors into ErrorResult.Error values, can show them as toasts,
 * and runs onFinish after either completion or error. A subscriber can join a list of
 * subscriptions shared with its owner, so the whole group can be cancelled at once. On start, when
 * the app's proxy check is on and Wi-Fi goes through a proxy, it cancels that group and shows a
 * dialog that can only exit the app. Subclasses override onNext, onError(ErrorResult.Error) and
 * onFinish.
 */
package com.weldemex.zhixiang.core.util.http;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.lzy.safecheck.utils.Utils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 标准结果处理
 */
public class BaseSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "BaseSubscriber";
    /**
     * Shared with the creator and may be null; set to null after unSubscribeList.
     */
    private List<Subscription> mSubscriptions;
    /**
     * Toasts need both this flag and the error's own isShowToast to be true.
     */
    private boolean isShowToast = false;

    public BaseSubscriber(List<Subscription> mSubscriptions, boolean isShowToast) {
        this.mSubscriptions = mSubscriptions;
        this.isShowToast = isShowToast;
    }

    public BaseSubscriber() {
        this(null, false);
    }

    public BaseSubscriber(List<Subscription> mSubscriptions) {
        this(mSubscriptions, false);
    }

    public BaseSubscriber(boolean isShowToast) {
        this(null, isShowToast);
    }

    @Override
    public void onStart() {
        if (mSubscriptions != null) {
            // Registering first means the unSubscribeList call below also cancels this subscriber.
            mSubscriptions.add(this);
        }
        if (new AppServiceImpl().isOpenNetProxyCheck() && Utils.isWifiProxy(WeldemexApp.app)) {
            unSubscribeList();
            // The dialog cannot be dismissed, and its confirm button exits the app.
            ESAlertDialog.newInstance("警告", StringUtils.getString(R.string.safe_check_net_proxy_warning_msg),"确定","")
                    .setDialogCancelable(false)
                    .setConfirmListener(esAlertDialog -> AppUtils.exitApp())
                    .show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), "ProxyCheckDialog");
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    /**
     * Final, so every failure goes through ErrorHelper and subclasses handle only the converted
     * error. An exception thrown while converting is printed and swallowed, and the finally block
     * still runs onFinish.
     */
    @Override
    public final void onError(Throwable e) {
        try {
            LogUtils.e(e.getLocalizedMessage());
            ErrorResult.Error error = ErrorHelper.handleException(e);
            // The newline is added again in onError(ErrorResult.Error), so in a debug build
            // "timeout" with code 500 toasts as "timeout", two newlines, then ":500".
            error.message += "\n";
            onError(error);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            onFinish();
        }
    }

    @Override
    public void onNext(T t) {

    }

    public void onError(String message) {
        onError(new ErrorResult.Error(message));
    }

    public void onError(ErrorResult.Error error) {
        if (!isShowToast || !error.isShowToast) {
            return;
        }

        // An empty or null message shows no toast, even when both flags allow it.
        if (!TextUtils.isEmpty(error.message)) {
            StringBuilder message = new StringBuilder(error.message + "\n");
            if (AppUtils.isAppDebug()) {
                message.append(":");
                message.append(error.code);
            }

            ToastUtils.showShort(message);
        }
    }

    public void onFinish() {

    }

    /**
     * This cancels every subscription in the list, then drops the reference so later calls do
     * nothing.
     */
    public void unSubscribeList() {
        if (mSubscriptions != null) {
            for (Subscription subscription : mSubscriptions) {
                subscription.unsubscribe();
            }
            mSubscriptions = null;
        }
    }
}
