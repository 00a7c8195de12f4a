/*
 * A login-method tab that shows a text label with an underline. It reads its starting selected
 * state and label from XML attributes, then changes the text color and underline visibility when
 * the selection changes. isFocused is overridden to report this selected flag instead of View
 * input focus.
 */
package com.weldemex.zhixiang.core.ui.user.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ViewLoginSwitchBinding;

/**
 * @Description 登录方式切换View
 */
public class ESLoginTextSwitch extends FrameLayout {
    ViewLoginSwitchBinding mBinding;

    String text;
    boolean isFocused;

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

        // Attributes are read after inflation because setFocus and setText write into the bound
        // views; the array is recycled only after both values have been applied.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ESLoginTextSwitch);
        // Defaults to unselected when the attribute is absent; a missing text attribute yields
        // null, which goes straight to the label.
        isFocused = array.getBoolean(R.styleable.ESLoginTextSwitch_lts_focused, false);
        text = array.getString(R.styleable.ESLoginTextSwitch_lts_text);
        setFocus(isFocused);
        setText(text);
        array.recycle();
    }

    /**
     * 设置View获取焦点以后的UI样式
     */
    public void setFocus(boolean focus) {
        // Selected means dark text and a visible underline; unselected uses INVISIBLE rather than
        // GONE, so the underline keeps its space and the tab's height is the same in both states.
        if (focus) {
            this.mBinding.tvSwitchText.setTextColor(getResources().getColor(R.color.font_333333));
            this.mBinding.vSwitchUnderline.setVisibility(View.VISIBLE);
            this.isFocused = true;
        } else {
            this.mBinding.tvSwitchText.setTextColor(getResources().getColor(R.color.font_999999));
            this.mBinding.vSwitchUnderline.setVisibility(View.INVISIBLE);
            this.isFocused = false;
        }
    }

    private void setText(String switchText) {
        this.mBinding.tvSwitchText.setText(switchText);
    }

    @Override
    public boolean isFocused() {
        return isFocused;
    }
}
