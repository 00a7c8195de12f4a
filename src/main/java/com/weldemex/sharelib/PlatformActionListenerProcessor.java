package com.weldemex.sharelib;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The callback a share or third-party sign-in reports to; each outcome does nothing unless the
 * caller overrides it.
 */
public abstract class PlatformActionListenerProcessor implements PlatformActionListener {

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
