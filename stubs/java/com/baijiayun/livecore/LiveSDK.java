package com.baijiayun.livecore;

/**
 * Stand-in for the Baijiayun live core settings.
 */
public class LiveSDK {

    /** Private domain prefix of the live service. */
    public static String customEnvironmentPrefix;
}
