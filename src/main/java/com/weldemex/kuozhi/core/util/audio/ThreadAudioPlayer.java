/*
 * Plays one audio URL through an Android MediaPlayer that is built fresh for every play and
 * released on stop. play() tears down any current player, createPlayer builds a new one with
 * prepared, completion and error callbacks and sets the URL, and prepareAsync then lets onPrepared
 * start playback. The isPlaying flag is written from play, stop and those callbacks, and
 * StateListener relays start, completion and error to the caller. Once registered through
 * onInvoke, the player is also released whenever the host activity or fragment pauses. Instances
 * come from Builder.
 */
package com.weldemex.kuozhi.core.util.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

public class ThreadAudioPlayer implements LifecycleObserver {
    private MediaPlayer mMediaPlayer;
    // 音频链接
    private String mUrl;
    private StateListener mStateListener;
    /**
     * Set true as soon as play() issues prepareAsync, so it already reads true while the source is
     * still preparing.
     */
    private boolean isPlaying;

    public void onInvoke(AppCompatActivity activity) {
        activity.getLifecycle().addObserver(this);
    }

    public void onInvoke(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
    }

    /**
     * Same teardown as stop(): stop if playing, reset, release, and null the field so the next
     * play() builds a new player.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        isPlaying = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
    }

    private ThreadAudioPlayer(Builder builder) {
    }

    /**
     * play() calls stop() first, which nulls the field, so each play gets a new MediaPlayer with
     * fresh listeners.
     */
    private void createPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    if (mStateListener != null) {
                        mStateListener.onStart(mp);
                    }
                    isPlaying = true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mStateListener != null) {
                        mStateListener.onCompletion(mp);
                    }
                    isPlaying = false;
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mStateListener != null) {
                        mStateListener.onError(mp);
                    }
                    // Returning false makes MediaPlayer call the completion listener next, which
                    // clears isPlaying and reports onCompletion after onError.
                    return false;
                }
            });
        }
        try {
            mMediaPlayer.setDataSource(mUrl);
        } catch (IOException e) {
            LogUtils.eTag("flag--", "play: " + e.getMessage());
        }
    }

    public void setStateListener(StateListener stateListener) {
        this.mStateListener = stateListener;
    }

    public void setFile() {

    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void play() {
        try {
            stop();
            createPlayer();
            mMediaPlayer.prepareAsync();
            isPlaying = true;
        } catch (Exception e) {
            LogUtils.dTag("flag--", "play: " + e.getMessage());
            if (mStateListener != null) {
                mStateListener.onError(mMediaPlayer);
            }
            stop();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            if (this.mMediaPlayer.isPlaying()) {
                this.mMediaPlayer.stop();
            }
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
        isPlaying = false;
    }

    public interface StateListener {
        void onStart(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onError(MediaPlayer mp);
    }

    public static final class Builder {

        public ThreadAudioPlayer build() {
            return new ThreadAudioPlayer(this);
        }
    }
}
