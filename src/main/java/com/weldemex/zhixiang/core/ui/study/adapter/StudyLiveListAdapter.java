/*
 * Binds each Study into the shared study list row, showing only the cover and title. Closed items
 * are dimmed and marked with the closed icon. No expired state is considered here, and the gift
 * marker is always hidden.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.module.Constants;

public class StudyLiveListAdapter extends BaseQuickAdapter<Study, BaseViewHolder> implements LoadMoreModule {
    private RequestManager mRequestManager;

    public StudyLiveListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        this.mRequestManager = Glide.with(context);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Study data) {
        // data.cover is not null-checked, so every item needs a cover.
        mRequestManager.load(data.cover.large).apply(Constants.IMAGE_COURSE_OPTION).into(
                (ImageView) holder.getView(R.id.card_cover));
        holder.setGone(R.id.ll_item_type, true);
        holder.setText(R.id.tv_title, data.title);
        // BaseViewHolder.setVisible(false) makes a view INVISIBLE, which hides the second title
        // and third panel but keeps their layout space, unlike setGone.
        holder.setVisible(R.id.tv_second_title, false);
        holder.setVisible(R.id.rl_third_panel, false);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        ivStatus.setVisibility(View.GONE);
        // Opacity and the status icon are reset first because a recycled row may still carry the
        // dimmed closed state.
        holder.getView(R.id.root).setAlpha(1f);
        if (data.isClosed()) {
            holder.getView(R.id.root).setAlpha(0.6f);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_closed);
        }
        holder.setGone(R.id.iv_item_bank_gift_info, true);
    }

}
