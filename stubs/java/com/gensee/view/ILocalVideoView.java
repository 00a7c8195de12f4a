package com.gensee.view;

import android.content.Context;
import android.hardware.Camera;

/**
 * Stand-in for the Gensee SDK local (camera) video view and its listener types.
 */
public interface ILocalVideoView {

    interface OnCameraPermissionListener {
        void onCameraPermission();

        int onCameraPermissionCheck(Context context, String permission);
    }

    interface OnCameraInfoListener {
        void onCameraOpen(boolean bOpenSuccess);

        void onCameraInfo(Camera camera, Camera.CameraInfo cameraInfo, int orientation);

        void onPreviewSize(int width, int height);

        void onManualFocus(boolean bSuccess);
    }
}
