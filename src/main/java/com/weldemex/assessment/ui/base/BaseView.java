package com.weldemex.assessment.ui.base;

import android.content.Context;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView<T extends BasePresenter> {

    void showToast(int messageRes);

    void showToast(String message);

    void showLoadingDialog(String message);

    void dismissLoadingDialog(String message);

    void close();

    Context getContext();
}
