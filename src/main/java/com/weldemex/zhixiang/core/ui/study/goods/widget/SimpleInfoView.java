/*
 * Shows the top summary of a goods detail page: title, a price label, the selected spec's display
 * price and, optionally, the number of students. setData fills the label, title and student count,
 * then setPriceView renders either the price with its unit or a free label.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public class SimpleInfoView extends LinearLayout {
    TextView mTvDisplayPrice;
    TextView mTvPriceUnit;
    TextView mTvStudentNum;
    TextView mTvGoodsTitle;
    ESNewIconView ivNum;
    TextView mTvDiscountLabel;
    private Context mContext;

    public SimpleInfoView(Context context) {
        this(context, null);
    }

    public SimpleInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvGoodsTitle = findViewById(R.id.tv_goods_title);
        mTvDisplayPrice = findViewById(R.id.tv_display_price);
        mTvStudentNum = findViewById(R.id.tv_student_num);
        ivNum = findViewById(R.id.esiv_num);
        mTvDiscountLabel = findViewById(R.id.tv_discount);
        mTvPriceUnit = findViewById(R.id.tv_price_unit);
    }

    public void setData(Goods goods, boolean isShowStudentNum) {
        // Any discount object, whatever its status, switches the label to the discounted-price
        // wording.
        if (goods.getDiscount() != null) {
            mTvDiscountLabel.setText(getResources().getString(R.string.discounted_prices));
        } else {
            mTvDiscountLabel.setText(getResources().getString(R.string.price));
        }
        mTvGoodsTitle.setText(goods.getTitle());
        // The student count and its icon are shown or hidden together.
        if (isShowStudentNum) {
            ivNum.setVisibility(VISIBLE);
            mTvStudentNum.setVisibility(VISIBLE);
            // The count is turned into a string before formatting, so the resource's placeholder
            // receives text.
            mTvStudentNum.setText(String.format(getContext().getString(R.string.people_are_studying), ""+goods.getProduct().getStudentNum()));
        }else {
            ivNum.setVisibility(GONE);
            mTvStudentNum.setVisibility(GONE);
        }
        setPriceView(goods);
    }

    private void setPriceView(Goods goods) {
        // Only a positive display price counts as paid; zero or a negative value shows the free
        // label in green with an empty unit.
        if (goods.getSelectedSpecs().getDisplayPriceObj().getPrice() > 0) {
            mTvDisplayPrice.setText(goods.getSelectedSpecs().getDisplayPriceObj().getPrice4());
            mTvPriceUnit.setText(goods.getSelectedSpecs().getDisplayPriceObj().getUnit());
            // Price and unit share the danger colour so they read as one amount.
            mTvDisplayPrice.setTextColor(mContext.getResources().getColor(R.color.status_danger));
            mTvPriceUnit.setTextColor(mContext.getResources().getColor(R.color.status_danger));
        } else {
            mTvDisplayPrice.setText(getResources().getString(R.string.price_free));
            mTvPriceUnit.setText("");
            mTvDisplayPrice.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
        }
    }
}
