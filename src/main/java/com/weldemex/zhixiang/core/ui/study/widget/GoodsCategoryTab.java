/*
 * Renders a tab with a label and an icon. Its text, colors, size and both icons come from XML
 * attributes read once in the constructor. setSelected and setNormal switch between the selected
 * and normal color-and-icon pairs. isSelected and isNormal infer the state by comparing the
 * label's current color with the stored colors.
 */
package com.weldemex.zhixiang.core.ui.study.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ViewGoodsCategoryTabBinding;

/**
 * 商品分类标签
 */
public class GoodsCategoryTab extends RelativeLayout {

    private final ViewGoodsCategoryTabBinding mBinding;

    private String mTabText;
    private int mTabTextNormalColor;
    private int mTabSelectedColor;
    private float mTabTextSize;
    private Drawable mTabNormalIcon;
    private Drawable mTabSelectedIcon;

    public GoodsCategoryTab(Context context) {
        this(context, null);
    }

    public GoodsCategoryTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsCategoryTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes are read and the TypedArray is recycled before inflation, so initView can
        // apply them. Missing attributes fall back to font_333333 text, main_color when selected,
        // and a 14sp size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GoodsCategoryTab);
        mTabText = typedArray.getString(R.styleable.GoodsCategoryTab_tab_text);
        mTabTextNormalColor = typedArray.getColor(R.styleable.GoodsCategoryTab_tab_text_normal_color, ColorUtils.getColor(R.color.font_333333));
        mTabSelectedColor = typedArray.getColor(R.styleable.GoodsCategoryTab_tab_text_selected_color, ColorUtils.getColor(R.color.main_color));
        // getDimension returns pixels, so the 14sp default is converted to pixels to match.
        mTabTextSize = typedArray.getDimension(R.styleable.GoodsCategoryTab_tab_text_size, ConvertUtils.sp2px(14));
        mTabNormalIcon = typedArray.getDrawable(R.styleable.GoodsCategoryTab_tab_normal_icon);
        mTabSelectedIcon = typedArray.getDrawable(R.styleable.GoodsCategoryTab_tab_selected_icon);
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_goods_category_tab, this);
        mBinding = ViewGoodsCategoryTabBinding.bind(view);

        initView();
    }

    private void initView() {
        // setTextSize(float) takes sp, so the stored pixel size is converted back. A 14sp
        // attribute therefore ends up as 14sp.
        mBinding.tvTabName.setTextSize(ConvertUtils.px2sp(mTabTextSize));
        mBinding.tvTabName.setText(mTabText);
        mBinding.tvTabName.setTextColor(mTabTextNormalColor);
        mBinding.ivTabIcon.setImageDrawable(mTabNormalIcon);
    }

    /**
     * This no-argument method changes only the color and icon; it does not set the View's own
     * selected flag.
     */
    public void setSelected() {
        mBinding.tvTabName.setTextColor(mTabSelectedColor);
        mBinding.ivTabIcon.setImageDrawable(mTabSelectedIcon);
    }

    public void setNormal() {
        mBinding.tvTabName.setTextColor(mTabTextNormalColor);
        mBinding.ivTabIcon.setImageDrawable(mTabNormalIcon);
    }

    /**
     * Returns the label as currently shown, which may differ from mTabText after setTabText.
     */
    public String getTabText() {
        return mBinding.tvTabName.getText().toString();
    }

    public void setTabText(String text) {
        mBinding.tvTabName.setText(text);
    }

    /**
     * Because the state is read from the label color, both isNormal and isSelected return true
     * when the two colors are equal. Both return false after the label color is set from outside.
     */
    public boolean isNormal() {
        return mBinding.tvTabName.getCurrentTextColor() == mTabTextNormalColor;
    }

    /**
     * Overrides View.isSelected, so any code asking this view for its selected state gets the
     * color-based answer.
     */
    @Override
    public boolean isSelected() {
        return mBinding.tvTabName.getCurrentTextColor() == mTabSelectedColor;
    }
}
