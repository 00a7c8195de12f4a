/*
 * Serializable wrapper carrying a single SiteInfo in its site field.
 */
package com.weldemex.kuozhi.core.bean.school;

import java.io.Serializable;

public class SchoolResult implements Serializable {
    public SiteInfo site;
}
