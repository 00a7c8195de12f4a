/*
 * Shows test papers as a flat list whose rows show only each paper's assessment name;
 * ExerciseFilterDialog sets the data and handles clicks.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;

public class ExerciseTestpaperFilterAdapter extends BaseQuickAdapter<ExerciseFilter.TestpaperItem, BaseViewHolder> {

    public ExerciseTestpaperFilterAdapter() {
        super(R.layout.item_exercise_testpaper_fiflter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseFilter.TestpaperItem item) {
        helper.setText(R.id.tvName, item.getAssessmentName());
    }
}
