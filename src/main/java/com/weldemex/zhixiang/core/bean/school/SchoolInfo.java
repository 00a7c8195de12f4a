/*
 * Top-level school configuration mapped by Gson: site info, mobile app settings, anti-brush
 * captcha settings, a group of magic switches, auth settings and an error. toSiteInfo flattens
 * these into one new SiteInfo, normalising the API URL and host and copying the mobile, captcha
 * and auth values. The mobile, magic and captcha getters never return null. Mobile and captcha
 * build a fresh default on each call, while magic creates one default and stores it. isNull
 * reports whether the site part is missing or lacks a usable host or domain.
 */
package com.weldemex.zhixiang.core.bean.school;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorNew;
import com.weldemex.zhixiang.core.bean.setting.UserSettingBean_v3;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SchoolInfo {

    private SiteInfo site;
    private MobileBean mobile;
    /**
     * The JSON key is enable_anti_brush_captcha1. When that key is missing the field stays null,
     * and getEnableAntiBrushCaptcha covers that case.
     */
    @SerializedName("enable_anti_brush_captcha1")
    private EnableAntiBrushCaptcha enableAntiBrushCaptcha;
    private MagicSetting magic;
    private UserSettingBean_v3.AuthBean auth;
    private ErrorNew error;

    public SchoolInfo() {

    }

    public SchoolInfo(SiteInfo site, MobileBean mobile) {
        this.site = site;
        this.mobile = mobile;
    }

    public SchoolInfo(SiteInfo site, MobileBean mobile, EnableAntiBrushCaptcha enableAntiBrushCaptcha) {
        this.site = site;
        this.mobile = mobile;
        this.enableAntiBrushCaptcha = enableAntiBrushCaptcha;
    }

    public SiteInfo getSite() {
        return site;
    }

    public void setSite(SiteInfo site) {
        this.site = site;
    }

    public MobileBean getMobile() {
        // When mobile is absent this returns a new default MobileBean (enabled true, other fields
        // null) without storing it. Changes made to that returned object are therefore lost.
        return mobile == null ? new MobileBean() : mobile;
    }

    public MagicSetting getMagic() {
        // Lazily creates and caches a default whose enableCacheVideoOnPlaying() is false, so
        // callers can chain calls without null checks.
        if (magic == null) {
            magic = new MagicSetting();
        }
        return magic;
    }

    public void setMobile(MobileBean mobile) {
        this.mobile = mobile;
    }

    public ErrorNew getError() {
        return error;
    }

    public void setError(ErrorNew error) {
        this.error = error;
    }

    public UserSettingBean_v3.AuthBean getAuth() {
        return auth;
    }

    public EnableAntiBrushCaptcha getEnableAntiBrushCaptcha() {
        // Falls back to a new instance whose captcha flag is "0" and whose mode and auto-audit are
        // null. The fallback is not stored, so each call makes a new object.
        return enableAntiBrushCaptcha == null ? new EnableAntiBrushCaptcha("0") : enableAntiBrushCaptcha;
    }

    public boolean isNull() {
        return getSite() == null
                || StringUtils.equals("", getSite().getHost())
                || StringUtils.equals("", getSite().getDomain());
    }

    /**
     * Copies only name, url, host, logo, splashs, enable, appDiscoveryVersion, studyCenter,
     * enableCaptcha and fillUserInfoAfterLogin. version is left null.
     */
    public SiteInfo toSiteInfo() {
        //将splash和logo安置到site中
        SiteInfo siteInfo = new SiteInfo();
        if (getSite() != null) {
            siteInfo.name = getSite().getName();
            if (!StringUtils.isEmpty(getSite().getUrl()) && !getSite().getUrl().endsWith("mapi_v2")) {
                siteInfo.url = getSite().getUrl() + "/mapi_v2";
            } else {
                siteInfo.url = getSite().getUrl();
            }
            // An empty host falls back to the raw site URL, not the /mapi_v2 form built above.
            if (StringUtils.isEmpty(getSite().getHost())) {
                siteInfo.host = getSite().getUrl();
            } else {
                siteInfo.host = getSite().getHost();
            }
        }

        // getMobile never returns null, so this block always runs and copies defaults when mobile
        // is absent.
        if (getMobile() != null) {
            siteInfo.logo = getMobile().getLogo();
            siteInfo.splashs = getMobile().getSplashs();
            siteInfo.setEnable(getMobile().isEnabled());
            siteInfo.appDiscoveryVersion = getMobile().getAppDiscoveryVersion();
            siteInfo.studyCenter = getMobile().studyCenter;
            // The captcha flag comes from the separate captcha object and is "0" when that object
            // is missing.
            siteInfo.enableCaptcha = getEnableAntiBrushCaptcha().getEnableAntiBrushCaptcha();
        }
        // When auth is null, fillUserInfoAfterLogin stays null, so isFillUserInfoAfterLogin on the
        // result is false.
        if (getAuth() != null) {
            siteInfo.setFillUserInfoAfterLogin(getAuth().getFillUserInfoAfterLogin());
        }
        return siteInfo;
    }

    /**
     * Captcha settings held as strings. The only constructor sets just the flag, leaving mode and
     * auto-audit null unless deserialization fills them.
     */
    public static class EnableAntiBrushCaptcha {
        private String mode;
        @SerializedName("enable_auto_audit")
        private String enableAutoAudit;
        @SerializedName("enable_anti_brush_captcha")
        private String enableAntiBrushCaptcha;

        public EnableAntiBrushCaptcha(String enableAntiBrushCaptcha) {
            this.enableAntiBrushCaptcha = enableAntiBrushCaptcha;
        }

        public String getMode() {
            return mode;
        }

        public String getEnableAutoAudit() {
            return enableAutoAudit;
        }

        public String getEnableAntiBrushCaptcha() {
            return enableAntiBrushCaptcha;
        }
    }

    /**
     * enabled starts as true, so an object built through the no-argument constructor (which Gson
     * uses when one exists) reads as enabled if the key is missing. studyCenter is a public field
     * with no accessors.
     */
    public static class MobileBean {
        private boolean enabled = true;
        private String logo;
        private String[] splashs;
        private String appDiscoveryVersion;
        public StudyCenterBean studyCenter;

        public MobileBean() {

        }

        public MobileBean(String appDiscoveryVersion, StudyCenterBean studyCenter) {
            this.appDiscoveryVersion = appDiscoveryVersion;
            this.studyCenter = studyCenter;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String[] getSplashs() {
            return splashs;
        }

        public void setSplashs(String[] splashs) {
            this.splashs = splashs;
        }

        public String getAppDiscoveryVersion() {
            return appDiscoveryVersion;
        }

        public void setAppDiscoveryVersion(String appDiscoveryVersion) {
            this.appDiscoveryVersion = appDiscoveryVersion;
        }
    }

    /**
     * Each study-center switch is stored as a string rather than a boolean, and nothing here
     * checks its value.
     */
    public static class StudyCenterBean implements Serializable {
        private String liveScheduleEnabled;  //直播课表
        private String historyLearningEnabled;  //历史课程
        private String myCacheEnabled;  //我的缓存
        private String myQAEnabled;//我的问答

        public String getLiveScheduleEnabled() {
            return liveScheduleEnabled;
        }

        public void setLiveScheduleEnabled(String liveScheduleEnabled) {
            this.liveScheduleEnabled = liveScheduleEnabled;
        }

        public String getHistoryLearningEnabled() {
            return historyLearningEnabled;
        }

        public void setHistoryLearningEnabled(String historyLearningEnabled) {
            this.historyLearningEnabled = historyLearningEnabled;
        }

        public String getMyCacheEnabled() {
            return myCacheEnabled;
        }

        public void setMyCacheEnabled(String myCacheEnabled) {
            this.myCacheEnabled = myCacheEnabled;
        }

        public String getMyQAEnabled() {
            return myQAEnabled;
        }

        public void setMyQAEnabled(String myQAEnabled) {
            this.myQAEnabled = myQAEnabled;
        }
    }

    public static class SchoolAuth {
        private String register_mode;
        private String mobileSmsValidate;
        private String fill_userinfo_after_login;
    }

    public static class MagicSetting {
        private String enableCacheVideoOnPlaying;

        /**
         * Only the exact string "1" enables this; null, "0" or "true" all give false.
         */
        public boolean enableCacheVideoOnPlaying() {
            return StringUtils.equals(enableCacheVideoOnPlaying, "1");
        }
    }

    /**
     * Int constants 0 to 3, one for each study-center switch field. SOURCE retention drops the
     * annotation at compile time, but the constants stay usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StudyCenterType {
        int LIVE_SCHEDULE_ENABLED = 0;
        int HISTORY_LEARNING_ENABLED = 1;
        int MY_CACHE_EDABLED = 2;
        int MY_QA_ENABLED = 3;
    }
}
