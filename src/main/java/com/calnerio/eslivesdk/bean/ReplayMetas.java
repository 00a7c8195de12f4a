package com.calnerio.eslivesdk.bean;

/**
 * The replay a callback is about: its key, where it comes from and where it is kept.
 */
public class ReplayMetas {
    public String key;
    public String downloadUrl;
    public String localPath;

    public ReplayMetas(String key, String downloadUrl, String localPath) {
        this.key = key;
        this.downloadUrl = downloadUrl;
        this.localPath = localPath;
    }
}
