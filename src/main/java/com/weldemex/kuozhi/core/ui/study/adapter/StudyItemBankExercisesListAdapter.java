/*
 * Binds each StudyItemBankExercise to the shared study row for a load-more list of question-bank
 * exercises. The course count, live section, menu and student count are all hidden. convert
 * null-checks the nested exercise and its cover before loading the image and title. It then reuses
 * the progress and plan-name text views to show the completion rate and mastery rate as formatted
 * labels.
 */
package com.weldemex.kuozhi.core.ui.study.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.module.Constants;

public class StudyItemBankExercisesListAdapter extends BaseQuickAdapter<StudyItemBankExercise, BaseViewHolder> implements LoadMoreModule {
    private RequestManager mRequestManager;

    public StudyItemBankExercisesListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        this.mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyItemBankExercise item) {
        // The menu and student count are hidden here as well, since this row shows only a cover, a
        // title and two rates.
        helper.setGone(R.id.tvCourseNum, true);
        helper.setGone(R.id.llLive, true);
        helper.setGone(R.id.ivMenu, true);
        helper.setGone(R.id.card_num, true);
        // Both the exercise and its cover may be absent, so each is checked before reading the
        // large image.
        if (item.getItemBankExercise() != null && item.getItemBankExercise().getCover() != null) {
            mRequestManager.load(item.getItemBankExercise().getCover().large).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) helper.getView(R.id.ivCover));
        } else {
            // Clearing cancels any Glide load still running into this recycled view, and setting a
            // null drawable removes the previous item's cover. Without both, another exercise's
            // image could appear.
            mRequestManager.clear((ImageView) helper.getView(R.id.ivCover));
            helper.setImageDrawable(R.id.ivCover, null);
        }
        // A missing exercise gives an empty title instead of keeping the recycled row's old text.
        helper.setText(R.id.tvTitle, item.getItemBankExercise() != null ? item.getItemBankExercise().getTitle() : "");
        // The completion rate goes into the progress slot, and the mastery rate goes into the
        // plan-name slot below.
        helper.setText(R.id.tvStudyProgress, String.format(StringUtils.getString(R.string.label_item_bank_answer_percent), item.getCompletionRate()));
        helper.setText(R.id.tvPlaneName, String.format(StringUtils.getString(R.string.label_item_bank_learning_percent), item.getMasteryRate()));
        // The colour is set explicitly because this slot is shared with other row types that style
        // it differently.
        helper.setTextColor(R.id.tvPlaneName, getContext().getResources().getColor(R.color.primary_color));
    }
}
