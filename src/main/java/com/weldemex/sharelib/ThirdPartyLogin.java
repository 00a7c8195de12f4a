/*
 * Logs a user in to, or out of, one named ShareSDK platform. The Builder records the platform name
 * and a listener. login() looks up the platform and requests the authorized user's info, which
 * triggers authorization when needed and reports to the listener. logout() drops any stored
 * authorization.
 */
package com.weldemex.sharelib;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class ThirdPartyLogin {
    private String mPlatformName;
    private PlatformActionListenerProcessor mProcessor;

    private ThirdPartyLogin(Builder builder) {
        this.mPlatformName = builder.platformName;
        this.mProcessor = builder.processor;
    }

    /**
     * Identical to builder(); both spellings return a fresh Builder.
     */
    public static Builder Builder() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public void login() {
        Platform platform = ShareSDK.getPlatform(mPlatformName);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(mProcessor);
        // A null account asks for the authorized user's own profile, so the listener receives that
        // user's data.
        platform.showUser(null);
    }

    public void logout() {
        Platform platform = ShareSDK.getPlatform(mPlatformName);
        // Removes the account only when the platform exists and holds a valid authorization;
        // otherwise the call does nothing.
        if(platform != null && platform.isAuthValid()) {
            platform.removeAccount(true);
        }
    }

    public static class Builder {
        String platformName;
        PlatformActionListenerProcessor processor;

        public Builder setPlatformName(String platformName) {
            this.platformName = platformName;
            return this;
        }

        public Builder setAction(PlatformActionListenerProcessor processor) {
            this.processor = processor;
            return this;
        }

        public ThirdPartyLogin build() {
            return new ThirdPartyLogin(this);
        }
    }
}
