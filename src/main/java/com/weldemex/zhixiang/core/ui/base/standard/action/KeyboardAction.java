/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager reached from the given
 * view's context. Each method returns silently when the view is null or the manager service is
 * unavailable.
 */
package com.weldemex.zhixiang.core.ui.base.standard.action;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface KeyboardAction {

    /**
     * 显示软键盘
     */
    default void showKeyboard(View view) {
        if (view == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏软键盘
     */
    default void hideKeyboard(View view) {
        if (view == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hiding goes by the view's window token, so the view must be attached to a window for
            // the request to target anything. HIDE_NOT_ALWAYS does not hide a keyboard that was
            // shown with SHOW_FORCED.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 切换键盘
     */
    default void toggleSoftInput(View view) {
        if (view == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The view only supplies the context here. Toggle flags of 0 add no extra show or hide
            // conditions.
            manager.toggleSoftInput(0, 0);
        }
    }
}
