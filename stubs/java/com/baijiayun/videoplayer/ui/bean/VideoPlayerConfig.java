package com.baijiayun.videoplayer.ui.bean;

/**
 * Stand-in for the Baijiayun playback settings.
 */
public class VideoPlayerConfig {

    public boolean supportLooping;
    public boolean supportBreakPointPlay;
}
