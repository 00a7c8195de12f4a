/*
 * Binds image-and-title menu entries into rows: convert loads each entry's image URL through one
 * Glide RequestManager made from the constructor's context, then sets the title text. While the
 * image loads, or if it fails, a drawable chosen by the entry's link type is shown instead. Open
 * course, course and classroom entries each get a bundled icon, and any other type gets a flat
 * grey color.
 */
package com.weldemex.zhixiang.core.ui.app.find.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;

/**
 * 功能模块 item 页的 adapter
 */

public class DiscoverFeatureMenuItemAdapter extends BaseQuickAdapter<DiscoverItemRes.ImageTextMenuBean, BaseViewHolder> {

    /**
     * Created once in the constructor and reused by every bind, so rows share one Glide manager
     * tied to the given context's lifecycle.
     */
    private RequestManager requestManager;

    private int screenW = ScreenUtils.getScreenWidth();
    private int smallImgSize = screenW * 32 / 375;
    private int largeImgSize = screenW * 40 / 375;

    public DiscoverFeatureMenuItemAdapter(Context context) {
        super(R.layout.item_discover_feature_menu_item);
        requestManager = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverItemRes.ImageTextMenuBean item) {
        ImageView imageView = helper.getView(R.id.ivContent);
        setImageContent(item, imageView);
        helper.setText(R.id.tvContent, item.title);
    }

    private void setImageContent(DiscoverItemRes.ImageTextMenuBean item, ImageView imageView) {
        // The same link-type fallback is used as both placeholder and error image. A recycled row
        // therefore shows its own default at once, not the previous row's picture, and keeps that
        // default if the URL fails.
        requestManager.load(item.getImgUrl()).apply(new RequestOptions().placeholder(getDefaultImage(item.getLinkType()))
                .error(getDefaultImage(item.getLinkType()))).into(imageView);
    }

    private void setImageSize(ImageView iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();

        if (getItemCount() < 5) {
            layoutParams.width = largeImgSize;
            layoutParams.height = largeImgSize;
        } else {
            layoutParams.width = smallImgSize;
            layoutParams.height = smallImgSize;
        }
        iv.setLayoutParams(layoutParams);
    }

    /**
     * The branches compare with ==, so a null link type matches none of them and gets the grey
     * fallback.
     */
    private Drawable getDefaultImage(DiscoverItemRes.LinkBean.Type linkType) {
        if (linkType == DiscoverItemRes.LinkBean.Type.openCourse) {
            return ResourceUtils.getDrawable(R.drawable.ic_open_course);
        } else if (linkType == DiscoverItemRes.LinkBean.Type.course) {
            return ResourceUtils.getDrawable(R.drawable.ic_hot_course);
        } else if (linkType == DiscoverItemRes.LinkBean.Type.classroom) {
            return ResourceUtils.getDrawable(R.drawable.ic_hot_classroom);
        } else {
            // The opaque hex string is parsed into a grey color int, giving a plain square when no
            // icon fits the type.
            return new ColorDrawable(ColorUtils.string2Int("#999999"));
        }
    }

}
