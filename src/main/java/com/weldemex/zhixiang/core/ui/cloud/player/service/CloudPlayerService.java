/*
 * One ResourcePlayer is created lazily and shared by every bound client. The LocalBinder returns
 * the service object itself, so clients call it directly in the same process. loadPlayer attaches
 * mEventListener to each new resource. That listener forwards player events to the
 * ICloudPlayCallback entries in mCallbacks and turns state changes into MediaEvents for all
 * entries. mTicker adds TIME_CHANGED once per second while playing. The ticker, the callback list
 * and mHasMedia are shared between the listener, the public controls and onDestroy.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.exoplayer2.Player;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceError;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.service.IPlayerService;
import com.weldemex.videoplayer.util.MediaEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs the cloud resource player (ResourcePlayer) outside any screen, so audio can go on in the
 * background and a screen can re-attach to the same player. Bound clients receive the player's
 * events through their ICloudPlayCallback, and as media events (playing, paused, end reached, and
 * the time every second while playing and after a seek). Times are in seconds.
 */
public class CloudPlayerService extends Service implements ICloudPlayerService {

    private final IBinder mBinder = new LocalBinder();
    /**
     * Holds plain and cloud callbacks in one list. Only ICloudPlayCallback entries get the
     * player-specific events.
     */
    private final List<IPlayerService.Callback> mCallbacks = new ArrayList<>();
    private ResourcePlayer mPlayer;
    /**
     * Set by loadPlayer and cleared by release. release calls the player's own release only while
     * this is true.
     */
    private boolean mHasMedia;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // The ticker stops itself once playback stops and does not repost, so at most one
            // chain runs after onPlayerStateChanged removes the old one.
            if (isPlaying()) {
                dispatch(MediaEvent.TIME_CHANGED);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private class LocalBinder extends Binder implements IPlayServiceBinder {
        @Override
        public IPlayerService getService() {
            return CloudPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not recreated by the system after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The ticker is removed before the player is released, so no tick reads a released player.
        mHandler.removeCallbacks(mTicker);
        release();
        mCallbacks.clear();
        super.onDestroy();
    }

    @Override
    public ResourcePlayer getPlayer() {
        if (mPlayer == null) {
            // The application context keeps the long-lived player from holding on to a screen.
            mPlayer = new ResourcePlayer(getApplicationContext());
        }
        return mPlayer;
    }

    @Override
    public void loadPlayer(PlayerParam.Builder builder) {
        // The same listener instance is added to each new builder, so every loaded resource
        // reports to this service.
        builder.addPlayerEventListener(mEventListener);
        getPlayer().load(builder.build());
        // This is true right after loading, before the resource is prepared or has failed.
        mHasMedia = true;
    }

    /**
     * Plays a local or remote file (its uri) in the same player.
     */
    @Override
    public void loadMedia(MediaWrapper media) {
        // Null media or a null uri is ignored and the current playback is left as it is.
        if (media == null || media.getUri() == null) {
            return;
        }
        Uri uri = media.getUri();
        loadPlayer(new PlayerParam.Builder().setLocalUri(uri.toString()));
    }

    @Override
    public boolean hasCurrentMedia() {
        return mHasMedia;
    }

    @Override
    public void addCallback(ICloudPlayCallback callback) {
        // The cast picks the IPlayerService.Callback overload. Both kinds of callback go into the
        // one list, and the call does not recurse into itself.
        addCallback((IPlayerService.Callback) callback);
    }

    @Override
    public void removeCallback(ICloudPlayCallback callback) {
        removeCallback((IPlayerService.Callback) callback);
    }

    @Override
    public void addCallback(IPlayerService.Callback callback) {
        // Null and already-registered callbacks (compared with equals) are skipped, so a client
        // re-adding itself gets each event once.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(IPlayerService.Callback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public long getTime() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getLength() {
        // A negative duration from the player is reported as 0.
        return mPlayer == null ? 0 : Math.max(0, mPlayer.getDuration());
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void play() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void seek(int position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
            // Dispatching right away lets clients show the new position even when paused, because
            // the ticker runs only while playing.
            dispatch(MediaEvent.TIME_CHANGED);
        }
    }

    @Override
    public void seek(long position) {
        // The position is narrowed to int and handled like the int overload.
        seek((int) position);
    }

    @Override
    public void setRate(float rate) {
        if (mPlayer != null) {
            mPlayer.setSpeed(rate);
        }
    }

    @Override
    public void switchDefinition(ResourceDefinition definition) {
        if (mPlayer != null) {
            mPlayer.switchDefinition(definition);
        }
    }

    @Override
    public void prevPage() {
        if (mPlayer != null) {
            mPlayer.prevPage();
        }
    }

    @Override
    public void nextPage() {
        if (mPlayer != null) {
            mPlayer.nextPage();
        }
    }

    @Override
    public void release() {
        // The player object is kept, so getPlayer returns the same instance for the next load.
        if (mPlayer != null && mHasMedia) {
            mPlayer.release();
        }
        mHasMedia = false;
    }

    private List<ICloudPlayCallback> cloudCallbacks() {
        List<ICloudPlayCallback> list = new ArrayList<>();
        // Iterating over a copy lets a callback add or remove callbacks while being notified.
        for (IPlayerService.Callback callback : new ArrayList<>(mCallbacks)) {
            if (callback instanceof ICloudPlayCallback) {
                list.add((ICloudPlayCallback) callback);
            }
        }
        return list;
    }

    private void dispatch(int type) {
        MediaEvent event = new MediaEvent(type);
        for (IPlayerService.Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onMediaPlayerEvent(event);
        }
    }

    private final PlayerEventListener mEventListener = new PlayerEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Player-specific events go only to ICloudPlayCallback entries. Plain callbacks get
            // only the MediaEvents below.
            for (ICloudPlayCallback callback : cloudCallbacks()) {
                callback.onPlayerStateChanged(playWhenReady, playbackState);
            }
            // Every state change cancels the pending tick, so buffering or idle states stop the
            // per-second updates until READY again.
            mHandler.removeCallbacks(mTicker);
            if (playbackState == Player.STATE_ENDED) {
                // the time has reached the end too, however the last second's tick fell
                dispatch(MediaEvent.TIME_CHANGED);
                // END_REACHED comes after that final time update.
                dispatch(MediaEvent.END_REACHED);
            } else if (playbackState == Player.STATE_READY) {
                // PLAYING versus PAUSED follows playWhenReady. READY with playWhenReady false
                // posts the ticker, which then finds nothing playing and sends no time.
                dispatch(playWhenReady ? MediaEvent.PLAYING : MediaEvent.PAUSED);
                // Posting rather than running directly makes the first tick come after this
                // callback returns.
                mHandler.post(mTicker);
            }
        }

        @Override
        public void onPrepared(String payload) {
            for (ICloudPlayCallback callback : cloudCallbacks()) {
                callback.onPlayerPrepared(payload);
            }
        }

        @Override
        public void onError(ResourceError resourceError) {
            for (ICloudPlayCallback callback : cloudCallbacks()) {
                callback.onPlayerError(resourceError);
            }
        }

        @Override
        public void onVideoPrepared(List<ResourceDefinition> videoDefinitions, Map<String, String> properties) {
            for (ICloudPlayCallback callback : cloudCallbacks()) {
                callback.onPlayerVideoPrepared(videoDefinitions, properties);
            }
        }

        @Override
        public void onVideoPropertyReady(Map<String, String> properties) {
            for (ICloudPlayCallback callback : cloudCallbacks()) {
                callback.onPlayerPropertyReady(properties);
            }
        }
    };
}
