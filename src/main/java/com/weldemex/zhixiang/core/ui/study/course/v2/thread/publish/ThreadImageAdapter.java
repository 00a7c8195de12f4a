/*
 * Grid adapter with two cell kinds: a PHOTO add-photo cell whose layout needs no binding, and
 * IMAGE cells showing an attachment thumbnail. For IMAGE cells, convert chooses the image source
 * and delete-icon visibility from whether the attachment has a local path.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

import me.nereo.multi_image_selector.R;

public class ThreadImageAdapter extends BaseMultiItemQuickAdapter<ThreadImageAttachment, BaseViewHolder> implements LoadMoreModule {
    public ThreadImageAdapter(Context context) {
        super();
        this.mContext = context;
        // Thumbnails are center-cropped and show a placeholder drawable from the image selector
        // library while loading.
        mGlideOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.mis_default_error);
        // Item types map to layouts by the value getItemType returns, so PHOTO and IMAGE must stay
        // distinct.
        addItemType(ThreadImageAttachment.PHOTO, com.weldemex.zhixiang.core.R.layout.item_thread_attachment_photo);
        addItemType(ThreadImageAttachment.IMAGE, com.weldemex.zhixiang.core.R.layout.item_thread_attachment_image);
    }
    @Override
    protected void convert(BaseViewHolder holder, ThreadImageAttachment item) {
        if (item.getItemType() == ThreadImageAttachment.IMAGE) {
            ImageView ivImage = (ImageView) holder.getView(com.weldemex.zhixiang.core.R.id.iv_thread_image);
            // Without a local path, the remote URL is loaded and the delete icon hidden; with one,
            // the local file is loaded and deletion offered.
            if (StringUtils.isEmpty(item.getUri())) {
                holder.setGone(com.weldemex.zhixiang.core.R.id.iv_thread_image_delete, true);
                Glide.with(mContext).load(item.getUrl()).apply(mGlideOptions).into(ivImage);
            } else {
                holder.setVisible(com.weldemex.zhixiang.core.R.id.iv_thread_image_delete, true);
                Glide.with(mContext).load(new File(item.getUri())).apply(mGlideOptions).into(ivImage);
            }

        }
    }
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
    private final Context mContext;
    private final RequestOptions mGlideOptions;
}
