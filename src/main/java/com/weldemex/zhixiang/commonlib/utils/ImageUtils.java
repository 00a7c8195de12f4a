package com.weldemex.zhixiang.commonlib.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers, backed by utilcode's ImageUtils.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Scales the bitmap to newWidth x newHeight pixels.
     */
    public static Bitmap compressByScale(Bitmap src, int newWidth, int newHeight) {
        return com.blankj.utilcode.util.ImageUtils.compressByScale(src, newWidth, newHeight);
    }

    /**
     * Encodes the bitmap at full quality.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        return com.blankj.utilcode.util.ImageUtils.bitmap2Bytes(bitmap, format, 100);
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return com.blankj.utilcode.util.ImageUtils.bytes2Bitmap(bytes);
    }

    /**
     * Scales by the given factors, for example 0.5f halves each side.
     */
    public static Bitmap scale(Bitmap src, float scaleWidth, float scaleHeight) {
        return com.blankj.utilcode.util.ImageUtils.scale(src, scaleWidth, scaleHeight);
    }

    /**
     * Blurs a copy shrunk by scale (0 to 1) with the given radius (0 to 25).
     */
    public static Bitmap fastBlur(Bitmap src, float scale, float radius) {
        return com.blankj.utilcode.util.ImageUtils.fastBlur(src, scale, radius);
    }
}
