/*
 * Renders one row per classroom discussion thread in a list that can load more pages. For each
 * row, convert fills in the title, the author's avatar and nickname, the post count, a shortened
 * time and a kind label. It also shows the pinned and elite markers and up to six attachment
 * thumbnails. Every visibility is set in both directions because rows are recycled and would
 * otherwise keep the state of an earlier thread. The load-more module hands paging control to the
 * hosting fragment.
 */
package com.weldemex.zhixiang.core.ui.study.thread.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.widget.ImageViewerActivity;

import java.util.ArrayList;

public class ClassroomQAAdapter1 extends BaseQuickAdapter<QAResultBean.ResourcesBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Six fixed slot containers, in display order; each one holds an iv_thread_image view that
     * receives one attachment.
     */
    private final int[] mImageResIds = new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6};
    public ClassroomQAAdapter1() {
        super(R.layout.item_discuss_topic);

    }
    @Override
    protected void convert(BaseViewHolder helper, QAResultBean.ResourcesBean item) {
        ImageView userIcon;
        userIcon = helper.getView(R.id.iv_user_icon);
        helper.setText(R.id.tv_content, item.getTitle());

        GlideApp.with(getContext())
                .load(item.getUser().getAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(userIcon);
        helper.setText(R.id.tv_user_name, item.getUser().getNickname());
        helper.setText(R.id.tv_comment_num, item.getPostNum());
        // Keeps characters 2 to 15 of the formatted date, so that string must be at least 16
        // characters long or substring throws.
        helper.setText(R.id.tv_time, TimeUtils.conver2Date(TimeUtils.getMillisecond(item.getLatestPostTime())).substring(2, 16));
        TextView tv = helper.getView(R.id.tv_kind);
        // Only the exact type "question" gets the Q&A label and style; any other value, null
        // included, falls to the topic styling.
        if (StringUtils.equals("question", item.getType())) {
            tv.setText(R.string.label_q_a);
            tv.setTextColor(getContext().getResources().getColor(R.color.bg_3DCD7F));
            tv.setBackgroundResource(R.drawable.shape_ask_type_blue);
        }else {
            tv.setText(R.string.label_topic);
            tv.setTextColor(getContext().getResources().getColor(R.color.secondary2_color));
            tv.setBackgroundResource(R.drawable.shape_ask_type_red);
        }

        LinearLayout stickView = (LinearLayout) helper.getView(R.id.ll_stick_view);
        // The flag must equal "1" to show the pinned marker; any other value, null included, hides
        // it.
        if (StringUtils.equals("1", item.getIsStick())) {
            stickView.setVisibility(View.VISIBLE);
        }else {
            stickView.setVisibility(View.GONE);
        }

        TextView eliteView = helper.getView(R.id.tv_is_elite);
        if (StringUtils.equals("1", item.getIsElite())) {
            eliteView.setVisibility(View.VISIBLE);
        }else {
            eliteView.setVisibility(View.GONE);
        }
        // getImgs must not be null, because isEmpty is called on it directly.
        if (!item.getImgs().isEmpty()) {
            helper.setVisible(R.id.ll_thread_attachment,true);

            int imageCount = item.getImgs().size();
            // Walks all six slots instead of the image list, so slots past the image count are
            // hidden and images past the sixth are not shown. For example, 2 images show slots 0
            // and 1 and hide slots 2 to 5.
            for (int i = 0; i < mImageResIds.length; ++i) {
                RelativeLayout attachmentView = (RelativeLayout) helper.getView(mImageResIds[i]);
                if (i < imageCount) {
                    String imageUrl = item.getImgs().get(i);
                    attachmentView.setVisibility(View.VISIBLE);
                    ImageView imageView = helper.getView(mImageResIds[i]).findViewById(R.id.iv_thread_image);
                    // Copies the loop counter into a local that the click lambda can capture.
                    int index = i;
                    // Opens the viewer with the thread's whole image list and the tapped position
                    // plus one, so tapping the first slot passes 1.
                    imageView.setOnClickListener(view -> ImageViewerActivity.launch((ArrayList<String>) item.getImgs(), index +1));
                    imageView.setVisibility(View.VISIBLE);
                    GlideApp.with(getContext()).load(imageUrl).centerCrop().into(imageView);
                } else {
                    attachmentView.setVisibility(View.GONE);
                }
            }
        } else {
            // Hides the attachment area when there are no images, undoing a VISIBLE left over from
            // a recycled row.
            helper.setGone(R.id.ll_thread_attachment, true);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Builds the module over this adapter and ignores the argument; the fragment reaches it
        // through getLoadMoreModule.
        return new BaseLoadMoreModule(this);
    }
}
