/*
 * Base activity for screens paired with a presenter. It holds the presenter reference, a handler
 * and one tracked loading dialog, and implements the view callbacks for toasts, loading dialogs,
 * closing and context. EventBus registration follows the started lifetime (registered in onStart,
 * unregistered in onStop), so string events arrive only between those calls. On destroy, pending
 * handler work is dropped and the presenter is told to unsubscribe.
 */
package com.weldemex.assessment.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.assessment.view.LoadingDialog;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView<T> {

    public T mPresenter;
    protected Handler mUiHandler = new Handler();
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onDestroy() {
        if (mUiHandler != null) {
            // Passing null removes every pending callback and message, so work posted with a delay
            // cannot run after the activity is gone.
            mUiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is paired with unregister in onStop. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay symmetric.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MMKV.initialize(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEventBusReceived(String event) {

    }

    @Override
    public void showToast(int messageRes) {
        ToastUtils.showShort(messageRes);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoadingDialog(String message) {
        // Any dialog already showing is dismissed first, so at most one loading dialog is tracked.
        // Neither method displays the message argument.
        dismissLoadingDialog("");
        mLoadingDialog = LoadingDialog.newInstance();
        mLoadingDialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
    }

    @Override
    public void dismissLoadingDialog(String message) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
