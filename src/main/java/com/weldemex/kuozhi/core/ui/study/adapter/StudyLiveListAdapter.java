/*
 * Binds each Study item to the shared study row for a load-more list of live courses. The course
 * section, course count, live section and menu are all hidden, which leaves the cover, title and
 * student count. The cover is loaded through a Glide RequestManager created from the constructor's
 * context. No school service is consulted, so the count is written on every bind.
 */
package com.weldemex.kuozhi.core.ui.study.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.module.Constants;

/**
 * @description: 直播的适配器(我的学习)
 */
public class StudyLiveListAdapter extends BaseQuickAdapter<Study, BaseViewHolder> implements LoadMoreModule {
    private RequestManager mRequestManager;

    public StudyLiveListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        this.mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, Study item) {
        // llLive is hidden even in this live list, so the row shows only the generic cover, title
        // and count.
        helper.setGone(R.id.llCourse, true);
        helper.setGone(R.id.tvCourseNum, true);
        helper.setGone(R.id.llLive, true);
        helper.setGone(R.id.ivMenu, true);
        mRequestManager.load(item.cover.large).apply(Constants.IMAGE_COURSE_OPTION).into((ImageView) helper.getView(R.id.ivCover));
        helper.setText(R.id.tvTitle, item.title);
        // The count is set without a visibility toggle. A row recycled from an adapter that hid
        // card_num keeps it hidden.
        helper.setText(R.id.card_num, "" + item.studentNum);
    }
}
