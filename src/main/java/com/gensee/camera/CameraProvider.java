/*
 * Drives a camera preview through a GL renderer and sends each rendered frame either to a hardware
 * encoder or, as raw bytes, to the video core. The constructor picks Camera2Impl or Camera1Impl
 * from the device's reported camera levels and registers itself for frame and preview-size
 * callbacks. Camera, renderer and frame-encoder work is queued with render.post, while encoder
 * choice, parameters and sizes are set on the calling thread. open() needs the surface from
 * onSurfaceTextureAvailable and the output size from setVideoParams before it can start the
 * renderer and create the FramePreEncoder. release() tears it all down and quits the GL event
 * pipeline.
 */
package com.gensee.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.gensee.common.RTSharedPref;
import com.gensee.encoder.FramePreEncoder;
import com.gensee.pipline.GLEventPipeline;
import com.gensee.render.GLRender;
import com.gensee.texture.CameraTextureManager;
import com.gensee.texture.filter.BaseFilter;
import com.gensee.texture.filter.NormalFilter;
import com.gensee.util.ResourceUtil;
import com.gensee.utils.GenseeLog;
import com.gensee.videoparam.IVideoCoreInterface;
import com.gensee.videoparam.OnVideoHardEncodeDataCallback;
import com.gensee.videoparam.VideoParam;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.VideoHardEncoded;

/**
 * Instances come only from create(); the class itself receives SurfaceTexture frames,
 * FramePreEncoder output bytes and preview sizes reported by the camera implementation.
 */
public class CameraProvider implements SurfaceTexture.OnFrameAvailableListener, FramePreEncoder.SendDataReadyCallback, BaseCamera.CameraImplCallback {
    private static final String TAG = "CameraProvider";
    private BaseCamera cameraImpl;
    /**
     * Written by onPreviewSize and setPreviewSize; read only when open() first starts the
     * renderer.
     */
    private int previewW, previewH;
    /**
     * Null until onSurfaceTextureAvailable; while it is null, open() opens the camera but cannot
     * start the renderer.
     */
    private SurfaceTexture screenTexture;
    private GLRender render;

    /**
     * Written only by resetPreviewWH, so both stay 0 until setVideoParams receives a VideoParam.
     */
    private int outputWidth = 0, outputHeight = 0;//输出大小

    private BaseFilter filter = new NormalFilter();//需要加滤镜的可以使用


    /**
     * One instance is shared by the camera implementation and GLRender, and its EGL context is
     * handed to the FramePreEncoder.
     */
    private CameraTextureManager cameraTextureManager = new CameraTextureManager();
    private IVideoCoreInterface iVideoCoreInterface;
    private FramePreEncoder frameEncoder;
    /**
     * Last size from setVideoSize, replayed to a video core that is attached later through
     * setVideoCore; 0 until then.
     */
    private int requireW;
    private int requireH;
    /**
     * Kept so that an encoder created later by initHardEncoder still gets the callback, bit rate
     * and fps set before it existed.
     */
    private OnVideoHardEncodeDataCallback dataCallback;
    private VideoParam mSendVideoParam;
    private VideoHardEncoded mVideoHardEncoded;
    private int mBitRate;
    private int mFps;
    /**
     * Chooses the sink in onSendDataReady and whether open() creates or releases the hardware
     * encoder.
     */
    private boolean isHardEncoded;

    /**
     * @param isHardEncoded
     */
    public void setHardEncode(boolean isHardEncoded) {
        GenseeLog.d(TAG, "setHardEncode isHardEncode " + isHardEncoded);
        this.isHardEncoded = isHardEncoded;
    }

    public boolean getHardEncode() {
        return isHardEncoded;
    }

    private CameraProvider() {

        // Camera2Impl is used only when isCamera2FullSupport returns true; any failure there falls
        // back to Camera1Impl.
        if (isCamera2FullSupport(ResourceUtil.getIns().getContext())) {
            cameraImpl = new Camera2Impl(cameraTextureManager);
        } else {
            cameraImpl = new Camera1Impl(cameraTextureManager);
        }
        cameraImpl.setOnFrameAvailableListener(this);
        cameraImpl.setCameraImplCallback(this);
        // Built after the camera implementation so both use the same texture manager.
        render = new GLRender(cameraTextureManager, filter);
    }

