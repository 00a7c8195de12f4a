/*
 * Editor action listener that always hides the soft keyboard, then passes the trimmed text to
 * onSearchAction or onSendAction; subclasses override these no-op hooks.
 */
package com.weldemex.zhixiang.core.util.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;

public class SimpleEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideSoftInput(v);
        String str = v.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchAction(str);
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onSendAction(str);
            return true;
        }
        // Any other action returns false, leaving it unhandled here.
        return false;
    }

    protected void onSearchAction(String str) {
        // do nothing
    }

    protected void onSendAction(String str) {
        // do nothing
    }

}
