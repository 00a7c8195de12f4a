/*
 * Binds each thread row: the author's avatar and name, the time, the post count, the title, the
 * text content, the top and elite badges, and up to six image thumbnails. A thumbnail tap opens
 * the image viewer with all of the thread's images. Implementing LoadMoreModule gives the adapter
 * a BaseLoadMoreModule.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.widget.ImageViewerActivity;

import java.util.ArrayList;

public class CourseQuestionAdapter extends BaseQuickAdapter<QAResultBean.ResourcesBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * One id per thumbnail slot in the row layout; the bind loop indexes these six entries.
     */
    private final int[] mImageResIds = {
            R.id.image1,
            R.id.image2,
            R.id.image3,
            R.id.image4,
            R.id.image5,
            R.id.image6
    };

    private final Context mContext;

    public CourseQuestionAdapter(Context context) {
        super(R.layout.item_course_question);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QAResultBean.ResourcesBean item) {
        GlideApp.with(mContext)
                .load(item.getUser().getAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into((ImageView) helper.getView(R.id.ivHead));
        helper.setText(R.id.tvName, item.getUser().getNickname());
        helper.setText(R.id.tvTime, item.getShowTime());
        helper.setText(R.id.tvNum, item.getPostNum());
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getNoHtmlContent());
        // Only the value "1" shows the badge. Because rows are recycled, every bind sets both
        // badges to shown or gone.
        if (StringUtils.equals(item.getIsStick(), "1")) {
            helper.setGone(R.id.tvTop, false);
        } else {
            helper.setGone(R.id.tvTop, true);
        }
        if (StringUtils.equals(item.getIsElite(), "1")) {
            helper.setGone(R.id.tvFine, false);
        } else {
            helper.setGone(R.id.tvFine, true);
        }

        if (!item.getImgs().isEmpty()) {
            helper.setVisible(R.id.ll_thread_attachment, true);

            int thumbCount = item.getImgs().size();
            // Every slot is set on each bind so that a recycled row keeps no old thumbnails. With
            // 2 images, slots 0 and 1 are shown and slots 2 to 5 are hidden. With more than six
            // images, only the first six appear.
            for (int i = 0; i <= 5; i++) {
                RelativeLayout itemLayout = helper.getView(mImageResIds[i]);
                if (i < thumbCount) {
                    String image = item.getImgs().get(i);
                    int index = i;
                    itemLayout.setVisibility(View.VISIBLE);

                    ImageView imageView = helper.getView(mImageResIds[i]).findViewById(R.id.iv_thread_image);
                    imageView.setOnClickListener(v -> {
                        // Passes the full image list and i + 1, so a tap on the third thumbnail
                        // passes 3.
                        ImageViewerActivity.launch((ArrayList<String>) item.getImgs(), index + 1);
                    });

                    imageView.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(image).centerCrop().into(imageView);
                } else {
                    itemLayout.setVisibility(View.GONE);
                }
            }
        } else {
            helper.setGone(R.id.ll_thread_attachment, true);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(this);
    }
}
