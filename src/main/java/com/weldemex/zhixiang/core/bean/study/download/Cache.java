package com.weldemex.zhixiang.core.bean.study.download;

/**
 * A row of the old data_cache table: a value (JSON) stored by type and key.
 */
public class Cache {

    public String type;

    public String key;

    public String value;
}
