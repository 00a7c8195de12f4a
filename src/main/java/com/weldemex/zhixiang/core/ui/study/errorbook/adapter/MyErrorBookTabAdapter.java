/*
 * Binds each wrong-book tab entry into the same item_my_error_book row used for exercise
 * categories: its cover image through Glide with the shared course options, its name as the title,
 * and its item count as the number line.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.module.Constants;

public class MyErrorBookTabAdapter extends BaseQuickAdapter<WrongBookItem, BaseViewHolder> {

    public MyErrorBookTabAdapter() {
        super(R.layout.item_my_error_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongBookItem item) {
        GlideApp.with(getContext()).load(item.getImgUrl()).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView)helper.getView(R.id.ivCover));
        helper.setText(R.id.tvTitle, item.getName());
        // item_num fills the label_question_num resource template, the same format the category
        // adapter uses for its wrong-answer count.
        helper.setText(R.id.tvNum, StringUtils.format(StringUtils.getString(R.string.label_question_num), item.getItem_num()));
    }
}
