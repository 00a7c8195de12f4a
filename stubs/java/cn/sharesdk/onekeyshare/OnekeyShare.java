package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Stand-in for ShareSDK's one-key share panel. No share service is on this machine: show()
 * opens no panel and the callback hears that the share was cancelled, with no platform picked
 * (null).
 */
public class OnekeyShare {

    private PlatformActionListener mCallback;
    private ShareContentCustomizeCallback mCustomizeCallback;

    /** The share content setters below have no panel to fill here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setText(String text) {
    }

    public void setTitle(String title) {
    }

    public void setUrl(String url) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImagePath(String imagePath) {
    }

    /** An extra button on the panel; there is no panel here. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener callback = mCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCancel(null, Platform.ACTION_SHARE));
        }
    }
}
