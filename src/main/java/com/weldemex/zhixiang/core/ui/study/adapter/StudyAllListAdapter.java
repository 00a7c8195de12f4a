/*
 * Binds the learner's joined items of several kinds into one list, and every kind uses the
 * item_study_type_list layout. The item's view type selects a binder: 1 for courses, 2 for
 * classrooms, 3 for live items, and anything else for item bank exercises. Each binder fills the
 * shared cover, type tag, title and progress views, and shows or hides the panels its kind uses.
 * For courses, classrooms and item banks, the binder also dims the row and shows a closed or
 * expired badge. The adapter supports paging through the load-more module it creates.
 */
package com.weldemex.zhixiang.core.ui.study.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.JoinedItem;
import com.weldemex.zhixiang.core.module.Constants;

import java.util.Locale;

public class StudyAllListAdapter extends BaseMultiItemQuickAdapter<JoinedItem, BaseViewHolder> implements LoadMoreModule {
    /**
     * Context kept from the constructor and used for every Glide load and clear.
     */
    private final Context mContext;

    public StudyAllListAdapter(Context context) {
        mContext = context;
        // The four types share one layout, so each binder must itself show or hide every view that
        // differs between kinds.
        addItemType(1, R.layout.item_study_type_list);
        addItemType(2, R.layout.item_study_type_list);
        addItemType(3, R.layout.item_study_type_list);
        addItemType(4, R.layout.item_study_type_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinedItem item) {
        // 1: course, 2: classroom, 3: live, otherwise item bank exercises
        switch (helper.getItemViewType()) {
            case 1:
                setCourseHolder(helper, item);
                break;
            case 2:
                setClassroomHolder(helper, item);
                break;
            case 3:
                setLiveHolder(helper, item);
                break;
            // Type 4 and any unregistered type fall through to the item bank binder.
            default:
                setItemBankExercisesHolder(helper, item);
                break;
        }
    }

    private void setCourseHolder(BaseViewHolder helper, JoinedItem item) {
        Glide.with(mContext)
                .load(item.getCourseSet().cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) helper.getView(R.id.card_cover));
        // The status badge starts hidden here and again below. Only a closed or expired item turns
        // it back on.
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
        helper.setVisible(R.id.ll_item_type, true);
        helper.setText(R.id.tv_item_type, "课程");
        helper.setText(R.id.tv_title, item.getCourseSet().title);
        helper.setVisible(R.id.tv_second_title, true);
        // The second line repeats the course set title.
        helper.setText(R.id.tv_second_title, item.getCourseSet().title);
        // Counts use %d formatting in the default locale. For example, 12 published tasks gives
        // "共12课时".
        helper.setText(R.id.tv_third_title, String.format(Locale.getDefault(), "共%d课时", item.getPublishedTaskNum()));
        helper.setVisible(R.id.tv_third_subtitle, true);
        helper.setVisible(R.id.v_divider, true);
        helper.setText(R.id.tv_third_subtitle, String.format(Locale.getDefault(), "已学%d课时", item.getLearnedNum()));

        ImageView statusView = helper.getView(R.id.iv_status);
        statusView.setVisibility(View.GONE);
        // Alpha is reset to fully opaque first because a recycled row may still be dimmed from an
        // earlier closed or expired item.
        helper.getView(R.id.root).setAlpha(1f);

        // Closed is checked before expired, so an item that is both shows only the closed badge.
        if (item.isCourseClosed()) {
            //当前项目已关闭
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_closed);
        } else if (item.isExpired()) {
            //当前项目已过期
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_expired);
        }
        // The gift info icon is hidden in every binder of this adapter.
        helper.setGone(R.id.iv_item_bank_gift_info, true);
    }

    private void setClassroomHolder(BaseViewHolder helper, JoinedItem item) {
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
        Glide.with(mContext)
                .load(item.getCoverPicture())
                .apply(Constants.IMAGE_CLASSROOM_OPTION)
                .into((ImageView) helper.getView(R.id.card_cover));
        helper.setVisible(R.id.ll_item_type, true);
        helper.setText(R.id.tv_item_type, "班级");
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.tv_second_title, false);
        helper.setVisible(R.id.rl_third_panel, true);
        helper.setVisible(R.id.tv_third_subtitle, true);
        helper.setVisible(R.id.v_divider, true);
        // The course count is printed with %s, so whatever getCourseNum returns is shown in its
        // string form. For example, 5 gives "共5个课程".
        helper.setText(R.id.tv_third_title, String.format("共%s个课程", item.getCourseNum()));
        // %% prints a literal percent sign, so a progress of 45 shows "已学45%".
        helper.setText(R.id.tv_third_subtitle, String.format(Locale.getDefault(), "已学%d%%", item.getLearningProgressPercent()));
        ImageView statusView = helper.getView(R.id.iv_status);
        statusView.setVisibility(View.GONE);
        helper.getView(R.id.root).setAlpha(1f);
        if (item.isClassroomClosed()) {
            //当前项目已关闭
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_closed);
        } else if (item.isExpired()) {
            //当前项目已过期
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_expired);
        }
        helper.setGone(R.id.iv_item_bank_gift_info, true);

    }

    private void setLiveHolder(BaseViewHolder helper, JoinedItem item) {
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
        Glide.with(mContext).load(item.getCoverPicture())
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) helper.getView(R.id.card_cover));
        helper.setVisible(R.id.ll_item_type, true);
        helper.setText(R.id.tv_item_type, "直播");
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setVisible(R.id.tv_second_title, false);
        // Live items hide the second title and the whole progress panel.
        helper.setVisible(R.id.rl_third_panel, false);
        helper.setGone(R.id.iv_item_bank_gift_info, true);
    }

    private void setItemBankExercisesHolder(BaseViewHolder helper, JoinedItem item) {
        helper.setVisible(R.id.ll_item_type, true);
        helper.setText(R.id.tv_item_type, "题库");
        // The cover is loaded only when the exercise and its cover exist. Otherwise the image view
        // is cleared.
        if (item.getItemBankExercise() != null && item.getItemBankExercise().getCover() != null) {
            Glide.with(mContext).load(item.getItemBankExercise().getCover().large)
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into((ImageView) helper.getView(R.id.card_cover));
        } else {
            // Clearing the Glide request stops an earlier load for a recycled row from landing on
            // this item. Setting the drawable to null then removes any old cover.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.card_cover));
            helper.setImageDrawable(R.id.card_cover, null);
        }
        // A missing exercise leaves the title empty instead of failing.
        helper.setText(R.id.tv_title, item.getItemBankExercise() != null ? item.getItemBankExercise().getTitle() : "");
        helper.setVisible(R.id.tv_second_title, true);
        // The completion and mastery rates are inserted into format strings read from resources
        // through StringUtils.getString.
        helper.setText(R.id.tv_second_title, String.format(StringUtils.getString(R.string.label_item_bank_answer_percent),
                item.getCompletionRate()));
        helper.setVisible(R.id.rl_third_panel, true);
        helper.setText(R.id.tv_third_title, String.format(StringUtils.getString(R.string.label_item_bank_learning_percent),
                item.getMasteryRate()));
        // The item bank row uses only the third title, so the divider and subtitle are removed
        // with GONE.
        helper.setGone(R.id.v_divider, true);
        helper.setGone(R.id.tv_third_subtitle, true);
        ImageView statusView = helper.getView(R.id.iv_status);
        statusView.setVisibility(View.GONE);
        helper.getView(R.id.root).setAlpha(1f);
        if (item.isItemBankClosed()) {
            //当前项目已关闭
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_closed);
        } else if (item.isExpired()) {
            //当前项目已过期
            helper.getView(R.id.root).setAlpha(0.6f);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.icon_expired);
        }
        helper.setGone(R.id.iv_item_bank_gift_info, true);
    }

    /**
     * Creates the load-more module that LoadMoreModule requires, tied to the adapter passed in.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
