package com.gensee.texture;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

/**
 * Stand-in for the Gensee SDK camera texture holder: the SurfaceTexture the camera previews into.
 * There is no GL context, so the texture is never drawn.
 */
public class CameraTextureManager {
    public final Egl egl = new Egl();
    public SurfaceTexture surfaceTexture;
    private int outputWidth;
    private int outputHeight;

    /** The GL context the texture belongs to; none in the stand-in. */
    public static class Egl {
        public EGLContext eglContext;
    }

    public void setOutputSize(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void updateTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
    }

    public void updateLocation(int previewWidth, int previewHeight, int outputWidth, int outputHeight) {
        setOutputSize(outputWidth, outputHeight);
    }

    public void release() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
