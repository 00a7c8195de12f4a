/*
 * Models user settings parsed from JSON: the auth rules for registration and the terms and privacy
 * toggles, plus which third-party logins may be bound. The nested beans name their fields after
 * the snake_case JSON keys, so they need no annotations. The outer loginBind field needs
 * SerializedName because its Java name differs from the login_bind key, while auth already matches
 * its key.
 */
package com.weldemex.kuozhi.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettingBean_v3 implements Serializable {

    public AuthBean auth;

    @SerializedName("login_bind")
    public LoginBindBean loginBind;

    /**
     * Its booleans are primitives, so an absent key yields false, while an absent register_mode
     * stays null.
     */
    public class AuthBean implements Serializable {
        private String register_mode;
        private boolean user_terms_enabled;
        private boolean privacy_policy_enabled;

        public String getRegister_mode() {
            return register_mode;
        }

        public void setRegister_mode(String register_mode) {
            this.register_mode = register_mode;
        }

        public boolean isUser_terms_enabled() {
            return user_terms_enabled;
        }

        public void setUser_terms_enabled(boolean user_terms_enabled) {
            this.user_terms_enabled = user_terms_enabled;
        }

        public boolean isPrivacy_policy_enabled() {
            return privacy_policy_enabled;
        }

        public void setPrivacy_policy_enabled(boolean privacy_policy_enabled) {
            this.privacy_policy_enabled = privacy_policy_enabled;
        }
    }

    /**
     * Holds one flag per login provider, each false unless the JSON sets it true.
     */
    public class LoginBindBean implements Serializable {

        private boolean weibo_enabled;
        private boolean qq_enabled;
        private boolean weixinmob_enabled;

        public boolean isWeibo_enabled() {
            return weibo_enabled;
        }

        public void setWeibo_enabled(boolean weibo_enabled) {
            this.weibo_enabled = weibo_enabled;
        }

        public boolean isQq_enabled() {
            return qq_enabled;
        }

        public void setQq_enabled(boolean qq_enabled) {
            this.qq_enabled = qq_enabled;
        }

        public boolean isWeixinmob_enabled() {
            return weixinmob_enabled;
        }

        public void setWeixinmob_enabled(boolean weixinmob_enabled) {
            this.weixinmob_enabled = weixinmob_enabled;
        }
    }
}