    public static CameraProvider create() {
        return new CameraProvider();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The renderer is updated first, then the encoder read is queued behind it, so the encoder
        // reads at the output size on the render queue.
        render.onFrameAvailable();  //执行画面更新
        render.post(new Runnable() {
            @Override
            public void run() {
                // frameEncoder is created only inside the open() runnable, once the renderer has
                // started.
                if (frameEncoder != null) {
                    frameEncoder.onFrameAvailable(outputWidth, outputHeight);
                }
            }
        });
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onPreviewSize(int width, int height) {
        this.previewW = width;
        this.previewH = height;
    }

    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        this.screenTexture = surface;
        this.viewWidth = width;
        this.viewHeight = height;

        // This re-binds a surface that was recreated while previewing. A first surface that came
        // after open() ran without one goes through open() again, which starts the renderer.
        if (cameraImpl.isPreviewing()) {
            render.post(new Runnable() {
                @Override
                public void run() {
                    if (!render.isRenderInit) {
                        open();
                        return;
                    }
                    cameraImpl.open();
                    render.updateSurfaceTexture(surface);
                }
            });
        }
    }

    @Override
    public void onSendDataReady(byte[] bytes, int iWidth, int iHeight) {
        if (mSendVideoParam == null) {
            mSendVideoParam = new VideoParam();
        }
        mSendVideoParam.width = iWidth;
        mSendVideoParam.height = iHeight;
        mSendVideoParam.bitCount = 125000;
        mSendVideoParam.fmt = 16;

        if (isHardEncoded) {
            if (mVideoHardEncoded != null) {
                mVideoHardEncoded.sendEncodeFrame(bytes, iWidth, iHeight, 0);
            }
        } else if (iVideoCoreInterface != null) {
            iVideoCoreInterface.sendVideoData(bytes, mSendVideoParam);
        }
    }

    /**
     * Params that are not a VideoParam skip sizing and leave the output size unchanged, but are
     * still passed to the camera implementation.
     */
    public void setVideoParams(Object params, IVideoCoreInterface iVideoCoreInterface) {
        this.iVideoCoreInterface = iVideoCoreInterface;
        if (params instanceof VideoParam) {
            VideoParam videoParam = (VideoParam) params;
            // resetPreviewWH writes outputWidth and outputHeight.
            resetPreviewWH(videoParam);
        }
        cameraImpl.setParams(params, iVideoCoreInterface);
    }

    /**
     * 将宽高调整为横向，若用户设置的尺寸不小于该宽高则使用用户设置的尺寸
     *
     * @param videoParam
     */
    private void resetPreviewWH(VideoParam videoParam) {
        if (videoParam != null) {
            int param_width = videoParam.width, param_height = videoParam.height;
            if (param_width < param_height) {
                int temp = param_height;
                param_height = param_width;
                param_width = temp;
            }

            int userSettingWidth = 0, userSettingHeight = 0;
            if (RTSharedPref.getIns() != null) {
                userSettingWidth = RTSharedPref.getIns().getInt("save.video.width", 320);
                userSettingHeight = RTSharedPref.getIns().getInt("save.video.height", 240);
            }

            GenseeLog.d(TAG, "setVideoParam param.width = " + videoParam.width + " param.height = " + videoParam.height + " userSettingWidth = " + userSettingWidth + " userSettingHeight = " + userSettingHeight);

            // Both dimensions must fit; if only one fits, the param size is kept.
            if (param_width <= userSettingWidth && param_height <= userSettingHeight) {
                param_width = userSettingWidth;
                param_height = userSettingHeight;
            }

            outputWidth = param_width;
            outputHeight = param_height;
        }
    }


    /**
     * Encoder handling runs at once on the caller's thread, before the queued camera work. A
     * repeat open() in hard mode forces a key frame instead of rebuilding, and soft mode frees any
     * leftover encoder.
     */
    public void open() {
        if (isHardEncoded) {
            if (mVideoHardEncoded != null) {
                GenseeLog.d("videocapture forceKeyFrame");
                mVideoHardEncoded.forceKeyFrame();
            } else {
                initHardEncoder();
            }
        } else {
            if (mVideoHardEncoded != null) {
                mVideoHardEncoded.release();
                mVideoHardEncoded = null;
            }
        }


        render.post(new Runnable() {
            @Override
            public void run() {
                // The camera is opened on every call; the renderer is started only once and only
                // if a surface exists, otherwise the current surface is rebound.
                cameraImpl.open();  //打开相机
                if (render.isRenderInit) {
                    render.updateSurfaceTexture(screenTexture);
                } else {
                    if (screenTexture != null) {
                        render.start(screenTexture, viewWidth, viewHeight, previewW, previewH, outputWidth, outputHeight);
                        render.updateSize(outputWidth, outputHeight);
                    }
                }
                // The frame encoder needs the renderer's frame buffer texture and EGL context, so
                // it is created once, on the first run after the renderer has started.
                if (frameEncoder == null && render.isRenderInit) {
                    frameEncoder = new FramePreEncoder(render.getFrameBufferTexture(), cameraTextureManager.egl.eglContext, outputWidth, outputHeight);
                }
                if (frameEncoder != null) {
                    // Set again on every open so sent data always reaches this provider.
                    frameEncoder.setSendDataReadyCallback(CameraProvider.this);
                }
            }
        });
    }

