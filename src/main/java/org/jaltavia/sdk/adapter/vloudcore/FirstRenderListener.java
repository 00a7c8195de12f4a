package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Passes the first frame's size of a stream on to its callback, once.
 */
class FirstRenderListener {
    private final RenderCallback callback;
    private final BRTCAdaptCanvas canvas;
    private boolean rendered;

    FirstRenderListener(RenderCallback callback, BRTCAdaptCanvas canvas) {
        this.callback = callback;
        this.canvas = canvas;
    }

    void onFrame(int width, int height) {
        if (!rendered) {
            rendered = true;
            callback.onFrameSize(width, height, canvas);
        }
    }
}
