/*
 * Wraps a school's site data, mobile app settings and an error object, and flattens them into one
 * SiteInfo. getMobile never hands back null, and toSiteInfo reads site and mobile only through
 * their getters. isNull tells callers whether the site part is usable before they convert it.
 */
package com.weldemex.kuozhi.core.bean.school;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.bean.app.http.Error1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SchoolInfo {

    private SiteInfo site;
    private MobileBean mobile;
    private Error1 error;

    public SchoolInfo() {
    }

    public SchoolInfo(SiteInfo site, MobileBean mobile) {
        this.site = site;
        this.mobile = mobile;
    }

    public SiteInfo getSite() {
        return site;
    }

    public void setSite(SiteInfo site) {
        this.site = site;
    }

    /**
     * The substitute is created on each call and never stored, so setters called on it are lost.
     * Its enabled flag starts true and every other field starts null.
     */
    public MobileBean getMobile() {
        if (this.mobile == null) {
            return new MobileBean();
        }

        return this.mobile;
    }

    public void setMobile(MobileBean mobile) {
        this.mobile = mobile;
    }

    public Error1 getError() {
        return error;
    }

    public void setError(Error1 error) {
        this.error = error;
    }

    /**
     * True when the site is missing or its host or domain is exactly the empty string. A null host
     * or domain does not count, because "".equals(null) is false.
     */
    public boolean isNull() {
        return getSite() == null
                || "".equals(getSite().getHost())
                || "".equals(getSite().getDomain());
    }

    public SiteInfo toSiteInfo() {
        SiteInfo siteInfo = new SiteInfo();
        if (getSite() != null) {
            siteInfo.name = getSite().getName();
            if (StringUtils.isEmpty(getSite().getUrl()) || getSite().getUrl().endsWith("mapi_v2")) {
                siteInfo.url = getSite().getUrl();
            } else {
                siteInfo.url = getSite().getUrl() + "/mapi_v2";
            }
            if (StringUtils.isEmpty(getSite().getHost())) {
                siteInfo.host = getSite().getUrl();
            } else {
                siteInfo.host = getSite().getHost();
            }
        }
        // getMobile never returns null, so this block always runs. When no mobile data was set, it
        // copies the defaults: enabled true and null logo, splashes, version and study center.
        if (getMobile() != null) {
            siteInfo.logo = getMobile().getLogo();
            siteInfo.splashs = getMobile().getSplashs();
            siteInfo.setEnable(getMobile().isEnabled());
            siteInfo.appDiscoveryVersion = getMobile().getAppDiscoveryVersion();
            siteInfo.studyCenter = getMobile().studyCenter;

        }
        return siteInfo;
    }

    /**
     * Mobile app settings. enabled starts true, so a bean built by either constructor counts as
     * enabled until it is set otherwise.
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
     * Each study-center switch is kept as a string, not a boolean, and is passed through
     * unchanged.
     */
    public static class StudyCenterBean {
        private String liveScheduleEnabled;
        private String historyLearningEnabled;
        private String myCacheEnabled;
        private String myQAEnabled;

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

    /**
     * Source-only annotation whose int constants 0 to 3 name the four study-center switches. It is
     * dropped at compile time and leaves nothing to inspect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StudyCenterType {
        int LIVE_SCHEDULE_ENABLED = 0;
        int HISTORY_LEARNING_ENABLED = 1;
        int MY_CACHE_EDABLED = 2;
        int MY_QA_ENABLED = 3;
    }
}
