package com.gensee.encoder;

import android.opengl.EGLContext;

/**
 * Stand-in for the Gensee SDK frame reader that turns the rendered camera texture into frames to
 * send. There is no GL rendering, so no frame becomes ready.
 */
public class FramePreEncoder {
    private final int texture;
    private SendDataReadyCallback callback;

    public interface SendDataReadyCallback {
        void onSendDataReady(byte[] data, int width, int height);
    }

    public FramePreEncoder(int texture, EGLContext eglContext, int width, int height) {
        this.texture = texture;
    }

    public void setSendDataReadyCallback(SendDataReadyCallback callback) {
        this.callback = callback;
    }

    public void onFrameAvailable(int width, int height) {
    }

    public void release() {
        callback = null;
    }
}
