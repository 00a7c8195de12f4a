package com.weldemex.zhixiang.core.module;

/**
 * App-wide constants: notification channels and the player speeds.
 */
public class Const {

    /**
     * Channel of the lesson and app download notifications.
     */
    public static final String CHANNEL_DOWNLOAD_ID = "channel_download";
    public static final String CHANNEL_DOWNLOAD_NAME = "下载";

    /**
     * Channel of chat and push notifications.
     */
    public static final String CHANNEL_IM_ID = "channel_im";
    public static final String CHANNEL_IM_NAME = "消息";

    /**
     * Playback speeds offered by the players, slowest first; index 1 is normal speed.
     */
    public static final Float[] SPEED = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
}
