/*
 * Binds question-bank exercise cards in a paged list. convert hides the discount view, sets the
 * price line, then loads the cover and sets the title. Load-more paging comes from implementing
 * LoadMoreModule.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.Constants;

public class CategoryItemBankAdapter extends BaseQuickAdapter<ItemBankExercisesProject, BaseViewHolder> implements LoadMoreModule {

    /**
     * Context that Glide ties the cover requests to.
     */
    private final Context mContext;

    public CategoryItemBankAdapter(Context context) {
        super(R.layout.find_card_item_layout_bank_liner);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemBankExercisesProject item) {
        // Hidden on every bind, so the discount view never shows on these cards.
        helper.setGone(R.id.eslv_discount, true);
        setPriceView(helper, item);
        onBindView(helper, item);
    }

    private void setPriceView(BaseViewHolder helper, ItemBankExercisesProject item) {
        // A positive price shows price2's text with the unit already included, so the separate
        // unit view is emptied. Zero or less shows the free label, resolved through StringUtils,
        // again with an empty unit.
        if (item.getPrice() > 0) {
            helper.setText(R.id.card_price, item.getPrice2().getPriceWithUnit());
            helper.setText(R.id.card_unit, "");
        } else {
            helper.setText(R.id.card_price, StringUtils.getString(R.string.price_free));
            helper.setText(R.id.card_unit, "");
        }
    }

    private void onBindView(BaseViewHolder helper, ItemBankExercisesProject item) {
        ImageView courseCover = helper.getView(R.id.card_cover);
        // Uses the large cover variant with the shared course image options.
        GlideApp.with(mContext)
                .load(item.getCover().large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(courseCover);

        helper.setText(R.id.card_title, item.getTitle());
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
