package com.gensee.view.beauty;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.view.ILocalVideoView;

/**
 * Stand-in for the Gensee SDK local camera view of the host: a plain View; no camera is opened,
 * so there is no flash and beauty only keeps its switch.
 */
public class GSLocalVideoView extends View implements ILocalVideoView, IGSLocalVideoView {
    private OnCameraPermissionListener onCameraPermissionListener;
    private OnCameraInfoListener onCameraInfoListener;
    private int orientation;
    private boolean beauty;
    private boolean hardEncode;
    private Bitmap videoDataPng;

    public GSLocalVideoView(Context context) {
        super(context);
    }

    public GSLocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCameraPermissionListener(OnCameraPermissionListener listener) {
        this.onCameraPermissionListener = listener;
    }

    public void setOnCameraInfoListener(OnCameraInfoListener listener) {
        this.onCameraInfoListener = listener;
    }

    public void setHardEncode(boolean hardEncode) {
        this.hardEncode = hardEncode;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void doCameraSwitch() {
    }

    public boolean isSupportFlashOnOrOff() {
        return false;
    }

    public void switchFlashOnOrOff(boolean on) {
    }

    public void switchBeauty(boolean beauty) {
        this.beauty = beauty;
    }

    /** The logo picture laid over the video. */
    public void setVideoDataPng(Bitmap bitmap, int x, int y, int w, int h) {
        this.videoDataPng = bitmap;
    }

    public void release() {
        onCameraInfoListener = null;
        onCameraPermissionListener = null;
        videoDataPng = null;
    }
}
