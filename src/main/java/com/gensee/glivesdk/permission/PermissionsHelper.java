package com.gensee.glivesdk.permission;

import android.Manifest;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;

/**
 * Asks for the camera, mic and storage permissions the rooms need, and carries on once they are
 * granted: the camera (and mic) of the room are opened again, which the local video view given
 * then shows.
 */
public class PermissionsHelper {

    public static void requestCameraPermissionAndOpen(BaseActivity activity, Object localVideoView) {
        PermissionUtils.cameraPermissionRequested = true;
        activity.requestPermission(new String[]{Manifest.permission.CAMERA}, new BaseActivity.PermissionResultCallback() {
            @Override
            public void onSuccess() {
                RTLive.getIns().videoOpenCamera();
            }

            @Override
            public void onFail() {
            }
        });
    }

    public static void requestCameraAndAudioPermission(BaseActivity activity, Object localVideoView) {
        PermissionUtils.cameraPermissionRequested = true;
        activity.requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new BaseActivity.PermissionResultCallback() {
                    @Override
                    public void onSuccess() {
                        RTLive.getIns().videoOpenCamera();
                        RTLive.getIns().audioOpenMic();
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }

    public static void requestReadStoragePermissionAndNext(BaseActivity activity,
                                                           BaseActivity.PermissionResultCallback callback) {
        PermissionUtils.readPermissionRequested = true;
        activity.requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
    }
}
