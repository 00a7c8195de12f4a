/*
 * Adapter for the lower category tab rows. It tracks one selected position, drawn in the main
 * color on the selected background, while the other tabs are grey on a transparent background.
 */
package com.weldemex.zhixiang.core.ui.school;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;

import java.util.List;

public class ArticleChildCategoryAdapter extends BaseQuickAdapter<ArticleCategory, BaseViewHolder> implements LoadMoreModule {
    public ArticleChildCategoryAdapter() {
        super(R.layout.item_article_child_category);
    }

    /**
     * Selected adapter position; it starts at 0, so the first tab is highlighted before any click.
     */
    private int mCurrent = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleCategory item) {
        TextView view = helper.getView(R.id.tv_item_category);

        view.setText(item.getName());
        if (mCurrent == helper.getAdapterPosition()) {
            view.setTextColor(ColorUtils.getColor(R.color.main_color));
            view.setBackgroundResource(R.drawable.bg_article_child_tab_selected);
        } else {
            view.setTextColor(ColorUtils.getColor(R.color.bg_86909C));
            view.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * The old index is saved in a local before being overwritten, and both rows are redrawn so the
     * old tab loses its highlight and the new one gains it; picking the same tab redraws it twice.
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

    /**
     * Resets the selection to 0 before swapping in the list, so a refilled row starts on its first
     * entry.
     */
    public void setData(List<ArticleCategory> data) {
        mCurrent = 0;
        super.setList(data);
    }
}
