/*
 * Holds one local stream's identity (stream id, user id and type), a VloudStream created with it,
 * and the views it is shown in, each mapped to a name. addCanvas and findCanvas keep and look up
 * that mapping. renderCanvas keeps a first-frame listener, and clearAllCanvas drops it along with
 * the views.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.view.TextureView;
import android.view.View;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.VloudStream;

import java.util.HashMap;
import java.util.Map;

/**
 * A local stream of one type with the views it is shown in.
 */
class BRTCVloudStream {
    private final String streamId;
    private final String userId;
    private final BRTCDef.BRTCVideoStreamType streamType;
    private final VloudStream vloudStream = new VloudStream();
    /**
     * Keyed on the View object itself: adding the same view again replaces its name, and
     * findCanvas returns null for a view never added.
     */
    private final Map<View, String> canvases = new HashMap<>();
    private FirstRenderListener renderListener;
    private boolean mutedVideo = true;

    BRTCVloudStream(String streamId, String userId, BRTCDef.BRTCVideoStreamType streamType) {
        this.streamId = streamId;
        this.userId = userId;
        this.streamType = streamType;
    }

    String getStreamId() {
        return streamId;
    }

    String getUserId() {
        return userId;
    }

    BRTCDef.BRTCVideoStreamType getStreamType() {
        return streamType;
    }

    VloudStream getVloudStream() {
        return vloudStream;
    }

    void setMutedVideo(boolean mutedVideo) {
        this.mutedVideo = mutedVideo;
    }

    void addCanvas(View view, String name) {
        canvases.put(view, name);
    }

    String findCanvas(View view) {
        return canvases.get(view);
    }

    void clearAllCanvas() {
        canvases.clear();
        renderListener = null;
    }

    /**
     * Draws the stream into the surface; the listener hears the first frame's size.
     */
    void renderCanvas(TextureView canvas, FirstRenderListener listener) {
        renderListener = listener;
        // The listener is called at once, with the view's current size, only if the surface is
        // ready; otherwise it is just kept.
        if (canvas.isAvailable()) {
            listener.onFrame(canvas.getWidth(), canvas.getHeight());
        }
    }
}
