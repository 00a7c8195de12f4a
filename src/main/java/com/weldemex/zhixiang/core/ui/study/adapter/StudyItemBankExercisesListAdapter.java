/*
 * Binds each StudyItemBankExercise into the shared study list row, showing the cover, title,
 * completion rate and mastery rate. It dims closed or expired exercises and shows a gift marker
 * when a bind title is present. Unlike the course adapter, it tolerates a missing exercise or
 * cover. A single Glide RequestManager, built from the constructor's context, serves every bind.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.zhixiang.core.module.Constants;

public class StudyItemBankExercisesListAdapter extends BaseQuickAdapter<StudyItemBankExercise, BaseViewHolder> implements LoadMoreModule {
    /**
     * Created once in the constructor and reused for every image load and clear.
     */
    private RequestManager mRequestManager;

    public StudyItemBankExercisesListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        mRequestManager = Glide.with(context);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StudyItemBankExercise data) {
        holder.setGone(R.id.ll_item_type, true);
        // An image loads only when both the exercise and its cover exist.
        if (data.getItemBankExercise() != null && data.getItemBankExercise().getCover() != null) {
            mRequestManager.load(data.getItemBankExercise().getCover().large).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) holder.getView(R.id.card_cover));
        } else {
            // Clearing cancels any pending Glide request for this recycled ImageView, so an
            // earlier row's image cannot land after the drawable is set to null.
            mRequestManager.clear((ImageView) holder.getView(R.id.card_cover));
            holder.setImageDrawable(R.id.card_cover, null);
        }
        // A missing exercise yields an empty title instead of a null dereference.
        holder.setText(R.id.tv_title, data.getItemBankExercise() != null ? data.getItemBankExercise().getTitle() : "");
        holder.setVisible(R.id.tv_second_title, true);
        // The string resource supplies the placeholder for getCompletionRate(). If the placeholder
        // and the value type do not match, String.format throws.
        holder.setText(R.id.tv_second_title, String.format(StringUtils.getString(R.string.label_item_bank_answer_percent), data.getCompletionRate()));
        holder.setVisible(R.id.rl_third_panel, true);
        holder.setText(R.id.tv_third_title, String.format(StringUtils.getString(R.string.label_item_bank_learning_percent), data.getMasteryRate()));
        // The third row carries only the mastery rate, so the divider and subtitle are hidden.
        holder.setGone(R.id.v_divider, true);
        holder.setGone(R.id.tv_third_subtitle, true);

        ImageView ivStatus = holder.getView(R.id.iv_status);
        ivStatus.setVisibility(View.GONE);
        holder.getView(R.id.root).setAlpha(1f);
        // Closed takes precedence over expired, and only one status icon is shown.
        if (data.isClosed()) {
            holder.getView(R.id.root).setAlpha(0.6f);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_closed);
        } else if (data.isExpired()) {
            holder.getView(R.id.root).setAlpha(0.6f);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_expired);
        }
        // StringUtils.isEmpty treats both null and "" as empty, so the gift marker appears only
        // for a non-empty bind title.
        if (StringUtils.isEmpty(data.getBindTitle())) {
            holder.setGone(R.id.iv_item_bank_gift_info, true);
        } else {
            holder.setVisible(R.id.iv_item_bank_gift_info, true);
        }
    }
}
