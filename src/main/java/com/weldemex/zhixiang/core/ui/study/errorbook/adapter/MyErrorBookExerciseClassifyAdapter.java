/*
 * Binds each error-book exercise category to a row of item_my_error_book: a cover image loaded
 * through Glide with the shared course request options, the category's module as the title, and
 * its wrong-answer count as the number line.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.module.Constants;

public class MyErrorBookExerciseClassifyAdapter extends BaseQuickAdapter<ExerciseClassify, BaseViewHolder> {


    public MyErrorBookExerciseClassifyAdapter() {
        super(R.layout.item_my_error_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseClassify item) {
        GlideApp.with(getContext()).load(item.getImgUrl()).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView)helper.getView(R.id.ivCover));
        helper.setText(R.id.tvTitle, item.getModule());
        // The count is formatted into the label_question_num string resource, so the wording and
        // the placeholder both come from that resource.
        helper.setText(R.id.tvNum, StringUtils.format(StringUtils.getString(R.string.label_question_num), item.getWrong_number()));
    }
}
