/*
 * A custom tab-like header for the login screen that shows one text label and an underline. It
 * inflates its own layout, reads the optional lts_focused and lts_text XML attributes, and styles
 * itself as selected or unselected. The selection state lives in a field, and isFocused reports
 * that field.
 */
package com.weldemex.kuozhi.core.ui.user.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.ViewLoginSwitchBinding;

public class ESLoginTextSwitch extends FrameLayout {
    boolean isFocused;
    ViewLoginSwitchBinding mBinding;
    String text;

    public ESLoginTextSwitch(Context context) {
        super(context);
    }

    public ESLoginTextSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ESLoginTextSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        mBinding = ViewLoginSwitchBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Attributes absent from XML fall back to defaults: lts_focused reads as false and
        // lts_text as null. The TypedArray is recycled only after both values are read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ESLoginTextSwitch);
        isFocused = ta.getBoolean(R.styleable.ESLoginTextSwitch_lts_focused, false);
        text = ta.getString(R.styleable.ESLoginTextSwitch_lts_text);
        setFocus(isFocused);
        setText(text);
        ta.recycle();
    }

    /**
     * Selected means dark text and a visible underline, while unselected means grey text and an
     * INVISIBLE underline. INVISIBLE keeps the underline's space in the layout, so the height does
     * not jump when the state changes.
     */
    public void setFocus(boolean focused) {
        if (focused) {
            mBinding.tvSwitchText.setTextColor(getResources().getColor(R.color.font_333333));
            mBinding.vSwitchUnderline.setVisibility(VISIBLE);
            isFocused = true;
        } else {
            mBinding.tvSwitchText.setTextColor(getResources().getColor(R.color.font_999999));
            mBinding.vSwitchUnderline.setVisibility(INVISIBLE);
            isFocused = false;
        }
    }

    private void setText(String text) {
        mBinding.tvSwitchText.setText(text);
    }

    /**
     * Returns the selection flag kept by setFocus in place of View's input-focus state, so callers
     * see the tab state.
     */
    @Override
    public boolean isFocused() {
        return isFocused;
    }
}
