package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.webrtc.sdk.VloudStream;

import java.util.EnumMap;
import java.util.Map;

/**
 * The adapter's state of one room as ScreenHandler works with it: the local streams, the screen
 * and camera views, the worker and main thread handlers, and the room client streams are
 * published to.
 */
class VloudRTC {
    final HandlerThread handlerThread = new HandlerThread("vloud-rtc");
    final Handler handler;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    final LocalStreams localStreams = new LocalStreams();
    final Client client = new Client();
    final ScreenCapture screenCapture = new ScreenCapture();
    final BeautyManager beautyManager = new BeautyManager();
    BRTCDef.BRTCVideoStreamType ScreenType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
    EventHandler eventHandler;
    String userId;
    Intent screenCapturerAndroid;
    View screenView;
    View cameraView;
    boolean isCameraPreview;
    boolean isFrontCamera = true;
    boolean isCameraPublish;

    VloudRTC(String userId) {
        this.userId = userId;
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    EventHandler getEventHandler() {
        return eventHandler;
    }

    BeautyManager getVloudBeautyManager() {
        return beautyManager;
    }

    /**
     * Makes sure a stream of the type exists and has video on; false when there is none to use.
     */
    boolean prepareLocalStream(BRTCDef.BRTCVideoStreamType type, boolean isScreen) {
        BRTCVloudStream stream = localStreams.getBRTCVloudStreamByStreamType(type);
        if (stream == null) {
            return false;
        }
        stream.setMutedVideo(false);
        return true;
    }

    void releaseLocalStream(boolean unpublish, BRTCDef.BRTCVideoStreamType type) {
        BRTCVloudStream stream = localStreams.remove(type);
        if (stream != null && unpublish) {
            client.removeStream(stream.getVloudStream());
        }
    }

    /**
     * Shows the camera in the view, on a new camera stream when there is none.
     */
    void startLocalPreview(boolean frontCamera, View view) {
        isFrontCamera = frontCamera;
        cameraView = view;
        isCameraPreview = true;
        if (localStreams.getBRTCVloudStreamByStreamType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) == null) {
            localStreams.addStream("camera-" + userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        }
        setupCanvas(view, "Camera_" + userId, frontCamera);
    }

    /**
     * Ties a view to the stream it shows (the screen stream for "Screen_" names, else the camera).
     */
    void setupCanvas(View view, String name, boolean mirror) {
        BRTCDef.BRTCVideoStreamType type = name.startsWith("Screen_") ? ScreenType : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        BRTCVloudStream stream = localStreams.getBRTCVloudStreamByStreamType(type);
        if (stream != null && view instanceof BRTCAdaptCanvas) {
            stream.addCanvas(view, name);
            ((BRTCAdaptCanvas) view).getCanvas().setScaleX(mirror && type != ScreenType ? -1f : 1f);
        }
    }

    /** Room events the adapter reports. */
    interface EventHandler {
        void onScreenCaptureStoped(int reason);

        void onFirstVideoFrame(String userId, int streamType, int width, int height);
    }

    /** The local streams by type. */
    class LocalStreams {
        private final Map<BRTCDef.BRTCVideoStreamType, BRTCVloudStream> streams = new EnumMap<>(BRTCDef.BRTCVideoStreamType.class);

        void addStream(String streamId, BRTCDef.BRTCVideoStreamType type) {
            streams.put(type, new BRTCVloudStream(streamId, userId, type));
        }

        BRTCVloudStream getBRTCVloudStreamByStreamType(BRTCDef.BRTCVideoStreamType type) {
            return streams.get(type);
        }

        VloudStream getVloudStream(BRTCDef.BRTCVideoStreamType type) {
            BRTCVloudStream stream = streams.get(type);
            return stream == null ? null : stream.getVloudStream();
        }

        BRTCVloudStream remove(BRTCDef.BRTCVideoStreamType type) {
            return streams.remove(type);
        }
    }

    /** The streams published to the room. */
    static class Client {
        private final java.util.List<VloudStream> streams = new java.util.ArrayList<>();

        void addStream(VloudStream stream) {
            if (!streams.contains(stream)) {
                streams.add(stream);
            }
        }

        void removeStream(VloudStream stream) {
            streams.remove(stream);
        }
    }

    /**
     * The screen-capture permission: requested by doScreenSetup, granted (initProjection) or
     * refused (rejectProjection).
     */
    class ScreenCapture {
        boolean requested;

        void doScreenSetup() {
            requested = true;
        }

        /**
         * Keeps the granted projection (its result data) for the capturer.
         */
        Intent initProjection(int requestCode, int resultCode, Intent data) {
            requested = false;
            return data;
        }

        void rejectProjection() {
            requested = false;
            if (eventHandler != null) {
                eventHandler.onScreenCaptureStoped(-1);
            }
        }
    }

    /** Beauty filtering of the camera, switched off while the screen is shared. */
    static class BeautyManager {
        boolean enabled = true;

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
