/*
 * Renders a flat list of chapter categories as a three-level tree of chapters, units and tasks,
 * using one layout per level. Hierarchy is expressed only through parent ids, and visibility by a
 * fold flag on each item, so expanding or collapsing changes item flags and refreshes rows instead
 * of inserting or removing them. Each bound row shows its progress count and an action button
 * whose style depends on the latest answer record's status. Row selection is tracked by a selected
 * flag that only one row keeps after setSelectId.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

public class ItemBankChapterAdapter extends BaseMultiItemQuickAdapter<ChapterCategory, BaseViewHolder> {
    /**
     * Starts with no data and maps each item's type to a layout, so the item type returned by
     * ChapterCategory must be one of these three indices.
     */
    public ItemBankChapterAdapter() {
        super(null);
        addItemType(ItemBankExerciseStudyGammaAdapter.listType.CHAPTER.index, R.layout.item_bank_exercises_chapter_depth_one);
        addItemType(ItemBankExerciseStudyGammaAdapter.listType.UNIT.index, R.layout.item_bank_exercises_chapter_depth_two);
        addItemType(ItemBankExerciseStudyGammaAdapter.listType.TASK.index, R.layout.item_bank_exercises_chapter_depth_three);
    }

    /**
     * Marks the row whose list index equals id as selected and clears the flag on every other row;
     * out-of-range values clear all rows.
     */
    public void setSelectId(int id) {
        for (int i = 0; i < getData().size(); i++) {
            if (id == i) {
                getData().get(i).setSelected(true);
                notifyItemChanged(i);
            } else {
                // Only rows that were selected before are redrawn, so a single change costs at
                // most two row updates.
                if (getData().get(i).isSelected()){
                    getData().get(i).setSelected(false);
                    notifyItemChanged(i);
                }else{
                    getData().get(i).setSelected(false);
                }

            }
        }
    }

    /**
     * Toggles the expand flag of the row at position and updates the fold flags of its direct
     * children found by parent id after it; for children with their own children, grandchildren
     * are also counted toward the refresh range.
     */
    public void setExpand(int position) {
        final ChapterCategory item = getData().get(position);
        int count = 0;
        // Collapse path: children get setFold(false) while grandchildren are only counted, not
        // modified.
        if (item.isExpand()) {
            item.setExpand(false);
            for (int i = position + 1; i < getData().size(); i++) {
                if (item.getId() == getData().get(i).getParentId()) {
                    count++;
                    getData().get(i).setFold(false);
                    if (getData().get(i).isHasChildren()) {
                        for (int j = i + 1; j < getData().size(); j++) {
                            if (getData().get(i).getId() == getData().get(j).getParentId()) {
                                count++;
                            }
                        }
                    }
                }
            }
        } else {
            // Expand path: children and their grandchildren get setFold(true), and each child with
            // children is also marked expanded.
            item.setExpand(true);
            for (int i = position + 1; i < getData().size(); i++) {
                if (item.getId() == getData().get(i).getParentId()) {
                    count++;
                    getData().get(i).setFold(true);
                    if (getData().get(i).isHasChildren()) {
                        getData().get(i).setExpand(true);
                        for (int j = i + 1; j < getData().size(); j++) {
                            if (getData().get(i).getId() == getData().get(j).getParentId()) {
                                count++;
                                getData().get(j).setFold(true);
                            }
                        }
                    }
                }
            }
        }
        // Example: position 2 with two children, one of which has three children, gives count 5,
        // so rows 2 to 7 are refreshed; this assumes those rows follow the parent directly.
        notifyItemRangeChanged(position, count + 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterCategory item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_task_info);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        // A folded row is shrunk to zero size and its content hidden, which keeps it in the data
        // but takes no space.
        if (item.isFolded()) {
            layoutParams.width = 0;
            layoutParams.height = 0;
            helper.setGone(R.id.cl_task_info, true);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            helper.setVisible(R.id.cl_task_info, true);
            helper.setText(R.id.tv_title, item.getName());
            // Items with no questions show neither the progress text nor the action button.
            if (item.getQuestionCount() == 0) {
                helper.setGone(R.id.tv_status, true);
                helper.setGone(R.id.tv_to_exercises_btn, true);
            } else {
                helper.setVisible(R.id.tv_status, true);
                helper.setVisible(R.id.tv_to_exercises_btn, true);
            }
            // Progress reads done over total from the latest record, or zero over the question
            // count when no record exists.
            if (item.getLatestAnswerRecord() != null) {
                helper.setText(R.id.tv_status, String.format(StringUtils.getString(R.string.chapter_exercises_questions), item.getLatestAnswerRecordDoneQuestionNum(), item.getLatestAnswerRecordQuestionNum()));
            } else {
                helper.setText(R.id.tv_status, String.format(StringUtils.getString(R.string.chapter_exercises_questions), 0, item.getQuestionCount()));
            }
            setButtonStatus(helper, item);
            // Task rows skip this; on other levels the fold icon is INVISIBLE rather than GONE
            // when there are no children, so titles stay aligned.
            if (helper.getItemViewType() != ItemBankExerciseStudyGammaAdapter.listType.TASK.index) {
                TextView tv_fold = helper.getView(R.id.tv_fold);
                tv_fold.setVisibility(item.isHasChildren() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        constraintLayout.setLayoutParams(layoutParams);

        // Depth 1 and 2 rows show the fold icon text and use the darker title color; deeper rows
        // instead hide the separator line under the last child.
        if (item.getDepth() < 3) {
            ((TextView) helper.getView(R.id.tv_fold)).setText(item.isExpand() ? R.string.new_font_unfold : R.string.new_font_fold);
            helper.setTextColor(R.id.tv_title, item.isSelected() ? ColorUtils.getColor(R.color.color_46c37b) : ColorUtils.getColor(R.color.bg_37393D));
        } else {
            helper.getView(R.id.v_separate_line).setVisibility(item.isLastChild() ? View.GONE : View.VISIBLE);
            helper.setTextColor(R.id.tv_title, item.isSelected() ? ColorUtils.getColor(R.color.color_46c37b) : ColorUtils.getColor(R.color.color_5E6166));

        }

    }

    /**
     * Chooses one of three button styles: paused or doing gives a solid green bold continue
     * button, reviewing or finished gives an orange outlined report button, and no record gives a
     * green outlined start button.
     */
    private void setButtonStatus(BaseViewHolder helper, ChapterCategory finalChapterCategory) {
        Drawable drawableCreator;
        if (finalChapterCategory.getLatestAnswerRecord() != null) {
            if (finalChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused
                    || finalChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing) {
                drawableCreator = new DrawableCreator.Builder()
                        .setCornersRadius(ConvertUtils.dp2px(4))
                        .setSolidColor(ColorUtils.getColor(R.color.color_46c37b))
                        .build();
                BLTextView blButton = helper.getView(R.id.tv_to_exercises_btn);
                blButton.setText(R.string.item_bank_exercise_continue_answer);
                blButton.setTextColor(ColorUtils.getColor(R.color.white));
                blButton.setTypeface(null, Typeface.BOLD);
                blButton.setBackground(drawableCreator);
            } else if (finalChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.reviewing || finalChapterCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.finished) {
                drawableCreator = new DrawableCreator.Builder()
                        .setCornersRadius(ConvertUtils.dp2px(4))
                        .setStrokeColor(ColorUtils.getColor(R.color.color_FF7D00))
                        .setStrokeWidth(ConvertUtils.dp2px(1))
                        .setSolidColor(ColorUtils.getColor(R.color.white))
                        .build();
                BLTextView blButton = helper.getView(R.id.tv_to_exercises_btn);
                blButton.setText(R.string.item_bank_exercise_show_report);
                blButton.setTextColor(ColorUtils.getColor(R.color.color_FF7D00));
                blButton.setTypeface(null, Typeface.NORMAL);
                blButton.setBackground(drawableCreator);
            }
        } else {
            drawableCreator = new DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(4))
                    .setStrokeColor(ColorUtils.getColor(R.color.color_46c37b))
                    .setStrokeWidth(ConvertUtils.dp2px(1))
                    .setSolidColor(ColorUtils.getColor(R.color.white))
                    .build();
            BLTextView blButton = helper.getView(R.id.tv_to_exercises_btn);
            blButton.setText(R.string.begin_exercise);
            blButton.setTextColor(ColorUtils.getColor(R.color.color_46c37b));
            blButton.setTypeface(null, Typeface.NORMAL);
            blButton.setBackground(drawableCreator);
        }
    }

}
