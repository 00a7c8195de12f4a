/*
 * setData picks the number and the unit string from the coupon type and writes both into the
 * inflated layout. A null item leaves what is shown unchanged.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.databinding.EsViewCouponPriceBinding;

/**
 * Face value of a coupon: a "discount" coupon shows its rate with the discount unit, any other
 * type (minus) shows its money with the currency unit.
 */
public class ESCouponPriceView extends LinearLayout {

    /**
     * Compared case-sensitively with the item's type.
     */
    private static final String TYPE_DISCOUNT = "discount";

    private EsViewCouponPriceBinding mBinding;

    public ESCouponPriceView(Context context) {
        this(context, null);
    }

    public ESCouponPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESCouponPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = EsViewCouponPriceBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(DiscoverItemRes.Coupon.ItemsBean item) {
        if (item == null) {
            return;
        }
        // The constant is the receiver, so a null type does not throw and falls to the money
        // branch.
        if (TYPE_DISCOUNT.equals(item.type)) {
            mBinding.tvPrice.setText(item.rate);
            mBinding.tvUnit.setText(R.string.screens_coupon_unit_discount);
        } else {
            mBinding.tvPrice.setText(item.money);
            mBinding.tvUnit.setText(R.string.screens_coupon_unit_yuan);
        }
    }
}
