/*
 * Holds older-style login and registration settings whose field names match the JSON keys
 * directly. The third-party login switches arrive as strings and count as on only when they equal
 * "1". init fills in defaults for use when no server settings are available.
 */
package com.weldemex.zhixiang.core.bean.setting;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class UserSettingBean implements Serializable {


    /**
     * register_mode : email_or_mobile
     * weibo_enabled : 1 0
     * qq_enabled : 1 0
     * weixinmob_enabled : 1
     * fillUserinfoAfterLogin:after_bind_mobile
     * nickname_enabled : true
     */

    public String register_mode;//注册方式

    /**
     * These switches hold the text "1" or "0", not true or false.
     */
    public String weibo_enabled; //是否显示微博登录
    public String qq_enabled;//qq登录
    public String weixinmob_enabled;//微信登录
    public String fillUserinfoAfterLogin;//登录不完善的个人资料

    public boolean user_terms_enabled; // 是否启用注册协议
    public boolean privacy_policy_enabled;//是否启用隐私政策

    public boolean nickname_enabled;
    /**
     * Registration stays open unless the mode is exactly "closed"; a missing mode also counts as
     * open.
     */
    public boolean isRegisterEanble() {
        return !StringUtils.equals("closed", register_mode);
    }

    /**
     * Only "1" enables the login; a value such as "true" or a missing one gives false.
     */
    public boolean isQQLoginEnable() {
        return StringUtils.equals("1", qq_enabled);
    }

    public boolean isWeiboLoginEnable() {
        return StringUtils.equals("1", weibo_enabled);
    }

    public boolean isWeixinLoginEnable() {
        return StringUtils.equals("1", weixinmob_enabled);
    }

    public boolean isNicknameEnabled() {
        return nickname_enabled;
    }

    /**
     * Sets defaults that enable registration, all three social logins and both agreements, but
     * turn nicknames off; fillUserinfoAfterLogin is left untouched.
     */
    public void init(){
        register_mode = "email_or_mobile";
        weibo_enabled = "1";
        qq_enabled = "1";
        weixinmob_enabled = "1";
        user_terms_enabled = true;
        privacy_policy_enabled = true;
        nickname_enabled = false;
    }

    public boolean isUser_terms_enabled() {
        return user_terms_enabled;
    }

    public boolean isPrivacy_policy_enabled() {
        return privacy_policy_enabled;
    }
}
