/*
 * Shows one poster image whose scaling follows the poster's responsive flag. A tap passes the
 * poster's link to DiscoverBannerView.handelClickEvent.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;

/**
 * <p>Desc: 发现页海报：一张图片，点击按它的链接跳转（与轮播图相同）
 */
public class DiscoverPosterView extends FrameLayout {

    private ImageView ivContent;

    public DiscoverPosterView(Context context) {
        this(context, null);
    }

    public DiscoverPosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverPosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The image view comes from the inflated layout, so setData works only on a view inflated
        // from XML that contains ivContent.
        ivContent = findViewById(R.id.ivContent);
    }

    /**
     * Null or a poster without an image hides the block. "1" in responsive keeps the image's own
     * aspect ratio over the full width; otherwise it fills the layout's box.
     */
    public void setData(DiscoverItemRes.Poster poster) {
        if (poster == null || poster.image == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Because the literal is the receiver of equals, a null flag counts as not responsive and
        // does not throw.
        boolean responsive = "1".equals(poster.responsive);
        ivContent.setAdjustViewBounds(responsive);
        ivContent.setScaleType(responsive ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(getContext())
                .load(DiscoverItemRes.handleImgUrl(poster.image.uri))
                .into(ivContent);
        // The listener is replaced on every setData and captures that call's poster, so a reused
        // view always opens its current link.
        ivContent.setOnClickListener(v -> DiscoverBannerView.handelClickEvent(getContext(), poster.link));
    }
}
