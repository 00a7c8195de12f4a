/*
 * Binds item bank bindings into rows of the item_item_bank layout. Each row shows the exercise
 * title, its chapter and assessment counts, the cover image, and either a price or a free label.
 * The adapter supports paging through the load-more module it creates.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;

public class ItemBankBindAdapter extends BaseQuickAdapter<ItemBankBindInfo, BaseViewHolder> implements LoadMoreModule {

    public ItemBankBindAdapter() {
        super(R.layout.item_item_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBankBindInfo item) {
        ItemBankExercisesProject itemBankExercise = item.getItemBankExercise();
        helper.setText(R.id.tv_title, itemBankExercise.getTitle());
        // Appending an empty string turns the count into text. A bare int passed to setText would
        // be read as a string resource id.
        helper.setText(R.id.tv_chapter_num, item.getChapterExerciseNum() + "");
        helper.setText(R.id.tv_test_num, item.getAssessmentNum() + "");
        ImageView view = helper.getView(R.id.iv_cover);
        GlideApp.with(getContext()).load(itemBankExercise.getCover().middle).into(view);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // Only a price above zero shows the formatted price with its unit. A price of zero or
        // below shows the free label.
        if (itemBankExercise.getPrice() > 0) {
            tvPrice.setText(itemBankExercise.getPrice2().getPriceWithUnit());
        } else {
            tvPrice.setText(R.string.free_course_project);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
