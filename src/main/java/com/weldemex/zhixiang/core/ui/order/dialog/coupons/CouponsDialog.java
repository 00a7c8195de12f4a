/*
 * Bottom sheet with a "no coupon" row followed by the coupons from setData. Rows are shifted by
 * one, so a position p above zero means mCoupons.get(p - 1), both in the adapter and in the click
 * handler. The check mark shows on each coupon whose isSelector flag is set, and on the "none" row
 * only when no coupon has it. Picking a row passes the coupon, or null, to the host activity if it
 * implements ModifyView, then closes the sheet.
 */
package com.weldemex.zhixiang.core.ui.order.dialog.coupons;

import static android.view.Gravity.BOTTOM;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.order.OrderInfo;
import com.weldemex.zhixiang.core.databinding.DialogCouponsBinding;
import com.weldemex.zhixiang.core.databinding.ItemCouponsLayoutBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet of the coupons an order can use, with "no coupon" first. Picking one hands it (or
 * null) to the order screen (ModifyView) and closes the sheet.
 */
public class CouponsDialog extends BaseDialogFragment<DialogCouponsBinding, IBasePresenter> {

    private List<OrderInfo.Coupon> mCoupons = new ArrayList<>();
    private OrderInfo mOrderInfo;

    /**
     * Call this before the sheet builds its view; null coupons become an empty list, leaving only
     * the "none" row, and orderInfo may be null.
     */
    public void setData(List<OrderInfo.Coupon> coupons, OrderInfo orderInfo) {
        mCoupons = coupons == null ? new ArrayList<>() : coupons;
        mOrderInfo = orderInfo;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().rvContent.setAdapter(new CouponAdapter());
        getBinding().rvContent.setOnItemClickListener((parent, itemView, position, id) -> {
            OrderInfo.Coupon coupon = position == 0 ? null : mCoupons.get(position - 1);
            // A host that does not implement ModifyView is told nothing, but the sheet still
            // closes.
            if (getActivity() instanceof ModifyView) {
                ((ModifyView) getActivity()).setPriceView(coupon);
            }
            dismiss();
        });
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = BOTTOM;
        param.width = MATCH_PARENT;
        window.setAttributes(param);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
    }

    private class CouponAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra row for "none": 3 coupons give 4 rows, where positions 1 to 3 map to
            // indexes 0 to 2.
            return mCoupons.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : mCoupons.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemCouponsLayoutBinding binding;
            if (convertView == null) {
                binding = ItemCouponsLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (ItemCouponsLayoutBinding) convertView.getTag();
            }
            if (position == 0) {
                // Starts true and stays true only if no coupon is selected, including when there
                // are no coupons at all.
                boolean noneSelected = true;
                for (OrderInfo.Coupon coupon : mCoupons) {
                    noneSelected &= !coupon.isSelector;
                }
                binding.tvType.setText(R.string.screens_coupon_none);
                binding.tvApplicationType.setText("");
                binding.tvValidity.setText("");
                binding.tvSelector.setVisibility(noneSelected ? View.VISIBLE : View.INVISIBLE);
                // With no coupons the "none" row is also the last one and hides its line.
                binding.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
                return binding.getRoot();
            }
            OrderInfo.Coupon coupon = mCoupons.get(position - 1);
            // The "discount" type uses the discount text, and every other type the minus text;
            // both show the formatted rate.
            if (StringUtils.equals("discount", coupon.type)) {
                binding.tvType.setText(getString(R.string.screens_coupon_discount, formatNumber(coupon.rate)));
            } else {
                binding.tvType.setText(getString(R.string.screens_coupon_minus, formatNumber(coupon.rate)));
            }
            // The application text needs the order; without it the field stays blank.
            binding.tvApplicationType.setText(mOrderInfo == null ? "" : coupon.toString(mOrderInfo));
            binding.tvValidity.setText(coupon.deadline == null ? "" : getString(R.string.screens_coupon_deadline, coupon.deadline));
            binding.tvSelector.setVisibility(coupon.isSelector ? View.VISIBLE : View.INVISIBLE);
            binding.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            return binding.getRoot();
        }
    }

    private static String formatNumber(double value) {
        // Whole values print without decimals and others with two, using the US locale so the
        // separator is always '.': 8.0 gives "8" and 8.5 gives "8.50".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }

    /**
     * The order screen, told which coupon was picked (null for none).
     */
    public interface ModifyView {
        void setPriceView(OrderInfo.Coupon coupon);
    }
}
