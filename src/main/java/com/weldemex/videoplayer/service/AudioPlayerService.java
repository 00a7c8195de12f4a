/*
 * Plays one audio item at a time on a platform MediaPlayer for the screens bound through
 * PlayServiceBinder. loadMedia releases any previous player, prepares the new one asynchronously
 * and starts it once it is ready. Play, pause, seek and setRate act only while the prepared flag
 * is set. Each state change goes to the registered callbacks as a MediaEvent through
 * onMediaPlayerEvent, and a one-second ticker on the main thread reports TIME_CHANGED while
 * playing.
 */
package com.weldemex.videoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.util.MediaEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one audio item in the background with the platform MediaPlayer and reports its events to
 * the bound screens; while playing it reports the time every second.
 */
public class AudioPlayerService extends Service implements IPlayerService {
    public final PlayServiceBinder binder = new PlayServiceBinder(this);
    public final List<Callback> callbacks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public MediaWrapper currentMedia;
    /**
     * Set on prepare and cleared on error and release. Every player query checks it first, so
     * nothing asks the MediaPlayer before it can answer.
     */
    public boolean prepared;
    /**
     * Kept across loads and applied when each new item is prepared.
     */
    public float rate = 1f;

    /**
     * Reschedules itself every second only while playing, so a pause, completion or error ends the
     * chain. play removes any pending run before posting, which keeps a single chain.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                dispatch(MediaEvent.TIME_CHANGED);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ticker);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void loadMedia(MediaWrapper media) {
        releasePlayer();
        currentMedia = media;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The stored rate is set before play, so the item starts at that speed.
            applyRate();
            play();
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(ticker);
            dispatch(MediaEvent.END_REACHED);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            dispatch(MediaEvent.ENCOUNTERED_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(this, media.getUri());
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            dispatch(MediaEvent.ENCOUNTERED_ERROR);
        }
    }

    @Override
    public boolean hasCurrentMedia() {
        return currentMedia != null && player != null;
    }

    @Override
    public void addCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public long getTime() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getLength() {
        // getDuration gives -1 when no duration is known; this turns that into 0.
        return prepared ? Math.max(player.getDuration(), 0) : 0;
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void play() {
        if (prepared && !player.isPlaying()) {
            player.start();
            dispatch(MediaEvent.PLAYING);
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    @Override
    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(ticker);
            dispatch(MediaEvent.PAUSED);
        }
    }

    @Override
    public void seek(long position) {
        if (prepared) {
            // Clamped into the item: with a length of 30000, a seek to 45000 goes to 30000 and a
            // seek to -5 goes to 0.
            player.seekTo((int) Math.max(0, Math.min(position, getLength())));
            dispatch(MediaEvent.TIME_CHANGED);
        }
    }

    @Override
    public void setRate(float rate) {
        this.rate = rate;
        applyRate();
    }

    private void applyRate() {
        if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean playing = player.isPlaying();
            // Setting playback params can start a paused player, so a player that was not playing
            // is paused again.
            player.setPlaybackParams(new PlaybackParams().setSpeed(rate));
            if (!playing) {
                player.pause();
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // Only a prepared player counts as having had media, so releasing one that never
            // became ready sends no STOPPED.
            boolean hadMedia = prepared;
            player.release();
            player = null;
            prepared = false;
            currentMedia = null;
            if (hadMedia) {
                dispatch(MediaEvent.STOPPED);
            }
        }
    }

    private void dispatch(int type) {
        MediaEvent event = new MediaEvent(type);
        // Iterates over a copy, so a callback may remove itself during dispatch.
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onMediaPlayerEvent(event);
        }
    }
}