    // 处理硬编码器的定义
    private void initHardEncoder() {
        if (mVideoHardEncoded == null) {
            mVideoHardEncoded = new VideoHardEncoded(outputWidth, outputHeight, iVideoCoreInterface);
            mVideoHardEncoded.setVideoCore(iVideoCoreInterface);
            mVideoHardEncoded.setHardEncodeDataCallback(dataCallback);
            mVideoHardEncoded.setBitRate(mBitRate);
            mVideoHardEncoded.setFps(mFps);
            mVideoHardEncoded.start();
        }
    }


    public void setBeauty(boolean isBeautified) {
        render.setBeauty(isBeautified);
    }

    /**
     * The stored size is used by render.start only if the renderer has not started yet.
     */
    public void setPreviewSize(Context context, int width, int height) {
        GenseeLog.i(TAG, "setPreviewSize width = " + width + " height = " + height);
        previewW = width;
        previewH = height;
        cameraImpl.setPreviewSize(previewW, previewH);
    }

    /**
     * The required size goes to both the video core and the camera implementation, where it
     * replaces any preview size set by setPreviewSize.
     */
    public void setVideoSize(Context context, int width, int height) {
        this.requireW = width;
        this.requireH = height;

        if (iVideoCoreInterface != null) {
            iVideoCoreInterface.setVideoSize(context, width, height);
        }
        cameraImpl.setPreviewSize(requireW, requireH);
    }

    public void setOnCameraPermissionListener(ILocalVideoView.OnCameraPermissionListener onCameraPermissionListener) {
        cameraImpl.setOnCameraPermissionListener(onCameraPermissionListener);
    }

    public void setOnCameraInfoListener(ILocalVideoView.OnCameraInfoListener listener) {
        cameraImpl.setOnCameraInfoListener(listener);
    }

    public void setHardEncodeDataCallback(OnVideoHardEncodeDataCallback hardEncodeDataCallback) {
        dataCallback = hardEncodeDataCallback;
        if (mVideoHardEncoded != null) {
            mVideoHardEncoded.setHardEncodeDataCallback(hardEncodeDataCallback);
        }
    }

    /**
     * Sends requireW and requireH, which are 0 if setVideoSize has not been called.
     */
    public void setVideoCore(IVideoCoreInterface videoCore) {
        this.iVideoCoreInterface = videoCore;

        if (iVideoCoreInterface != null) {
            iVideoCoreInterface.setVideoSize(ResourceUtil.getIns().getContext(), requireW, requireH);
        }
    }

    /**
     * Stored for an encoder created later, and forwarded to a live one.
     */
    public void setBitRate(int bitRate) {
        GenseeLog.d(TAG, "setBitRate bitRate = " + bitRate + " encoder = " + mVideoHardEncoded);
        mBitRate = bitRate;
        if (mVideoHardEncoded != null) {
            mVideoHardEncoded.setBitRate(bitRate);
        }
    }

    public void setFps(int fps) {
        GenseeLog.d(TAG, "setFps fps = " + fps + " encoder = " + mVideoHardEncoded);
        mFps = fps;
        if (mVideoHardEncoded != null) {
            mVideoHardEncoded.setFps(fps);
        }
    }

    /**
     * Does nothing unless hard encoding is on and an encoder exists.
     */
    public void forceKeyFrame() {
        if (mVideoHardEncoded != null) {
            if (isHardEncoded) {
                mVideoHardEncoded.forceKeyFrame();
            }
        }
    }

    public boolean isCameraSwitchEnable() {
        return cameraImpl.isCameraSwitchEnable();
    }

