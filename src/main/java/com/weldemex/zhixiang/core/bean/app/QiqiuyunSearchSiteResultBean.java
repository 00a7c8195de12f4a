package com.weldemex.zhixiang.core.bean.app;

import java.io.Serializable;

/**
 * A school found by name in the school directory.
 */
public class QiqiuyunSearchSiteResultBean implements Serializable {

    private String siteName;

    private String siteUrl;

    public String getSiteName() {
        return siteName;
    }

    public String getSiteUrl() {
        return siteUrl;
    }
}
