/*
 * LinearLayout whose background is one GradientDrawable with rounded corners and a solid color,
 * set from the gl_radius and gl_bgColor attributes and changeable later through setRadius and
 * setBackgroundColor. getDrawable builds the drawable once and each setter edits it and sets it
 * again as the background.
 */
package com.gensee.glivesdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gensee.glivesdk.glivesdk.R;

public class CornerLinearLayout extends LinearLayout {

    private float mRadius = 0;

    private int bgColor = Color.RED;

    public CornerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.gl_CornerLinearLayout);

        // The attribute comes in pixels and is divided by density to keep mRadius in dp; dp2px
        // converts back, so 24 px at density 2 is stored as 12.
        mRadius = a.getDimension(
                R.styleable.gl_CornerLinearLayout_gl_radius,
                0) / context.getResources().getDisplayMetrics().density;
        // Unset attributes give transparent, so the RED initializer never shows after this
        // constructor.
        bgColor = a.getColor(
                R.styleable.gl_CornerLinearLayout_gl_bgColor,
                Color.TRANSPARENT);
        a.recycle();

        setCustomBackground();
    }

    public CornerLinearLayout(Context context) {
        this(context, null);
    }

    public CornerLinearLayout(Context context,
                              AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private GradientDrawable mDrawable;

    private GradientDrawable getDrawable()
    {
        // Built once from the current fields; later changes go through the setters.
        if (mDrawable == null)
        {
            mDrawable = new GradientDrawable();
            mDrawable.setCornerRadius(dp2px(getContext(), mRadius));
            mDrawable.setColor(bgColor);
        }
        return mDrawable;
    }

    /**
     * Puts the color into the rounded drawable instead of replacing the background with a square
     * one.
     */
    @Override
    public void setBackgroundColor(int bgColor)
    {
        this.bgColor = bgColor;
        getDrawable().setColor(bgColor);
        setCustomBackground();
    }

    public void setRadius(float mRadius)
    {
        this.mRadius = mRadius;
        getDrawable().setCornerRadius(dp2px(getContext(), this.mRadius));
        setCustomBackground();
    }



    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private void setCustomBackground()
    {
        GradientDrawable mD = getDrawable();
        // setBackground exists from API 16; older versions take the deprecated method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            this.setBackground(mD);
        } else
        {
            this.setBackgroundDrawable(mD);
        }
    }

    /**
     * 根据手机的分辨率从 dp(虚拟像素) 的单位 转成为 px(像素)
     */
    public int dp2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10.3 dp at density 1.5 is 15.45, giving 15.
        return (int) (dpValue * scale + 0.5f);
    }


}
