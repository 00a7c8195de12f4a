/*
 * Base for views that inflate their own layout into themselves. Every constructor chains into the
 * three-argument one, which inflates the subclass's layout id into this view and then calls
 * initView.
 */
package com.weldemex.itemcard.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseComponent extends FrameLayout {
    protected Context mContext;

    public BaseComponent(@NonNull Context context) {
        this(context, null);
        mContext = context;
    }

    public BaseComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public BaseComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflation must come before initView so findViewById there can find children. Both run
        // inside the superclass constructor, before subclass field initializers, so a subclass
        // field with an initializer would overwrite what initView set.
        LayoutInflater.from(context).inflate(getComponentLayoutId(), this, true);
        initView();
    }

    public abstract int getComponentLayoutId();

    public abstract void initView();
}
