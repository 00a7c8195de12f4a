package com.weldemex.zhixiang.core.bean.app;

import java.io.Serializable;

/**
 * Version record of the school's H5 package, answered by the H5 version endpoints.
 */
public class AppH5MetaBean implements Serializable {

    public String code;

    public String version;

    public String url;
}
