/*
 * Keeps the encoder settings and counts frames sent between start and release; no data reaches the
 * video core or the callback.
 */
package com.gensee.view;

import com.gensee.videoparam.IVideoCoreInterface;
import com.gensee.videoparam.OnVideoHardEncodeDataCallback;

/**
 * Stand-in for the Gensee SDK hardware video encoder. There is no encoder: frames are counted and
 * dropped.
 */
public class VideoHardEncoded {
    private final int width;
    private final int height;
    private IVideoCoreInterface videoCore;
    private OnVideoHardEncodeDataCallback callback;
    private int bitRate;
    private int fps;
    private boolean started;
    private long frames;

    public VideoHardEncoded(int width, int height, IVideoCoreInterface videoCore) {
        this.width = width;
        this.height = height;
        this.videoCore = videoCore;
    }

    public void setVideoCore(IVideoCoreInterface videoCore) {
        this.videoCore = videoCore;
    }

    public void setHardEncodeDataCallback(OnVideoHardEncodeDataCallback callback) {
        this.callback = callback;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void start() {
        started = true;
    }

    public void sendEncodeFrame(byte[] data, int width, int height, int rotation) {
        if (started) {
            frames++;
        }
    }

    public void forceKeyFrame() {
    }

    public void release() {
        started = false;
        callback = null;
    }
}
