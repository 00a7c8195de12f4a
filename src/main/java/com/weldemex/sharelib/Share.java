/*
 * Wraps the ShareSDK one-key share panel. A Builder collects the text, title, URLs, image path, a
 * result listener and an optional extra panel entry, and build() copies them into a Share whose
 * fields nothing shown changes afterwards. share() loads those values into a new OnekeyShare and
 * shows it with the context held by MobSDK, so ShareUtils.init must have run first.
 */
package com.weldemex.sharelib;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.CustomerLogo;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.mob.MobSDK;

public class Share {
    private String mText;
    private String mTitle;
    private String mUrl;
    private String mImagePath;
    private String mTitleUrl;
    private PlatformActionListenerProcessor mProcessor;
    private CustomerLogo mCustomerLogo;

    private Share(Builder builder) {
        this.mText = builder.mText;
        this.mTitle = builder.mTitle;
        this.mUrl = builder.mUrl;
        this.mImagePath = builder.mImagePath;
        this.mTitleUrl = builder.mTitleUrl;
        this.mProcessor = builder.mProcessor;
        this.mCustomerLogo = builder.mCustomerLogo;
    }

    /**
     * Static factory that has the same name as the nested class; callers chain it as
     * Share.Builder().setText(...).build().
     */
    public static Builder Builder() {
        return new Builder();
    }

    public void share() {
        OnekeyShare oks = new OnekeyShare();
        // Turns off client single sign-on whenever a platform needs authorizing before it can
        // share.
        oks.disableSSOWhenAuthorize();
        oks.setText(mText);
        oks.setTitle(mTitle);
        oks.setUrl(mUrl);
        oks.setTitleUrl(mTitleUrl);
        oks.setImagePath(mImagePath);
        // The extra entry is optional; without this check a Share built without setCustomLogo
        // would dereference null.
        if (mCustomerLogo != null) {
            oks.setCustomerLogo(mCustomerLogo.logo, mCustomerLogo.label, mCustomerLogo.listener);
        }
        // If setAction was never called, this passes null, and share results are not reported to
        // the caller.
        oks.setCallback(mProcessor);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Forces every target platform to the web-page share type, whatever type the panel
                // would otherwise use for the given text, image and URL.
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
            }
        });
        oks.show(MobSDK.getContext());
    }

    /**
     * Every field left unset stays null. Each setter returns this so calls can be chained, and
     * each build() call creates a new Share from the current values.
     */
    public static class Builder {
        private String mText;
        private String mTitle;
        private String mUrl;
        private String mImagePath;
        private String mTitleUrl;
        private PlatformActionListenerProcessor mProcessor;
        private CustomerLogo mCustomerLogo;

        public Builder setText(String text) {
            this.mText = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.mImagePath = imagePath;
            return this;
        }

        public Builder setTitleUrl(String titleUrl) {
            this.mTitleUrl = titleUrl;
            return this;
        }

        public Builder setAction(PlatformActionListenerProcessor processor) {
            this.mProcessor = processor;
            return this;
        }

        public Builder setCustomLogo(CustomerLogo logo) {
            this.mCustomerLogo = logo;
            return this;
        }

        public Share build() {
            return new Share(this);
        }
    }
}
