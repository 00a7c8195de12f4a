/*
 * Binds each Note to an item_course_note row, showing the author's avatar and nickname, the time,
 * the title and the plain-text content. It also shows a like counter whose icon reflects whether
 * the note is liked.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.note;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.GlideRequests;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.note.Note;
import com.weldemex.zhixiang.core.module.Constants;

public class CourseNoteAdapter extends BaseQuickAdapter<Note, BaseViewHolder> {

    private GlideRequests mGlideRequests;

    public CourseNoteAdapter(Context context) {
        super(R.layout.item_course_note);
        // One Glide request manager is created from the constructor's context and reused for every
        // row, so image loads follow that context's lifecycle.
        mGlideRequests = GlideApp.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, Note note) {
        mGlideRequests.load(note.getUser().getAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into((ImageView) helper.getView(R.id.ivHead));
        helper.setText(R.id.tvName, note.getUser().nickname);
        helper.setText(R.id.tvTime, note.getShowTime());
        helper.setText(R.id.tvTitle, note.getTitle());
        helper.setText(R.id.tvContent, note.getNoHtmlContent());

        TextView tvPraise = (TextView) helper.getView(R.id.tvPraise);
        // The empty-string prefix turns the numeric like count into text; passing the int directly
        // would make setText treat it as a string resource id.
        tvPraise.setText("" + note.getLikeNum());
        tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(note.isLike() ? R.drawable.ic_praise : R.drawable.ic_un_praise, 0, 0, 0);
    }
}
