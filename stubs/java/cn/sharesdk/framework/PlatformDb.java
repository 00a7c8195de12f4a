package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's stored authorization of a platform; nothing is ever authorized here.
 */
public class PlatformDb {

    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
