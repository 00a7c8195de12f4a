/*
 * Serializable wrapper holding a single public SiteInfo field.
 */
package com.weldemex.zhixiang.core.bean.school;

import java.io.Serializable;

public class SchoolResult implements Serializable {

    public SiteInfo site;

    public SchoolResult() {

    }
}
