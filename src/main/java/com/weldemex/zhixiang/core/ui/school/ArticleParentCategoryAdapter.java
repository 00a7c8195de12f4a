/*
 * Adapter for the top category tab row. It keeps one selected position, drawn bold in dark text on
 * the selected background, while the other tabs are grey, normal weight and transparent.
 */
package com.weldemex.zhixiang.core.ui.school;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;

public class ArticleParentCategoryAdapter extends BaseQuickAdapter<ArticleCategory, BaseViewHolder> implements LoadMoreModule {
    public ArticleParentCategoryAdapter() {
        super(R.layout.item_article_parent_category);
    }

    /**
     * Selected position, with the first root tab highlighted until setCurrentItem moves it; there
     * is no setData here, so setList leaves this value as it is.
     */
    private int mCurrent = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleCategory item) {
        TextView view = helper.getView(R.id.tv_item_category);

        view.setText(item.getName());
        // mCurrent is compared with the adapter position on each bind, so only rows redrawn after
        // a change update their look.
        if (mCurrent == helper.getAdapterPosition()) {
            view.setTextColor(ColorUtils.getColor(R.color.bg_1D2129));
            view.setBackgroundResource(R.drawable.bg_article_parent_tab_selected);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setTextColor(ColorUtils.getColor(R.color.bg_86909C));
            view.setBackgroundResource(R.color.transparent);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * The old index is copied to a local first, and both the new and the previous rows are
     * notified, so one loses its highlight and the other gains it.
     */
    public void setCurrentItem(int currentItem) {
        int mCurrent = this.mCurrent;
        this.mCurrent = currentItem;
        notifyItemChanged(currentItem);
        notifyItemChanged(mCurrent);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
