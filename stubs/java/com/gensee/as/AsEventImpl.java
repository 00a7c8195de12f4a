package com.gensee.as;

import android.content.Context;
import android.graphics.Bitmap;

import com.gensee.room.RtSdk;

/**
 * Stand-in for the Gensee SDK screen-share module of a room client. Nothing is captured; it only
 * keeps whether anybody (or this client) is sharing.
 */
public class AsEventImpl {
    private final RtSdk sdk;
    private volatile boolean playing;
    private volatile boolean selfPlaying;
    private OnAsServiceListener onAsServiceListener;
    private Bitmap videoDataPng;
    private Context context;

    public AsEventImpl(RtSdk sdk) {
        this.sdk = sdk;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (!playing) {
            selfPlaying = false;
        }
    }

    public void setSelfPlaying(boolean selfPlaying) {
        this.selfPlaying = selfPlaying;
    }

    /** The screen the share was started from; the stop confirmation shows over it. */
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isAsPlaying() {
        return playing;
    }

    public boolean isSelfAsPlaying() {
        return selfPlaying;
    }

    public void setOnAsServiceListener(OnAsServiceListener listener) {
        this.onAsServiceListener = listener;
    }

    /** The picture shown in place of the shared screen. */
    public void setVideoDataPng(Bitmap bitmap, int rotation, int displayRotation) {
        this.videoDataPng = bitmap;
    }

    /** The stop button of a running share: the listener asks first; without one it ends now. */
    public void asEndConfirm() {
        if (sdk == null || !selfPlaying) {
            return;
        }
        if (onAsServiceListener != null && context != null) {
            onAsServiceListener.showAsStopConfirmDialog(context);
        } else {
            sdk.asEnd();
        }
    }

    public void asDestroy() {
        selfPlaying = false;
        onAsServiceListener = null;
        videoDataPng = null;
        context = null;
    }
}