    /**
     * Queued so the switch is ordered with the other camera operations on the render queue.
     */
    public void doCameraSwitch() {
        render.post(new Runnable() {
            @Override
            public void run() {
                cameraImpl.doCameraSwitch();
            }
        });
    }

    public void reOpenCamera() {
        render.post(new Runnable() {
            @Override
            public void run() {
                cameraImpl.open();
            }
        });
    }

    public boolean isSupportFlashOnOrOff() {
        return cameraImpl.isSupportFlashOnOrOff();
    }

    public void switchFlashOnOrOff(boolean isOn) {
        cameraImpl.switchFlashOnOrOff(isOn);
    }

    /**
     * Frees the hardware encoder only in hard mode, and clears the saved camera id only when
     * KEY_JOIN_STATUS is 1. The renderer and frame encoder are kept, so a later open() can resume.
     */
    public void close() {
        GenseeLog.i(TAG, "close start");
        if (isHardEncoded) {
            if (mVideoHardEncoded != null) {
                mVideoHardEncoded.release();
                mVideoHardEncoded = null;
            }
        }

        if (RTSharedPref.getIns() != null && RTSharedPref.getIns().getInt("KEY_JOIN_STATUS", 0) == 1) {
            if (iVideoCoreInterface != null) {
                iVideoCoreInterface.saveCameraId(-1);
            }
        } else {
            GenseeLog.w(TAG, "no switch camera index, RTSharePref getIns is null");
        }

        render.post(new Runnable() {
            @Override
            public void run() {
                cameraImpl.close();
            }
        });
    }

    public boolean isSupportFocusAuto() {
        return cameraImpl.isSupportFocusAuto();
    }

    /**
     * Only the camera is released; the renderer stays up and a new surface returns through
     * onSurfaceTextureAvailable.
     */
    public void onSurfaceTextureDestroyed() {
        render.post(new Runnable() {
            @Override
            public void run() {
                cameraImpl.releaseCamera();
            }
        });
    }

    /**
     * The encoder and references are dropped on the caller's thread; the queued steps then release
     * the camera, textures, frame encoder and renderer in that order, and quit the GL pipeline
     * last. The try only catches exceptions thrown by post itself, not by the runnable.
     */
    public void release() {
        if (mVideoHardEncoded != null) {
            mVideoHardEncoded.release();
            mVideoHardEncoded = null;
        }
        dataCallback = null;
        iVideoCoreInterface = null;
        try {
            render.post(new Runnable() {
                @Override
                public void run() {
                    cameraImpl.release();
                    cameraTextureManager.release();
                    cameraTextureManager = null;
                    if (frameEncoder != null) {
                        frameEncoder.release();
                    }
                    render.release();
                    GLEventPipeline.getInstance().quit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            GenseeLog.e(TAG, "release exception=" + e);
        }
    }

    /**
     * Forwarded straight to the renderer, not queued.
     */
    public void setVideoDataPng(Bitmap bitmap) {
        render.setVideoDataPng(bitmap);
    }

    public void setVideoDataPng(Bitmap bitmap, int xPos, int yPos, int w, int h) {
        render.setVideoDataPng(bitmap, xPos, yPos, w, h);
    }

    /**
     * Returns true only on API 21 or higher, with at least one camera, when no id is blank and no
     * camera reports the LEGACY hardware level; any Throwable gives false.
     */
    private boolean isCamera2FullSupport(Context context) {
        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            boolean isCamera2Full = true;
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                isCamera2Full = false;
            } else {
                for (String id : ids) {
                    if (id == null || id.trim().isEmpty()) {
                        isCamera2Full = false;
                        break;
                    }
                    CameraCharacteristics cc = manager.getCameraCharacteristics(id);
                    // Auto-unboxing here throws if the key has no value, which the catch turns
                    // into false.
                    int lev = cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    GenseeLog.i(TAG, "camera2 supportLevel=" + lev);
                    if (lev == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        isCamera2Full = false;
                        break;
                    }
                }
            }
            GenseeLog.i(TAG, "isCamera2FullSupport = " + isCamera2Full);
            return isCamera2Full;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Set by onSurfaceTextureAvailable and passed to render.start as the view size.
     */
    private int viewWidth = 0, viewHeight = 0;

    /**
     * Forwarded unchanged to the camera implementation on the caller's thread.
     */
    public void focusOnTouch(double x, double y, int widthPix, int heightPix, int realWidth, int realHeight) {
        cameraImpl.focusOnTouch(x, y, widthPix, heightPix, realWidth, realHeight);
    }
}
