/*
 * Binds item bank bindings into the item_item_bank_in_order row, showing the exercise title and
 * two price views. convert takes the exercise from each binding and passes its current and
 * original Price objects to showPrice. showPrice then sets the text, color and visibility of both
 * price views. The adapter supports paging through the load-more module it creates.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;

public class ItemBankBindInOrderAdapter extends BaseQuickAdapter<ItemBankBindInfo, BaseViewHolder>
        implements LoadMoreModule {

    public ItemBankBindInOrderAdapter() {
        super(R.layout.item_item_bank_in_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBankBindInfo item) {
        ItemBankExercisesProject itemBankExercise = item.getItemBankExercise();
        helper.setText(R.id.tv_title, itemBankExercise.getTitle());
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        showPrice(tvPrice, tvOriginalPrice, itemBankExercise.getPrice2(), itemBankExercise.getOriginPrice2());
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }


    /**
     * The branch depends only on the original price. Above zero, the original price is shown
     * struck through. Zero or below hides it with GONE, so it takes no space in the row.
     */
    public void showPrice(TextView priceView, TextView originPriceView, Price price, Price originPrice) {
        if (originPrice.getPrice() > 0) {
            priceView.setText(R.string.free_course_project);
            priceView.setTextColor(ColorUtils.getColor(R.color.color_FF7E56));
            // setFlags replaces the whole set of paint flags, so anti-aliasing is passed with
            // strike-through to keep it on.
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originPriceView.setText(originPrice.getPriceWithUnit());
            originPriceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setText(R.string.free_course_project);
            priceView.setTextColor(ColorUtils.getColor(R.color.color_FF7E56));
            originPriceView.setVisibility(View.GONE);
        }
    }
}
