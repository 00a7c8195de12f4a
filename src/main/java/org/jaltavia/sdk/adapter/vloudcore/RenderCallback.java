package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Told the size of the first frame drawn into a canvas.
 */
abstract class RenderCallback {

    public abstract void onFrameSize(int width, int height, BRTCAdaptCanvas canvas);
}
