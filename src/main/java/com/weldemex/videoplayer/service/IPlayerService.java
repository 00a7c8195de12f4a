package com.weldemex.videoplayer.service;

import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.util.MediaEvent;

/**
 * A background player the screens bind to. Times are in milliseconds.
 */
public interface IPlayerService {

    void loadMedia(MediaWrapper media);

    boolean hasCurrentMedia();

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    long getTime();

    long getLength();

    boolean isPlaying();

    void play();

    void pause();

    void seek(long position);

    void setRate(float rate);

    /** What a bound screen hears from the player. */
    interface Callback {
        void onMediaEvent(MediaEvent mediaEvent);

        void onMediaPlayerEvent(MediaEvent mediaEvent);
    }
}
