/*
 * Plays one audio URL at a time, using a MediaPlayer that is built fresh for each play and
 * released on stop or when the observed page pauses. play first stops any current player, then
 * createPlayer builds and wires a new one from mUrl, and prepareAsync leads to the prepared
 * callback that starts playback and tells the StateListener. isPlaying is set by play and cleared
 * on completion, stop and pause. setUrl must come before play. onInvoke registers the instance
 * with a page lifecycle so that pausing the page releases the player.
 */
package com.weldemex.zhixiang.core.util.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

/**
 * implement LifecycleObserver注册页面声明周期
 */
public class ThreadAudioPlayer implements LifecycleObserver {
    /**
     * This is read by createPlayer as the data source each time a player is built.
     */
    private String mUrl;

    /**
     * After this call, the page's ON_PAUSE releases the player through onPause.
     */
    public void onInvoke(AppCompatActivity context) {
        context.getLifecycle().addObserver(this);
    }

    public void onInvoke(Fragment context) {
        context.getLifecycle().addObserver(this);
    }

    /**
     * onError is called both from the player's error callback and from play's failure path.
     */
    public interface StateListener {
        void onStart(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer);

        void onError(MediaPlayer mp);
    }

    private MediaPlayer mMediaPlayer;
    private StateListener mStateListener;
    private boolean isPlaying;

    /**
     * The Builder carries no settings, so every instance starts with no URL and no listener.
     */
    private ThreadAudioPlayer(Builder builder) {
    }

    /**
     * When called from play, stop has just set the player to null, so a new player with fresh
     * listeners is always built here.
     */
    private void createPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // 准备资源完成，通知开始播放音频
                    player.start();
                    if (mStateListener != null) mStateListener.onStart(player);
                    isPlaying = true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // 播放结束后，通知播放结束
                    if (mStateListener != null) mStateListener.onCompletion(player);
                    isPlaying = false;
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mStateListener != null) mStateListener.onError(mp);
                    // Returning false makes MediaPlayer call the completion listener afterwards,
                    // so onCompletion also fires and isPlaying is cleared.
                    return false;
                }
            });
        }
        // An IOException here is only logged. The player is then left without a data source, and
        // prepareAsync in play throws IllegalStateException, which play's catch block handles.
        try {
            mMediaPlayer.setDataSource(mUrl);
        } catch (IOException e) {
            LogUtils.eTag("flag--", "play: " + e.getMessage());
        }
    }


    public void setFile() {

    }

    public void setStateListener(StateListener stateListener) {
        this.mStateListener = stateListener;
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

    /**
     * 播放音频
     */
    public void play() {
        try {
            // 如果用户点了另外一个未播放的音频，则需要停止上一个，并将它的播放状态改为初始状态
            stop();

            // 异步准备音频
            createPlayer();
            mMediaPlayer.prepareAsync();
            // The flag is set before preparation finishes, so isPlaying reports true while the
            // audio is still loading.
            isPlaying = true;
        } catch (Exception e) {
            LogUtils.dTag("flag--", "play: " + e.getMessage());
            if (mStateListener != null) {
                mStateListener.onError(mMediaPlayer);
            }
            stop();
        }
    }

    /**
     * 停止音频
     */
    public void stop() {
        // stop is only called while the player is playing, and then reset and release free it.
        // Setting it to null lets the next createPlayer build a new one.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPlaying = false;
    }

    /**
     * This does the same as stop but tells the listener nothing, so a page that is paused
     * mid-playback gets no completion callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (mMediaPlayer != null) {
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


    /**
     * build ignores the builder's state and simply returns a new player.
     */
    public final static class Builder {

        public Builder() {

        }

        public ThreadAudioPlayer build() {
            return new ThreadAudioPlayer(this);
        }
    }
}
