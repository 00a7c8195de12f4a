package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK login answer. The room on this machine has no web API, so
 * clientApi stays empty.
 */
public class LoginResEntity {
    private String clientApi = "";
    private String webcastId = "";
    private String bhvUploadUrl = "";
    private String launchCode;

    public LoginResEntity() {
    }

    /** A login on this machine: the webcast id and the launch code to join with. */
    public LoginResEntity(String webcastId, String launchCode) {
        this.webcastId = webcastId;
        this.launchCode = launchCode;
    }

    public String getLaunchCode() {
        return launchCode;
    }

    public String getClientApi() {
        return clientApi;
    }

    public String getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(String webcastId) {
        this.webcastId = webcastId;
    }

    public void setBhvUploadUrl(String bhvUploadUrl) {
        this.bhvUploadUrl = bhvUploadUrl;
    }

    public String getBhvUploadUrl() {
        return bhvUploadUrl;
    }
}
