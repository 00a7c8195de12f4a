/*
 * Constant event ids and attribute names passed to StatServiceManager.
 */
package com.weldemex.kuozhi.core.util.baidutrack;

public interface TrackEvent {

    interface Attribute {
        String SCHOOL_HOST = "schoolHost";
    }

    interface App {
        String INSTALL = "app_install";
        String START = "app_start";
    }
}
