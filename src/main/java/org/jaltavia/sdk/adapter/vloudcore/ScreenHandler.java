/*
 * Runs screen-sharing steps for the shared VloudRTC, chosen by the message code, on the looper
 * this handler was built with. Cases 3 and 5 hand off to screenCapture. Case 2 moves across three
 * threads: this one starts the projection, mainHandler sets up the preview canvas, and
 * vloudRtc.handler prepares and publishes the stream. Case 4 posts stream teardown to
 * vloudRtc.handler and undoes the screen state right away on this thread.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baijiayun.utils.LogUtil;

import java.util.UUID;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.webrtc.sdk.VloudStream;

/**
 * Holds no state of its own; every case reads and writes fields of the VloudRTC it was given.
 */
class ScreenHandler extends Handler {

    final VloudRTC vloudRtc;

    /**
     * The looper decides which thread handleMessage runs on.
     */
    ScreenHandler(VloudRTC vloudRTC, Looper looper) {
        super(looper);
        vloudRtc = vloudRTC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // stop screen capture and release the screen stream
            case 4:
                // The teardown runs later on vloudRtc.handler's thread, after this case has
                // already returned.
                vloudRtc.handler.post(() -> {
                    if (vloudRtc.localStreams != null) {
                        VloudStream downStream = vloudRtc.localStreams.getVloudStream(vloudRtc.ScreenType);
                        // Canvases are cleared even when no VloudStream exists for the type.
                        if (vloudRtc.localStreams.getBRTCVloudStreamByStreamType(vloudRtc.ScreenType) != null) {
                            vloudRtc.localStreams.getBRTCVloudStreamByStreamType(vloudRtc.ScreenType).clearAllCanvas();
                        }
                        if (downStream != null) {
                            downStream.unPreview();
                            downStream.stopReportStatus();
                            vloudRtc.releaseLocalStream(true, vloudRtc.ScreenType);
                            // The callback fires, with 0, only when a VloudStream was found and
                            // released.
                            if (vloudRtc.eventHandler != null) {// 停止录屏的回调
                                vloudRtc.eventHandler.onScreenCaptureStoped(0);
                            }
                        }
                    }
                });

                // These are cleared at once on this thread, before the posted teardown runs; that
                // block does not read them.
                vloudRtc.screenCapturerAndroid = null;
                vloudRtc.screenView = null;
                // The camera preview comes back only if the screen took the Big slot while the
                // camera was previewing, using the saved front/back choice and cameraView.
                if (vloudRtc.ScreenType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig && vloudRtc.isCameraPreview) {
                    vloudRtc.startLocalPreview(vloudRtc.isFrontCamera, vloudRtc.cameraView);
                }
                // Beauty is turned back on, since the publish step in case 2 turns it off.
                vloudRtc.getVloudBeautyManager().setEnabled(true);
                break;
            // set up screen capture
            case 3:
                vloudRtc.screenCapture.doScreenSetup();
                break;
            // projection granted: create, preview and publish the screen stream
            case 2:
                if (vloudRtc.localStreams != null) {
                    BRTCVloudStream stream = vloudRtc.localStreams.getBRTCVloudStreamByStreamType(vloudRtc.ScreenType);
                    // When the screen shares the Big slot and a stream already sits there, that
                    // stream is released to make room, and isCameraPublish is set first.
                    if (vloudRtc.ScreenType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig && vloudRtc.localStreams.getVloudStream(vloudRtc.ScreenType) != null) {
                        vloudRtc.isCameraPublish = true;
                        vloudRtc.releaseLocalStream(true, vloudRtc.ScreenType);
                    }
                    if (stream != null) {
                        stream.clearAllCanvas();
                    }
                    // 在本地没有预览流时，需要自己手动开启预览
                    if (stream == null || stream.getStreamId().equals("null")) {
                        vloudRtc.localStreams.addStream("screen-" + UUID.randomUUID().toString(), vloudRtc.ScreenType);
                        stream = vloudRtc.localStreams.getBRTCVloudStreamByStreamType(vloudRtc.ScreenType);
                        stream.setMutedVideo(false);
                    }
                    // If screenView already renders this stream, the projection is not started
                    // again.
                    if (stream.findCanvas(vloudRtc.screenView) != null) {
                        LogUtil.w("BRTC-Impl", "Already set preview video view(" + stream + ")");
                        break;
                    }
                    if (vloudRtc.mainHandler == null) {
                        break;
                    }
                    // arg1, arg2 and the Intent in obj come from the message sender and go
                    // straight to initProjection.
                    vloudRtc.screenCapturerAndroid = vloudRtc.screenCapture.initProjection(msg.arg1, msg.arg2, (Intent) msg.obj);
                    // A final copy so the lambdas can capture it, since stream is reassigned
                    // above.
                    final BRTCVloudStream screenStream = stream;
                    vloudRtc.mainHandler.post(() -> {
                        if (vloudRtc.screenView != null) {
                            vloudRtc.setupCanvas(vloudRtc.screenView, "Screen_" + screenStream.getUserId(), true);
                        }
                        // If the worker thread has stopped, the publish step is skipped, though
                        // the canvas may already be set up.
                        if (vloudRtc.handler == null || vloudRtc.handlerThread == null || !vloudRtc.handlerThread.isAlive()) {
                            return;
                        }
                        vloudRtc.handler.post(() -> {
                            boolean isPrepareOk = vloudRtc.prepareLocalStream(vloudRtc.ScreenType, true);
                            // On failure nothing is published and beauty stays on.
                            if (!isPrepareOk) {
                                LogUtil.e("BRTC-Impl", "Failed to create local stream, cannot start preview");
                                return;
                            }
                            vloudRtc.getVloudBeautyManager().setEnabled(false);
                            VloudStream stream1 = screenStream.getVloudStream();
                            vloudRtc.client.addStream(stream1);
                            // An IllegalStateException from publish is only printed; status
                            // reporting still starts.
                            try {
                                stream1.publish();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            // screenView is cast to BRTCAdaptCanvas; when it is null, the stream
                            // is published without rendering.
                            final BRTCAdaptCanvas screenCanvas = (BRTCAdaptCanvas) vloudRtc.screenView;
                            if (screenCanvas != null) {
                                // onFrameSize passes the user id, the stream type ordinal and the
                                // frame size to onFirstVideoFrame.
                                screenStream.renderCanvas(screenCanvas.getCanvas(), new FirstRenderListener(new RenderCallback() {
                                    @Override
                                    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
                                        vloudRtc.getEventHandler().onFirstVideoFrame(
                                                screenStream.getUserId(), screenStream.getStreamType().ordinal(), width, height
                                        );
                                    }
                                }, screenCanvas));
                            }
                            stream1.startReportStatus();
                        });
                    });
                }
                break;
            // projection request rejected
            case 5:
                vloudRtc.screenCapture.rejectProjection();
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
