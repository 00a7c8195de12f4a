/*
 * Keeps the state and helpers shared by camera implementations, leaving opening, closing, rotation
 * and output sizing to subclasses. setParams stores the video core interface before applying the
 * VideoParam, so a camera index saved there takes priority. open and close then hand the device
 * work to the subclass. close stores -1 as the saved index, so the next configuration falls back
 * to the VideoParam index. Subclasses choose a preview size with the two selection helpers, store
 * it with setPreviewSize and report it through notifyPreviewSize.
 */
package com.gensee.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Process;
import android.util.Size;

import com.gensee.util.ResourceUtil;
import com.gensee.utils.GenseeLog;
import com.gensee.videoparam.IVideoCoreInterface;
import com.gensee.videoparam.VideoParam;
import com.gensee.view.ILocalVideoView;

import java.util.List;

abstract public class BaseCamera implements ICamera {
    protected final String TAG = getClass().getSimpleName();
    protected int previewWidth; // 录制后视频宽
    protected int previewHeight;
    protected boolean mPreviewRunning;// 实际预览开始
    protected boolean mBeginPreviewRunning; // 准备开始预览
    protected ILocalVideoView.OnCameraPermissionListener onCameraPermissionListener;
    protected SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener;
    protected ILocalVideoView.OnCameraInfoListener onCameraInfoListener;
    protected final Object cameraLock = new Object();
    protected IVideoCoreInterface iVideoCoreInterface;
    protected int cameraIndex;//当前摄像头的索引
    protected VideoParam videoParam;//视频相关的参数
    protected CameraImplCallback cameraImplCallback;
    protected int orientation;
    protected final int BASE_FPS = 30000;


    public void setCameraImplCallback(CameraImplCallback cameraImplCallback) {
        this.cameraImplCallback = cameraImplCallback;
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener) {
        this.onFrameAvailableListener = onFrameAvailableListener;
    }

    @Override
    public void setParams(Object param, IVideoCoreInterface iVideoCoreInterface) {
        // Set before setVideoParam runs, because that method reads the saved camera index from
        // this interface.
        this.iVideoCoreInterface = iVideoCoreInterface;
        if (param instanceof VideoParam) {
            GenseeLog.i("videocapture open start");

            setVideoParam((VideoParam) param);
            mBeginPreviewRunning = true;
        }

    }

    public void setVideoParam(VideoParam videoParam) {
        this.videoParam = videoParam;
        // Output size is 320x240 when videoParam is null, and otherwise its width and height.
        setOutputSize(videoParam == null ? 320 : videoParam.width,
                videoParam == null ? 240 : videoParam.height);

        if (iVideoCoreInterface != null) {//首先从配置中读取数据，配置中没有，才读videoparam里面的参数
            cameraIndex = iVideoCoreInterface.getCameraId();

            // -1 means no index has been saved, which is the value close stores; the VideoParam
            // index is then used and saved for later calls.
            if (cameraIndex == -1) {
                cameraIndex = this.videoParam.cameraIndex;
                iVideoCoreInterface.saveCameraId(cameraIndex);
            }
        } else {
            cameraIndex = this.videoParam.cameraIndex;
        }
    }

    /**
     * 设置输出图片大小
     */
    protected abstract void setOutputSize(int width, int height);

