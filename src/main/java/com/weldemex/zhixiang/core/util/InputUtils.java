/*
 * Two helpers for text fields: one passes the text to a NormalCallback after each edit, the other
 * gives a field focus and asks the input method to show the keyboard.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.weldemex.zhixiang.core.util.common.NormalCallback;

public class InputUtils {

    /**
     * Calls back with the text after every change.
     */
    public static void addTextChangedListener(TextView view, NormalCallback<Editable> callback) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only afterTextChanged reports, once per change, after the text has been updated; the
            // other two callbacks stay empty.
            @Override
            public void afterTextChanged(Editable s) {
                callback.success(s);
            }
        });
    }

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showKeyBoard(EditText editText, Context context) {
        // Both focus flags are set first because requestFocus does nothing on a field that is not
        // focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; the field then keeps focus but no keyboard is
        // requested.
        if (manager != null) {
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
