/*
 * Binds a list of goods categories. The one selected row gets the selected text and background
 * colours, and every other row gets the normal ones. Selection is a single position, initially the
 * first row, changed through setSelected.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;

public class GoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategory, BaseViewHolder> {

    private final int mSelectedTextColor;
    private final int mSelectedBackgroundColor;
    private final int mNormalTextColor;
    private final int mNormalBackgroundColor;
    /**
     * Layout position of the highlighted row; 0 highlights the first item before any selection is
     * made.
     */
    private int mSelectedPosition = 0;

    public GoodsCategoryAdapter(int selectedTextColor,
                                int selectedBackgroundColor,
                                int normalTextColor,
                                int normalBackgroundColor) {
        super(R.layout.item_goods_category);
        mSelectedTextColor = selectedTextColor;
        mSelectedBackgroundColor = selectedBackgroundColor;
        mNormalTextColor = normalTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsCategory item) {
        helper.setText(R.id.tv_category_name, item.getName());
        // Compared against the holder's current layout position on each bind, so the highlight
        // follows the position, not the category item.
        if (mSelectedPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_category_name, mSelectedTextColor);
            helper.setBackgroundColor(R.id.tv_category_name, mSelectedBackgroundColor);
        } else {
            helper.setTextColor(R.id.tv_category_name, mNormalTextColor);
            helper.setBackgroundColor(R.id.tv_category_name, mNormalBackgroundColor);
        }
    }

    public void setSelected(int position) {
        mSelectedPosition = position;
        // Full redraw, so the previously selected row is also restyled with the normal colours.
        notifyDataSetChanged();
    }

    public GoodsCategory findItemById(int id){
        // A linear scan that returns the first category with this id, or null when none matches.
        for (int i = 0;i<getData().size();i++){
            if(getData().get(i).getId() == id){
                return getData().get(i);
            }
        }
        return null;
    }
}
