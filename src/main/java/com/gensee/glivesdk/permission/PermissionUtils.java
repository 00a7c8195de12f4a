package com.gensee.glivesdk.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Which runtime permissions the rooms lack, and whether they were already asked for in this run
 * (a second refusal is then explained instead of asked again).
 */
public class PermissionUtils {

    static boolean cameraPermissionRequested;
    static boolean readPermissionRequested;

    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static boolean isDenied(Context context, String permission) {
        return isOverMarshmallow() && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isCameraPermissionDenied(Context context) {
        return isDenied(context, Manifest.permission.CAMERA);
    }

    public static boolean isRecordAudioPermissionDenied(Context context) {
        return isDenied(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isReadExternalStoragePermissionDenied(Context context) {
        return isDenied(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isCameraPermissionRequested() {
        return cameraPermissionRequested;
    }

    public static boolean isReadPermissionRequested() {
        return readPermissionRequested;
    }
}
