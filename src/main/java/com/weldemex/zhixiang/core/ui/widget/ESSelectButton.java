/*
 * A toggleable button that shows an optional icon and optional label, both drawn in one of two
 * colors depending on a selected flag. Attributes are read first, then the layout is inflated and
 * each child is shown or hidden according to whether an image or text was supplied. setSelected
 * and toggleSelected recolor both children from getCurrentStateColor, which is the single place
 * where the flag picks between the two colors.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;

public class ESSelectButton extends FrameLayout {
    private ImageView ivContent;
    private TextView tvContent;
    private boolean isSelected;
    private int selectColor;
    private int normalColor;
    private int image;
    private String text;

    public ESSelectButton(Context context) {
        this(context, null);
    }

    public ESSelectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initView, because initView uses image, text and the colors to
     * decide visibility and initial tint.
     */
    public ESSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
        initView(context);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ESSelectButton);
        // A missing sb_image attribute yields 0, which initView treats as having no icon.
        image = typedArray.getResourceId(R.styleable.ESSelectButton_sb_image, 0);
        text = typedArray.getString(R.styleable.ESSelectButton_sb_text);
        // When the attribute is absent, the selected color falls back to the app's main color and
        // the normal color falls back to white.
        selectColor = typedArray.getColor(R.styleable.ESSelectButton_sb_select_color, getResources().getColor(R.color.main_color));
        normalColor = typedArray.getColor(R.styleable.ESSelectButton_sb_normal_color, getResources().getColor(R.color.white));
        isSelected = typedArray.getBoolean(R.styleable.ESSelectButton_sb_selected, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_select_button, this);
        ivContent = findViewById(R.id.ivContent);
        tvContent = findViewById(R.id.tvContent);

        // Resource ids are positive, so a value above 0 means an icon was set; otherwise the icon
        // view is removed from layout.
        if (image > 0) {
            ivContent.setVisibility(View.VISIBLE);
            ivContent.setImageResource(image);
            ivContent.setImageTintList(ColorStateList.valueOf(getCurrentStateColor()));
        } else {
            ivContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(text)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(text);
            tvContent.setTextColor(getCurrentStateColor());
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Updates only this class's flag and the two children's colors. The tint and text color are
     * both reapplied even if one child is hidden, so it keeps the right color if it is shown
     * later.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        ivContent.setImageTintList(ColorStateList.valueOf(getCurrentStateColor()));
        tvContent.setTextColor(getCurrentStateColor());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void toggleSelected() {
        setSelected(!isSelected);
    }

    /**
     * For example, with isSelected true this returns selectColor, otherwise normalColor.
     */
    public int getCurrentStateColor() {
        return isSelected ? selectColor : normalColor;
    }
}
