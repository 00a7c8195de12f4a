/*
 * AutoCompleteTextView that reports the text length to an optional callback after every text
 * change, whether from typing or from setText.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class WeldemexAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    
    /**
     * Receives the current text length, not a key code.
     */
    public interface KeyDownCallback {
        void invoke(int number);
    }
    
    private KeyDownCallback mKeyDownCallback;
    
    public WeldemexAutoCompleteTextView(Context context) {
        super(context);
    }
    
    public WeldemexAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setKeyDownCallback(KeyDownCallback keyDownCallback) {
        mKeyDownCallback = keyDownCallback;
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With no callback set, changes are ignored. For example, typing a third character passes
        // 3.
        if (mKeyDownCallback != null) {
            mKeyDownCallback.invoke(text.length());
        }
    }
}
