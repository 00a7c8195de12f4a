package com.weldemex.zhixiang.core.ui.study.tasks.audio;

import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayCallback;

/**
 * What the course pages call on an audio lesson player, whichever player plays it.
 */
public interface IAudioPlayerFragment {

    void continuePlay();

    void pause();

    /**
     * @param isUserClick whether the user paused it (as opposed to the page pausing it)
     */
    void pause(boolean isUserClick);

    void setRateView(float rate);

    void setPlayerCallback(ICloudPlayCallback playerCallback);

    /**
     * The default does nothing, for players without a player service.
     */
    default void destoryService() {
    }
}
