package com.weldemex.videoplayer.util;

/**
 * A player event. The types follow the media player's event codes: 260 playing, 261 paused,
 * 262 stopped, 265 end reached, 266 error, 267 time changed.
 */
public class MediaEvent {
    public static final int PLAYING = 260;
    public static final int PAUSED = 261;
    public static final int STOPPED = 262;
    public static final int END_REACHED = 265;
    public static final int ENCOUNTERED_ERROR = 266;
    public static final int TIME_CHANGED = 267;

    public final int type;

    public MediaEvent(int type) {
        this.type = type;
    }
}
