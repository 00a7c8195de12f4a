/*
 * Lists VIP levels by name, colouring the selected row's name green and every other row dark grey;
 * the first row starts selected.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;

public class VIPCategoryAdapter extends BaseQuickAdapter<VipLevel, BaseViewHolder> {
    private int mSelectedPosition = 0;

    public VIPCategoryAdapter() {
        super(R.layout.item_goods_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipLevel item) {
        helper.setText(R.id.tv_category_name, item.getName());
        if (helper.getLayoutPosition() == mSelectedPosition) {
            helper.setTextColor(R.id.tv_category_name, ColorUtils.getColor(R.color.bg_3DCD7F));
        } else {
            helper.setTextColor(R.id.tv_category_name, ColorUtils.getColor(R.color.font_333333));
        }
    }

    /**
     * Moves the highlight and rebinds every row, since both the old and the new selected row need
     * recolouring.
     */
    public void setSelected(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }
}
