package com.gensee.camera;

import com.gensee.texture.CameraTextureManager;

/**
 * Stand-in for the Gensee SDK Camera2 backend. The stand-in takes no video, so no camera device is
 * opened: opening checks the camera permission and reports the requested size as the preview.
 */
public class Camera2Impl extends BaseCamera {
    private final CameraTextureManager textureManager;

    public Camera2Impl(CameraTextureManager textureManager) {
        this.textureManager = textureManager;
    }

    @Override
    protected void setOutputSize(int width, int height) {
        textureManager.setOutputSize(width, height);
    }

    @Override
    protected void calculateRotate() {
    }

    @Override
    protected void doOpenCamera() {
        if (!checkCameraPermission()) {
            return;
        }
        if (videoParam != null) {
            setPreviewSize(videoParam.width, videoParam.height);
        }
        mPreviewRunning = true;
        notifyPreviewSize();
    }

    @Override
    protected void doCloseCamera() {
        mPreviewRunning = false;
    }

    @Override
    public boolean isCameraSwitchEnable() {
        return false;
    }

    @Override
    public void focusOnTouch(double x, double y, int visiableWidth, int visiableHeight, int oldx, int oldy) {
    }

    @Override
    public void doCameraSwitch() {
    }

    @Override
    public boolean isSupportFlashOnOrOff() {
        return false;
    }

    @Override
    public void switchFlashOnOrOff(boolean open) {
    }

    @Override
    public boolean isSupportFocusAuto() {
        return false;
    }

    @Override
    public void releaseCamera() {
        mPreviewRunning = false;
    }

    @Override
    public void release() {
        mPreviewRunning = false;
        mBeginPreviewRunning = false;
    }
}
