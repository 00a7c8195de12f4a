package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.view.beauty.IGSLocalVideoView;

/**
 * Stand-in for the Gensee SDK local camera view of an attendee on the rostrum: a plain View; no
 * camera is opened.
 */
public class LocalVideoViewEx extends View implements ILocalVideoView, IGSLocalVideoView {
    private OnCameraPermissionListener onCameraPermissionListener;
    private int orientation;
    private int videoWidth = 320;
    private int videoHeight = 240;

    public LocalVideoViewEx(Context context) {
        super(context);
    }

    public LocalVideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCameraPermissionListener(OnCameraPermissionListener listener) {
        this.onCameraPermissionListener = listener;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public void doCameraSwitch() {
    }
}
