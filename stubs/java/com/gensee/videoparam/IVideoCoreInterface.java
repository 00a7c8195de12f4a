package com.gensee.videoparam;

import android.content.Context;

/**
 * Stand-in for the Gensee SDK video core as the camera pipeline uses it.
 */
public interface IVideoCoreInterface {
    int getCameraId();

    void saveCameraId(int cameraId);

    void sendVideoData(byte[] data, VideoParam videoParam);

    void setVideoSize(Context context, int width, int height);
}
