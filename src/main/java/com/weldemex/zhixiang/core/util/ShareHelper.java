/*
 * Takes the title, text, link and image from the Builder and shares them as a web page, either
 * through the Share library's panel or straight to a ShareSDK platform looked up by name.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;

import com.weldemex.sharelib.Share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a page (course, course set, open course) as a web link: through the share panel, or
 * straight to one platform by its ShareSDK name.
 */
public class ShareHelper {
    private final String mTitle;
    private final String mText;
    private final String mUrl;
    private final String mImageUrl;

    /**
     * The values are copied once when build runs, so later Builder calls do not change a helper
     * that is already built.
     */
    private ShareHelper(Builder builder) {
        mTitle = builder.mTitle;
        mText = builder.mText;
        mUrl = builder.mUrl;
        mImageUrl = builder.mImageUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Opens the share panel.
     */
    public void share() {
        // A null text falls back to the title, and the link is set both as the page url and as the
        // title url.
        Share.Builder()
                .setTitle(mTitle)
                .setText(mText == null ? mTitle : mText)
                .setUrl(mUrl)
                .setTitleUrl(mUrl)
                .build()
                .share();
    }

    /**
     * Shares to the platform named type (Wechat.NAME, QQ.NAME...).
     */
    public void share(String type) {
        Platform platform = ShareSDK.getPlatform(type);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(mTitle);
        params.setText(mText == null ? mTitle : mText);
        params.setUrl(mUrl);
        params.setTitleUrl(mUrl);
        params.setImageUrl(mImageUrl);
        // The web-page type makes the platform share mUrl as a link, with the title, text and
        // image url attached.
        params.setShareType(Platform.SHARE_WEBPAGE);
        platform.share(params);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImageUrl;

        public Builder init(Context context) {
            mContext = context;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        /**
         * Each call makes a new helper from the Builder's current values, so one Builder can
         * produce several helpers.
         */
        public ShareHelper build() {
            return new ShareHelper(this);
        }
    }
}
