/*
 * Holds the newer login and registration settings, split into two nested objects that mirror the
 * auth and login_bind parts of the JSON. Unlike UserSettingBean, the switches arrive as real JSON
 * booleans, so they map onto primitive boolean fields with no "1" string test. Either nested
 * object is null when its part is missing from the JSON, so callers must check getAuth and
 * getLoginBind before reading from them.
 */
package com.weldemex.zhixiang.core.bean.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSettingBean_v3 implements Serializable {

    /**
     * auth : {"register_mode":"email_or_mobile","user_terms_enabled":true,"privacy_policy_enabled":true,"nickname_enabled":true,"fill_userinfo_after_login":"after_bind_mobile"}
     * login_bind : {"weibo_enabled":true,"qq_enabled":true,"weixinmob_enabled":true}
     */

    public AuthBean auth;
    /**
     * The JSON key is login_bind, so the name must be given here because the Java field uses
     * camelCase.
     */
    @SerializedName("login_bind")
    public LoginBindBean loginBind;

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public LoginBindBean getLoginBind() {
        return loginBind;
    }

    public void setLoginBind(LoginBindBean loginBind) {
        this.loginBind = loginBind;
    }

    /**
     * Registration rules from the auth object, covering the registration mode, whether the terms
     * and privacy agreements apply, nickname use, and when to ask for missing profile details.
     */
    public static class AuthBean implements Serializable {
        /**
         * register_mode : email_or_mobile
         * user_terms_enabled : true
         * privacy_policy_enabled : true
         * nickname_enabled : true
         * fill_userinfo_after_login : after_bind_mobile
         */

        @SerializedName("register_mode")
        private String registerMode;
        /**
         * A boolean key missing from the JSON leaves its field false, so an absent agreement
         * switch reads as disabled.
         */
        @SerializedName("user_terms_enabled")
        private boolean userTermsEnabled;
        @SerializedName("privacy_policy_enabled")
        private boolean privacyPolicyEnabled;
        @SerializedName("nickname_enabled")
        private boolean nicknameEnabled;
        /**
         * Holds a mode string such as after_bind_mobile; it is read-only here, with a getter but
         * no setter.
         */
        @SerializedName("fill_userinfo_after_login")
        private String fillUserInfoAfterLogin;

        public String getRegisterMode() {
            return registerMode;
        }

        public void setRegisterMode(String registerMode) {
            this.registerMode = registerMode;
        }

        public boolean isUserTermsEnabled() {
            return userTermsEnabled;
        }

        public void setUserTermsEnabled(boolean userTermsEnabled) {
            this.userTermsEnabled = userTermsEnabled;
        }

        public boolean isPrivacyPolicyEnabled() {
            return privacyPolicyEnabled;
        }

        public void setPrivacyPolicyEnabled(boolean privacyPolicyEnabled) {
            this.privacyPolicyEnabled = privacyPolicyEnabled;
        }

        public boolean isNicknameEnabled() {
            return nicknameEnabled;
        }

        public void setNicknameEnabled(boolean nicknameEnabled) {
            this.nicknameEnabled = nicknameEnabled;
        }

        public String getFillUserInfoAfterLogin() {
            return fillUserInfoAfterLogin;
        }
    }

    /**
     * Third-party login switches from the login_bind object; each one that is missing from the
     * JSON stays false and hides that login.
     */
    public static class LoginBindBean implements Serializable {
        /**
         * weibo_enabled : true
         * qq_enabled : true
         * weixinmob_enabled : true
         */

        @SerializedName("weibo_enabled")
        private boolean weiboEnabled;
        @SerializedName("qq_enabled")
        private boolean qqEnabled;
        @SerializedName("weixinmob_enabled")
        private boolean weixinmobEnabled;

        public boolean isWeiboEnabled() {
            return weiboEnabled;
        }

        public void setWeiboEnabled(boolean weiboEnabled) {
            this.weiboEnabled = weiboEnabled;
        }

        public boolean isQqEnabled() {
            return qqEnabled;
        }

        public void setQqEnabled(boolean qqEnabled) {
            this.qqEnabled = qqEnabled;
        }

        public boolean isWeixinmobEnabled() {
            return weixinmobEnabled;
        }

        public void setWeixinmobEnabled(boolean weixinmobEnabled) {
            this.weixinmobEnabled = weixinmobEnabled;
        }
    }
}
