/*
 * Binds the mixed rows of a goods search list, using BaseMultiItemQuickAdapter to pick a layout by
 * each item's type code. Codes 0–2 are section headers with a fixed title, 3–5 are course-set,
 * classroom and item-bank results, and 6–8 are "more" rows. Both search screens reuse this
 * adapter. The paged screen feeds it only result rows and relies on its load-more module.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.GoodsSearchResult;
import com.weldemex.zhixiang.core.module.Constants;

import org.jetbrains.annotations.NotNull;

public class SearchGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsSearchResult, BaseViewHolder> implements LoadMoreModule {

    /**
     * Each code must be registered before items of that type are bound. The three headers share
     * one layout and the three "more" codes share another. Course sets (3) and item banks (5)
     * share the course-set result layout, so item-bank binding has to hide views that layout
     * carries.
     */
    public SearchGoodsAdapter() {
        addItemType(0, R.layout.item_goods_search_group);
        addItemType(3, R.layout.item_course_set_search_result);
        addItemType(6, R.layout.item_goods_search_more);
        addItemType(1, R.layout.item_goods_search_group);
        addItemType(4, R.layout.item_classroom_search_result);
        addItemType(7, R.layout.item_goods_search_more);
        addItemType(2, R.layout.item_goods_search_group);
        addItemType(5, R.layout.item_course_set_search_result);
        addItemType(8, R.layout.item_goods_search_more);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GoodsSearchResult item) {
        // Codes 6–8 have no case. A "more" row shows its layout exactly as inflated, and no item
        // data is bound to it.
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.tv_goods_search_title, "课程");
                break;
            case 1:
                holder.setText(R.id.tv_goods_search_title, "班级");
                break;
            case 2:
                holder.setText(R.id.tv_goods_search_title, "题库");
                break;
            case 3:
                setCourseSet(holder, item);
                break;
            case 4:
                setClassroom(holder, item);
                break;
            case 5:
                setItemBank(holder, item);
                break;
        }
    }

    /**
     * Loads the cover with the course image options and hides the plan-name and VIP badges, which
     * this list never shows.
     */
    private void setCourseSet(@NotNull BaseViewHolder holder, GoodsSearchResult item) {
        ImageView ivCover = holder.getView(R.id.card_cover);
        GlideApp.with(getContext())
                .load(item.getCover().large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(ivCover);
        holder.setText(R.id.card_title, item.getTitle());
        holder.setGone(R.id.tv_plane_name, true);
        holder.setGone(R.id.tv_vip_free, true);
        // Equal min and max with a price above zero shows one price through getPriceWithUnit1, and
        // equal at zero or below shows the free label. Different values, for example min 0 and max
        // 50, fall to the else branch and format minCoursePrice2 with getPriceWithUnit2. The unit
        // view is always blanked.
        if (item.getMinCoursePrice() == item.getMaxCoursePrice()) {
            if (item.getMinCoursePrice() > 0) {
                holder.setText(R.id.card_price, item.getMinCoursePrice2().getPriceWithUnit1());
                holder.setText(R.id.card_unit, "");
            } else {
                holder.setText(R.id.card_price, R.string.price_free);
                holder.setText(R.id.card_unit, "");
            }
        } else {
            holder.setText(R.id.card_price, item.getMinCoursePrice2().getPriceWithUnit2());
            holder.setText(R.id.card_unit, "");
        }
    }

    private void setClassroom(@NotNull BaseViewHolder holder, GoodsSearchResult item) {
        holder.setGone(R.id.tv_certificateIcon, true);
        ImageView ivCover = holder.getView(R.id.card_cover);
        GlideApp.with(getContext())
                .load(item.getCover().large)
                .apply(Constants.IMAGE_CLASSROOM_OPTION)
                .into(ivCover);
        holder.setText(R.id.card_title, item.getTitle());
        // A paid classroom splits the number (getPrice4) and the unit into two views. A free one
        // shows the free label with an empty unit.
        if (item.getClassroomPrice() > 0) {
            holder.setText(R.id.card_price, item.getClassroomPrice2().getPrice4());
            holder.setText(R.id.card_unit, item.getClassroomPrice2().getUnit());
        } else {
            holder.setText(R.id.card_price, R.string.price_free);
            holder.setText(R.id.card_unit, "");
        }
    }

    private void setItemBank(@NotNull BaseViewHolder holder, GoodsSearchResult item) {
        holder.setGone(R.id.eslv_discount, true);
        // Hides the discount view from the shared course-set layout. A paid bank shows
        // getPriceWithUnit2 and a free one shows the free label, with the unit always empty.
        if (item.getItemBankPrice() > 0) {
            holder.setText(R.id.card_price, item.getItemBankPrice2().getPriceWithUnit2());
            holder.setText(R.id.card_unit, "");
        } else {
            holder.setText(R.id.card_price, StringUtils.getString(R.string.price_free));
            holder.setText(R.id.card_unit, "");
        }
        ImageView ivCover = holder.getView(R.id.card_cover);
        GlideApp.with(getContext())
                .load(item.getCover().large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(ivCover);
        holder.setText(R.id.card_title, item.getTitle());
    }

    /**
     * Declaring LoadMoreModule makes the base adapter call this factory, so getLoadMoreModule()
     * returns a working module for the paged screen.
     */
    @NotNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        return new BaseLoadMoreModule(this);
    }
}
