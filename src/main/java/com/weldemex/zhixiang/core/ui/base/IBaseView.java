package com.weldemex.zhixiang.core.ui.base;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * View side of a Contract: what every screen offers its presenter.
 */
public interface IBaseView {

    Context getContext();

    void showToast(@StringRes int resId);

    void showToast(String msg);

    void showLoadingDialog();

    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void showLoadingStatusView();

    void showSuccessStatusView();

    void showErrorStatusView();

    void showEmptyStatusView();

    /**
     * Closes the screen (finishes the activity, dismisses the dialog).
     */
    void close();
}
