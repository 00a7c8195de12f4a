package com.baijiayun;

import android.app.Application;

/**
 * Stand-in for the Baijiayun player SDK set-up: keeps the private domain the rooms use.
 */
public class BJYPlayerSDK {

    static String sCustomDomain;

    public static class Builder {
        private String mCustomDomain;

        public Builder(Application application) {
        }

        public Builder setDevelopMode(boolean developMode) {
            return this;
        }

        public Builder setCustomDomain(String customDomain) {
            mCustomDomain = customDomain;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            return this;
        }

        public void build() {
            sCustomDomain = mCustomDomain;
        }
    }
}
