/*
 * Declares the controls a video task screen expects from its player fragment: seeking, playback
 * rate, play, pause and stop, autoplay, picture-in-picture and a playback callback. It also holds
 * a source-only marker that tells video mode from audio mode.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video;

import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IVideoPlayerFragment {

    void setSeekPosition(long seekPosition);

    void setSeekDuration(long seekDuration);

    void setRate(float rate);

    void play(int seekSecond);

    void play();

    void continuePlay();

    void pause();

    void pause(boolean isUserClick);

    void stop();

    void setPlayLastPosition(int seekSecond);

    boolean isPlaying();

    void setRateView(float rate);

    void setAutoPlay(boolean isAutoPlay);

    void setSeekToDropForwardEnable(boolean isEnable);

    void setPlayerCallback(ICloudPlayCallback playerCallback);

    void setPictureInPictureMode(boolean isPictureInPictureMode);

    void setPictureInPictureViewVisibility(boolean visibility);

    /**
     * The body is empty, so an implementer with no player service to release need not override it.
     */
    default public void destoryService() {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerMode {
        int VIDEO = 0;
        int AUDIO = 1;
    }
}
