package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a ShareSDK platform (WeChat, QQ, Weibo...). No platform client or account is on
 * this machine: sign-in (showUser) reports cancelled and nothing is authorized.
 */
public abstract class Platform {

    /** Action code of a user-info request (sign-in). */
    public static final int ACTION_USER_INFOR = 8;
    /** Action code of a share. */
    public static final int ACTION_SHARE = 9;
    /** Share type: a web page link. */
    public static final int SHARE_WEBPAGE = 4;

    private PlatformActionListener mListener;
    private final PlatformDb mDb = new PlatformDb();

    public abstract String getName();

    /** Whether the platform's own client (SSO) may be used; there is none here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Asks for the user's info (sign-in); reported cancelled on the main thread. */
    public void showUser(String account) {
        final PlatformActionListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(this, ACTION_USER_INFOR));
        }
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** Shares to the platform; reported cancelled on the main thread (no client here). */
    public void share(ShareParams params) {
        final PlatformActionListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(this, ACTION_SHARE));
        }
    }

    /** What a share sends. */
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mTitleUrl;
        private String mImageUrl;
        private int mShareType;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setTitleUrl(String titleUrl) {
            mTitleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }
    }
}
