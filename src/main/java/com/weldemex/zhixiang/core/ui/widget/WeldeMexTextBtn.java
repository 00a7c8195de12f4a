/*
 * Icon-and-label button built entirely in code from XML attributes: an icon view inside a
 * FrameLayout, followed by a single-line bold TextView. The icon shows either the normal or the
 * selected resource id, switched by setNormal and setSelect, which also set its color. setEnabled
 * passes the enabled state to both children. Only the attribute constructor builds the children,
 * so the other methods need an instance created with attributes.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.zhixiang.core.R;

/**
 * 上边有ICON 下边有textView的组合控件.
 */
public class WeldeMexTextBtn extends LinearLayout {
    
    private Context mContext;
    
    private String text;
    private int iconNormalText;
    private int iconSelectText;
    private int iconSize;
    private int textSize;
    private ColorStateList fontColor;
    
    private ESNewIconView mIcon;
    private TextView mText;
    
    private FrameLayout mIconLayout;
    
    public WeldeMexTextBtn(Context context) {
        super(context);
        this.mContext = context;
    }
    
    public WeldeMexTextBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
    }
    
    private void initView(AttributeSet attrs) {
        // Missing attributes fall back to 0 for ids and sizes and to null for fontColor;
        // everything is read before recycle() at the end.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.WeldeMexTextBtn);
        text = ta.getString(R.styleable.WeldeMexTextBtn_text);
        iconNormalText = ta.getResourceId(R.styleable.WeldeMexTextBtn_icon_normal, 0);
        iconSelectText = ta.getResourceId(R.styleable.WeldeMexTextBtn_icon_select, 0);
        iconSize = ta.getDimensionPixelSize(R.styleable.WeldeMexTextBtn_icon_size, 0);
        textSize = ta.getDimensionPixelSize(R.styleable.WeldeMexTextBtn_text_size, 0);
        fontColor = ta.getColorStateList(R.styleable.WeldeMexTextBtn_fontColor);
        
        // The view's own layout params start at 0 by 0 with centered gravity, and its children are
        // centered too.
        LayoutParams originalLP = new LayoutParams(0, 0);
        originalLP.gravity = Gravity.CENTER;
        setLayoutParams(originalLP);
        setGravity(Gravity.CENTER);
        
        // One params object, full width and wrap-content height, is shared by the icon frame and
        // the label.
        LinearLayout.LayoutParams iconTextLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iconTextLp.gravity = Gravity.CENTER;
        
        mIconLayout = new FrameLayout(mContext);
        mIcon = new ESNewIconView(mContext);
        // The icon's text is set to the normal resource id here and again by setIcon.
        mIcon.setText(iconNormalText);
        mIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        setIcon(iconNormalText);
        mIconLayout.setLayoutParams(iconTextLp);
        mIconLayout.addView(mIcon);
        addView(mIconLayout);
        
        mText = new TextView(mContext);
        mText.setSingleLine();
        mText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mText.setText(text);
        mText.setGravity(Gravity.CENTER);
        // Without fontColor the TextView keeps its default color; with a ColorStateList,
        // setEnabled can change the label's color.
        if (fontColor != null) {
            mText.setTextColor(fontColor);
        }
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mText.setLayoutParams(iconTextLp);
        addView(mText);
        
        // A label with no text is removed from layout, leaving only the icon.
        if (TextUtils.isEmpty(text)) {
            mText.setVisibility(GONE);
        }
        
        ta.recycle();
    }
    
    public void setText(String text) {
        mText.setText(text);
    }
    
    public void setText(@StringRes int stringId) {
        mText.setText(stringId);
    }

    public void setIcon(@StringRes int stringId){
        mIcon.setText(stringId);
    }

    /**
     * Switches to the selected icon id and the bg_3DCD7F color; setNormal reverts to the normal id
     * and bg_4E5969.
     */
    public void setSelect(){
        mIcon.setText(iconSelectText);
        mIcon.setTextColor(ColorUtils.getColor(R.color.bg_3DCD7F));
    }

    public void setNormal(){
        mIcon.setText(iconNormalText);
        mIcon.setTextColor(ColorUtils.getColor(R.color.bg_4E5969));
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIcon.setEnabled(enabled);
        mText.setEnabled(enabled);
    }
}
