package com.weldemex.cloud.core.entity;

/**
 * One stream of a playlist: its definition level and its URL.
 */
public class M3U8Item {
    public ResourceDefinition level;
    public String url;

    public ResourceDefinition getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }
}
