/*
 * Binds each reply of a thread into the item layout through the BaseQuickAdapter convert callback:
 * author avatar, nickname, display time and HTML content. The host fragment fills it by replacing
 * the whole list after each reply fetch.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.thread.QAReplayResultBean;
import com.weldemex.zhixiang.core.ui.widget.ESImageGetter;
import com.weldemex.zhixiang.core.util.webview.html.EduTagHandler;

public class CourseThreadDetailReplayAdapter extends BaseQuickAdapter<QAReplayResultBean.ResourcesBean, BaseViewHolder> {

    /**
     * Context used both for Glide avatar loads and for the HTML image getter.
     */
    private final Context mContext;

    public CourseThreadDetailReplayAdapter(Context context) {
        super(R.layout.item_course_thread_detail_replay);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QAReplayResultBean.ResourcesBean item) {
        QAReplayResultBean.UserBean user = item.getUser();
        GlideApp.with(mContext).load(user.getAvatar()).into((ImageView) holder.getView(R.id.ivHead));
        holder.setText(R.id.tvName, user.getNickname());
        holder.setText(R.id.tvTime, item.getShowTime());

        TextView textView = holder.getView(R.id.tvContent);
        // Reply content is parsed as HTML. ESImageGetter, given this TextView, supplies the
        // embedded images, and EduTagHandler handles the tags that Html does not handle itself.
        textView.setText(Html.fromHtml(item.getContent(), new ESImageGetter(mContext, textView), new EduTagHandler()));
    }
}
