/*
 * Text view for icon-font glyphs: each constructor stores the context, then applies a typeface
 * loaded from the iconfont.ttf asset and centres the content.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ESNewIconView extends AppCompatTextView {

    private Context mContext;

    public ESNewIconView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ESNewIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // The font is read from assets on every construction, and mContext must already be set, so
        // both constructors assign it before initView.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "iconfont.ttf");
        setTypeface(typeface);
        setGravity(Gravity.CENTER);
    }
}
