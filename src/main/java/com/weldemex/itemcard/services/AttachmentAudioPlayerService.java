/*
 * Bound Android service that owns one ResourcePlayer for attachment audio and hands itself to
 * in-process clients as an IAudioPlayerService through LocalBinder. The player is created in
 * onCreate and released in onDestroy. Clients call loadPlayer with a source before play, pause,
 * seek or setRate. Each of those forwards to the player and does nothing while it is null.
 */
package com.weldemex.itemcard.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.view.ResourcePlayer;

public class AttachmentAudioPlayerService extends Service implements IAudioPlayerService {

    private final IBinder mBinder = new LocalBinder();
    private ResourcePlayer mPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        initPlayer();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void initPlayer() {
        mPlayer = new ResourcePlayer(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * onBind returns an instance of this class, so a client in the same process can cast the
     * IBinder and call getService to reach the service object directly.
     */
    public class LocalBinder extends Binder {
        public IAudioPlayerService getService() {
            return AttachmentAudioPlayerService.this;
        }
    }

    @Override
    public void loadPlayer(PlayerParam.Builder builder) {
        // Releasing first means the same player object is reused for each new source instead of a
        // new one being created.
        mPlayer.release();
        mPlayer.load(builder.build());
    }

    @Override
    public long getTime() {
        // Falls back to 0 when there is no player; getLength below does the same.
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    @Override
    public long getLength() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void play() {
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    public void seek(int pos) {
        if (mPlayer != null) {
            mPlayer.seekTo(pos);
        }

    }

    @Override
    public void setRate(float rate) {
        if (mPlayer != null) {
            mPlayer.setSpeed(rate);
        }
    }

    public ResourcePlayer getPlayer() {
        return mPlayer;
    }

    @Override
    public void release() {
        // mPlayer keeps its reference after release, so a later loadPlayer loads into the same
        // object.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

}
