package com.gensee.render;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.gensee.pipline.GLEventPipeline;
import com.gensee.texture.CameraTextureManager;
import com.gensee.texture.filter.BaseFilter;

/**
 * Stand-in for the Gensee SDK camera renderer. Work posted to it runs in order on the GL event
 * pipeline; nothing is drawn.
 */
public class GLRender {
    public volatile boolean isRenderInit;
    private final CameraTextureManager textureManager;
    private final BaseFilter filter;
    private SurfaceTexture screenTexture;
    private boolean beauty;
    private Bitmap videoDataPng;

    public GLRender(CameraTextureManager textureManager, BaseFilter filter) {
        this.textureManager = textureManager;
        this.filter = filter;
    }

    public void post(Runnable runnable) {
        GLEventPipeline.getInstance().queueEvent(runnable);
    }

    public void start(SurfaceTexture screenTexture, int viewWidth, int viewHeight, int previewWidth, int previewHeight,
                      int outputWidth, int outputHeight) {
        this.screenTexture = screenTexture;
        isRenderInit = true;
    }

    public void updateSurfaceTexture(SurfaceTexture screenTexture) {
        this.screenTexture = screenTexture;
    }

    public void updateSize(int width, int height) {
    }

    public void onFrameAvailable() {
    }

    public int getFrameBufferTexture() {
        return 0;
    }

    public void setBeauty(boolean beauty) {
        this.beauty = beauty;
    }

    public void setVideoDataPng(Bitmap bitmap) {
        this.videoDataPng = bitmap;
    }

    public void setVideoDataPng(Bitmap bitmap, int x, int y, int w, int h) {
        this.videoDataPng = bitmap;
    }

    public void release() {
        isRenderInit = false;
        screenTexture = null;
        videoDataPng = null;
    }
}