    public void setPreviewSize(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /**
     * 计算屏幕旋转角度
     */
    protected abstract void calculateRotate();

    @Override
    public void open() {
        GenseeLog.i(TAG, "start open camera 1");
        doOpenCamera();
    }

    protected abstract void doOpenCamera();

    protected abstract void doCloseCamera();

    @Override
    public void close() {
        GenseeLog.i(TAG, "camera close start");
        // Clearing the index and its saved copy makes the next setVideoParam take the index from
        // the VideoParam.
        cameraIndex = -1;
        mBeginPreviewRunning = false;
        if (iVideoCoreInterface != null) {
            iVideoCoreInterface.saveCameraId(-1);
        }

        doCloseCamera();

        // Cleared after doCloseCamera; with mBeginPreviewRunning also false, isPreviewing reports
        // false until both are set again.
        mPreviewRunning = false;

    }

    public boolean isPreviewing() {
        return this.mBeginPreviewRunning
                && this.mPreviewRunning;
    }

    /**
     * Limits x to the range min..max, ends included, e.g. clamp(120, 0, 100) is 100 and clamp(-5,
     * 0, 100) is 0.
     */
    protected int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    /**
     * Picks the smallest-area size whose width is at least the requested height and whose height
     * is at least the requested width. For a 640x480 request, 480x640 beats 720x1280, and 640x480
     * is rejected. A zero area means nothing has been chosen yet, so with no match the result is
     * 0x0.
     */
    protected Size getOptimalPreviewSize(List<Size> sizes) {
        int minW = 0, minH = 0;
        for (Size size : sizes) {
            if (size.getWidth() >= videoParam.height
                    && size.getHeight() >= videoParam.width
                    && (size.getWidth() * size.getHeight() < minW * minH || (minW * minH == 0))) {
                minW = size.getWidth();
                minH = size.getHeight();
            }
        }


        Size size = new Size(minW, minH);

        return size;
    }

    /**
     * Returns null for a null or empty list. The first pass keeps sizes no smaller than the
     * request whose aspect ratio is within 0.05 of it, and takes the height nearest the request;
     * earlier entries win ties. For 640x480, 1280x720 is dropped (1.78 vs 1.33) and 640x480 beats
     * 960x720. If nothing survives, the nearest height over all sizes is taken.
     */
    protected Size getOptimalPreviewSize2(List<Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int optimalWidth = videoParam.width;
        int optimalHeight = videoParam.height;

        double targetRatio = (double) optimalWidth / optimalHeight;

        for (Size size : sizes) {

            if (size.getWidth() < optimalWidth || size.getHeight() < optimalHeight) {
                continue;
            }

            double ratio = (double) size.getWidth() / size.getHeight();

            if (Math.abs(ratio - targetRatio) > 0.05) continue;

            if (Math.abs(size.getHeight() - optimalHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.getHeight() - optimalHeight);
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.getHeight() - optimalHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.getHeight() - optimalHeight);
                }
            }
        }

        return optimalSize;
    }

    /**
     * Returns false when no context is available, and also when camera permission is not granted
     * to this process; in the second case it also notifies the permission listener if one is set.
     */
    protected boolean checkCameraPermission() {
        Context context = ResourceUtil.getIns().getContext();
        if (context == null) {
            GenseeLog.w(TAG, "checkCameraPermission context = null");
            return false;
        }

        if (context.checkPermission(
                Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            if (onCameraPermissionListener != null) {
                onCameraPermissionListener.onCameraPermission();
            }

            GenseeLog.w(TAG, "checkCameraPermission camera permission not granted, onCameraPermissionListener is " + onCameraPermissionListener);
            return false;
        }

        return true;
    }

    /**
     * The info listener gets width and height swapped unless orientation is landscape, so a
     * 1280x720 preview is reported as 720x1280 otherwise; the implementation callback always gets
     * them unswapped.
     */
    protected void notifyPreviewSize() {
        if (onCameraInfoListener != null) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onCameraInfoListener.onPreviewSize(previewWidth, previewHeight);
            } else {
                onCameraInfoListener.onPreviewSize(previewHeight, previewWidth);
            }

        }

        if (cameraImplCallback != null) {
            cameraImplCallback.onPreviewSize(previewWidth, previewHeight);
        }
    }

    public void setOnCameraInfoListener(ILocalVideoView.OnCameraInfoListener onCameraInfoListener) {
        this.onCameraInfoListener = onCameraInfoListener;
    }

    public void setOnCameraPermissionListener(ILocalVideoView.OnCameraPermissionListener onCameraPermissionListener) {
        this.onCameraPermissionListener = onCameraPermissionListener;
    }

    public abstract boolean isCameraSwitchEnable();

    public abstract void focusOnTouch(double x, double y, int visiableWidth, int visiableHeight, int oldx, int oldy);

    public interface CameraImplCallback {
        void onPreviewSize(int previewWidth, int previewHeight);
    }

}
