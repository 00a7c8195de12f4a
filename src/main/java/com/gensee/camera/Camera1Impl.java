/*
 * Drives one device camera through the legacy android.hardware.Camera API and feeds its preview
 * into the SurfaceTexture owned by a CameraTextureManager. Opening runs openCameraAndPreview,
 * which picks and opens a camera (openCameraWithIndex, openCamera), tunes its parameters
 * (prepare), then binds the texture and starts the preview (startPreview). mCamera is the shared
 * state, guarded in several places by the inherited cameraLock; stopPreview releases it and sets
 * it to null, so each reopen starts from a fresh Camera.open. A camera switch advances cameraIndex
 * and queues the reopen on the GL event pipeline, while the flash, tap-to-focus and orientation
 * methods act on whichever camera is open.
 */
package com.gensee.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;

import com.gensee.pipline.GLEventPipeline;
import com.gensee.texture.CameraTextureManager;
import com.gensee.util.ResourceUtil;
import com.gensee.utils.GenseeLog;

import java.util.ArrayList;
import java.util.List;

public class Camera1Impl extends BaseCamera{
    private Camera mCamera;
    /**
     * Both support flags are recomputed from the open camera's parameters on each focusOnTouch
     * call and then read by setFocusParameters.
     */
    private boolean mFocusAreaSupported;
    private boolean mMeteringAreaSupported;
    /**
     * Single-element area lists, created on the first tap and refilled with one new Area on each
     * later tap.
     */
    private ArrayList<Camera.Area> mFocusArea;
    private ArrayList<Camera.Area> mMeteringArea;
    /**
     * Filled by Camera.getCameraInfo before each open; setCameraDisplayOrientation reads facing
     * and orientation from it, so it must describe the camera being opened.
     */
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private CameraTextureManager textureManager;
    private GLEventPipeline pipeline;


    /**
     * Leaves textureManager and pipeline null, so an instance built this way cannot open or switch
     * cameras.
     */
    private Camera1Impl() {
        super();
    }

    public Camera1Impl(CameraTextureManager textureManager) {
        this.textureManager = textureManager;
        this.pipeline = GLEventPipeline.getInstance();
    }

    @Override
    protected void doOpenCamera() {
        GenseeLog.i(TAG, "doOpenCamera");
        // If a camera is already open, only the display orientation is reapplied, for example
        // after the screen rotates, instead of opening it again.
        if (mCamera != null) {
            calculateRotate();
            return;
        }
        openCameraAndPreview();
    }

    @Override
    public void setOutputSize(int width, int height) {
        textureManager.setOutputSize(width, height);
    }
    
    private void openCameraAndPreview() {
        // Any previous camera is released first, so Camera.open for the same index does not run
        // while the old handle still holds the device.
        stopPreview();//先停
        // The texture is refreshed and the frame listener attached before the camera exists, so
        // the first preview frame already has a consumer.
        textureManager.updateTexture();
        textureManager.surfaceTexture.setOnFrameAvailableListener(onFrameAvailableListener);
        // Short-circuit order means the permission check only runs after a camera has opened. The
        // listener fires here only while mCamera is still null (checkCameraPermission tells it of
        // a refused permission itself); a camera opened without permission is released after.
        if (!openCameraWithIndex() || !checkCameraPermission()) {
            if (onCameraPermissionListener != null) {
                if (mCamera == null) {
                    onCameraPermissionListener.onCameraPermission();
                }
            }
            stopPreview();
            return;
        }

        prepare();
        // Passes the preview size chosen by prepare and the target video size, so the texture
        // manager can map the camera frame onto the output.
        textureManager.updateLocation(previewWidth, previewHeight, videoParam.width, videoParam.height);
        startPreview();
    }

    /**
     * 打开指定索引的摄像头，如果未指定，则打开前置的一个摄像头。
     * @return 返回是否打开摄像头成功。
     */
    private boolean openCameraWithIndex() {
        GenseeLog.i("openCameraWithIndex, cameraIndex = " + cameraIndex);
        boolean success = false;
        // An explicit index opens that camera directly, whatever way it faces; a failed open
        // leaves mCamera null and the method returns false.
        if (cameraIndex != -1) {
            Camera.getCameraInfo(cameraIndex, cameraInfo);
            mCamera = openCamera(cameraIndex);
        } else {
            //选择默认的摄像头
            int cnums = Camera.getNumberOfCameras();
            // With a single camera, index 0 is opened whatever way it faces, but cameraIndex is
            // not updated to 0.
            if (cnums == 1) {
                Camera.getCameraInfo(0, cameraInfo);
                mCamera = openCamera(0);
            } else {
                // With several cameras, the first front-facing camera that opens wins and its
                // index is saved; if none faces front or none opens, mCamera stays null and the
                // result is false.
                for (int i = 0; i < cnums; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
                        mCamera = openCamera(i);
                        if (mCamera != null) {
                            cameraIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        GenseeLog.d(TAG, "initCamera mCamera = " + mCamera);
        success = mCamera != null;

        return success;
    }

    protected Camera openCamera(int index) {
        Camera camera = null;
        // Opening and the listener callbacks happen under cameraLock, so calculateRotate and
        // stopPreview cannot touch a half-opened camera.
        synchronized (cameraLock) {
            try {
                GenseeLog.i("openCamera 4 index = " + index);
                camera = Camera.open(index);//打开第index个摄像机 
                // Uses the cameraInfo field, which the caller must have filled for this index
                // beforehand.
                setCameraDisplayOrientation(camera);
            } catch (RuntimeException e) {
                // Camera.open throws a RuntimeException when the camera is busy or unavailable;
                // the method then returns null, and the listener still gets a null camera and
                // onCameraOpen(false).
                e.printStackTrace();
                GenseeLog.w(TAG, "openCamera " + e.toString());
            }
            GenseeLog.i("openCamera index = " + index + " camera = " + (camera == null ? "null" : camera.toString()));
            if (onCameraInfoListener != null) {
                onCameraInfoListener.onCameraInfo(camera, cameraInfo, index);
                onCameraInfoListener.onCameraOpen(camera != null);
            }
        }
        return camera;
    }

    private void prepare() {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            //step2.分辨率
            List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
            //保存摄像头支持的分辨率
            List<Size> supportedSize = new ArrayList<Size>();
            if (sizeList != null) {
                //当size过小时候应该过滤掉
                final int MIN_LENGTH = 300;//最长边不能低于300
                // Walks the list backwards so removing an entry does not shift entries not yet
                // visited; supportedSize therefore ends up in reverse driver order.
                for (int i = sizeList.size() - 1; i >= 0; i--) {
                    Camera.Size size = sizeList.get(i);
                    // A size is dropped when its longer side is under 300, for example 176x144 is
                    // dropped and 320x240 is kept.
                    if (Math.max(size.width, size.height) < MIN_LENGTH) {
                        GenseeLog.d(TAG, "Supported w = " + size.width + " h = " + size.height + "(size too small, remove this)");
                        sizeList.remove(size);
                        continue;
                    }
                    supportedSize.add(new Size(size.width, size.height));
                    GenseeLog.d(TAG, "Supported w = " + size.width + " h = " + size.height);
                }
            }
            //getOptimalPreviewSize 根据指定的分辨率 获取 支持的最小相同比例的分辨率
            Size optimalSize = getOptimalPreviewSize2(supportedSize);

            // Stores the chosen size in the inherited preview fields, which notifyPreviewSize
            // reports and openCameraAndPreview later hands to the texture manager.
            previewWidth = optimalSize.getWidth();
            previewHeight = optimalSize.getHeight();
            parameters.setPreviewSize(optimalSize.getWidth(), optimalSize.getHeight());//设置预览图大小
            notifyPreviewSize();

            //设置预览图的帧格式
            List<Integer> previewFormats = parameters.getSupportedPreviewFormats();
            // NV21 is preferred; otherwise YV12 is requested without checking the list.
            if (previewFormats.contains(ImageFormat.NV21)) {
                parameters.setPreviewFormat(ImageFormat.NV21);
            } else {
                parameters.setPreviewFormat(ImageFormat.YV12);
            }
            GenseeLog.d(TAG, "preview optimalSize w =  " + optimalSize.getWidth() + " h = " + optimalSize.getHeight());

            List<String> scenemodes = parameters.getSupportedWhiteBalance();
            if (scenemodes != null && scenemodes.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }

            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {//设置自动闪光
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            }

            List<String> sceneModes = parameters.getSupportedSceneModes();
            if (sceneModes != null && sceneModes.contains(Camera.Parameters.SCENE_MODE_AUTO)) {
                parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            }

            /*设置对焦模式*/
            List<String> mSupportedFocusModes = parameters.getSupportedFocusModes();
            if (mSupportedFocusModes != null) {
                // Focus mode is chosen in order: continuous video, then continuous picture, then
                // auto; if none is offered the driver default stays.
                if (mSupportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (mSupportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (mSupportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }


            List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();
            if (fpsRanges == null) {
                GenseeLog.e(TAG, "getSupportedPreviewFpsRange == null");
                return;
            }
            // Fps ranges are in thousandths of a frame per second, so 30 * 1000 targets 30 fps.
            int targetFPS = 30 * 1000;

            int goodfpsMin = 0;
            int goodfpsMax = 0;
            // Among ranges that contain 30000 the narrowest top wins: a smaller max replaces the
            // pick, and on an equal max the min closer to 30000 wins. For [15000,30000],
            // [30000,30000], [7000,60000]: the first is taken, the second replaces it (distance 0
            // < 15000), the third is skipped since 60000 is larger.
            for (int i = 0; i < fpsRanges.size(); i++) {
                int[] range = fpsRanges.get(i);
                if ((targetFPS >= range[0]) && (targetFPS <= range[1])) {
                    // Zero values mean no range has been picked yet, which holds because the first
                    // range containing 30000 always fills both.
                    if (goodfpsMin <= 0 || goodfpsMax <= 0) {
                        goodfpsMin = range[0];
                        goodfpsMax = range[1];
                    } else {
                        if (range[1] == goodfpsMax) {
                            if (Math.abs(range[0] - targetFPS) < Math.abs(goodfpsMin - targetFPS)) {
                                goodfpsMin = range[0];
                                goodfpsMax = range[1];
                            }
                        } else if (range[1] < goodfpsMax) {
                            goodfpsMin = range[0];
                            goodfpsMax = range[1];
                        }
                    }
                }
            }
            // When no range contains 30 fps, the driver's default fps range is left unchanged.
            if (goodfpsMin > 0 && goodfpsMax > 0) {
                parameters.setPreviewFpsRange(goodfpsMin, goodfpsMax);
                GenseeLog.i(TAG, "camera fps fpsMin = " + goodfpsMin + " fpsMax = " + goodfpsMax);
            }

            if (parameters.isAutoExposureLockSupported()) {
                parameters.setAutoExposureLock(false);
            }

            if (parameters.isVideoStabilizationSupported()) {
                parameters.setVideoStabilization(true);
            }

            // Every change above is sent in this single call; if the driver rejects it, the catch
            // releases the camera through stopPreview.
            mCamera.setParameters(parameters);

        } catch (Exception e) {
            stopPreview();
            GenseeLog.e(TAG, "openCamera fail");
            GenseeLog.e(TAG, e);
        }
    }

    private void startPreview() {
        GenseeLog.i(TAG, "startPreview()");

        // Orientation is set before binding the texture and starting, so the first frames already
        // have the right rotation.
        calculateRotate();

        try {
            mCamera.setPreviewTexture(textureManager.surfaceTexture);
            mCamera.startPreview();
            // The running flag is set only after both calls succeed; a failure releases the camera
            // and leaves the flag as it was.
            mPreviewRunning = true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            GenseeLog.e("startPreview Exception e:" + e);
        }
    }

    private void stopPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            // Callback and texture are detached before stopping and releasing, and mCamera is set
            // to null so doOpenCamera takes the full open path next time.
            synchronized (cameraLock) {
                mCamera.setPreviewCallback(null);
                mCamera.setPreviewTexture(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GenseeLog.e(TAG, "stopPreview exception=" + e.getMessage());
        }
    }

    public void setCameraDisplayOrientation(android.hardware.Camera camera) {
        if (cameraInfo == null || camera == null) {
            GenseeLog.e("setCameraDisplayOrientation fail!");
            return;
        }
        // The context held by ResourceUtil must be an Activity or this cast throws.
        Activity activity = (Activity) ResourceUtil.getIns().getContext();
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();//获取太对于自然方向的旋转角度
        int degrees = 0;//将转角转换为角度
        // ROTATION_0 keeps degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        //前置摄像头需要做镜像补偿
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Back camera: subtract the display rotation, adding 360 to stay non-negative. With
            // orientation 90 and rotation 270, (90 - 270 + 360) % 360 = 180.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    @Override
    protected void calculateRotate() {
        synchronized (cameraLock) {
            // With no camera open, the method only logs and returns.
            setCameraDisplayOrientation(mCamera);
        }
    }

    @Override
    public boolean isCameraSwitchEnable() {
        // Based only on the camera count, not on whether a camera is open.
        return android.hardware.Camera.getNumberOfCameras() > 1;
    }

    @Override
    public boolean isSupportFlashOnOrOff() {
        if (mCamera == null) {
            return false;
        }
        android.hardware.Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (Exception e) {
            // If the parameters cannot be read, the reference is dropped and the method reports
            // false.
            mCamera = null;
        }

        if (parameters == null) {
            return false;
        }

        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null) {
            return false;
        }

        // "torch" is the value of Camera.Parameters.FLASH_MODE_TORCH, the steady-light mode.
        return flashModes.contains("torch");
    }

    @Override
    public void switchFlashOnOrOff(boolean open) {
        if (mCamera == null) {
            return;
        }
        android.hardware.Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }

        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null) {
            return;
        }

        String mode = parameters.getFlashMode();
        // Parameters are written only when the mode must change and the target mode is offered,
        // which avoids a needless setParameters call.
        if (open) {
            if (!"torch".equals(mode) && flashModes.contains("torch")) {
                parameters.setFlashMode("torch");
                mCamera.setParameters(parameters);
            }
        } else {
            if (!"off".equals(mode) && flashModes.contains("off")) {
                parameters.setFlashMode("off");
                mCamera.setParameters(parameters);
            }
        }
    }


    @Override
    public boolean isSupportFocusAuto() {
        synchronized (cameraLock) {
            if (mCamera != null) {
                // Reads the parameters under cameraLock so stopPreview cannot release the camera
                // between the null check and the read.
                return isSupported(Camera.Parameters.FOCUS_MODE_AUTO, mCamera.getParameters().getSupportedFocusModes());
            }
        }
        return false;
    }

    private boolean isSupported(String value, List<String> supported) {
        // A null list from the driver means nothing is supported.
        return supported == null ? false : supported.contains(value);
    }

    @Override
    public void focusOnTouch(double x, double y, int screenW, int screenH, int cameraW, int cameraH) {
        // Requires an open camera; the parameters are read directly with no null check.
        Camera.Parameters parameters = mCamera.getParameters();//当前所有的参数
        // Focus areas count only if the camera takes at least one area and supports auto focus;
        // metering areas need only a nonzero area count.
        mFocusAreaSupported = (parameters.getMaxNumFocusAreas() > 0
                && isSupported(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes()));
        mMeteringAreaSupported = (parameters.getMaxNumMeteringAreas() > 0);
        if (mFocusArea == null) {
            mFocusArea = new ArrayList<Camera.Area>();
            mFocusArea.add(new Camera.Area(new Rect(), 1));

            mMeteringArea = new ArrayList<Camera.Area>();
            mMeteringArea.add(new Camera.Area(new Rect(), 1));
        }
        // The metering area is 1.5 times the focus area, 450 units against 300, in the camera's
        // coordinate space.
        Rect focusRect = calculateTapArea(x, y, 1f, cameraW, cameraH);
        Rect meteringRect = calculateTapArea(x, y, 1.5f, cameraW, cameraH);
        // Any focus scan still running is cancelled before the areas change and a new scan starts.
        mCamera.cancelAutoFocus();
        mFocusArea.clear();
        mFocusArea.add(new Camera.Area(focusRect, 800));
        mMeteringArea.clear();
        mMeteringArea.add(new Camera.Area(meteringRect, 800));
        try {
            // The current mode is saved before the change so the callback can restore it after the
            // scan.
            final String currentFocusMode = parameters.getFocusMode();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            setFocusParameters();
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (onCameraInfoListener != null) {
                        onCameraInfoListener.onManualFocus(success);
                    }
                    Camera.Parameters params = camera.getParameters();
                    params.setFocusMode(currentFocusMode);
                    camera.setParameters(params);
                }
            });
        } catch (Exception e) {
            GenseeLog.e(TAG, "autoFocus exception e.msg = " + e.getMessage());
        }
    }

    //根据聚焦的范围大小取焦点
    private Rect calculateTapArea(double x, double y, float coefficient, int screenW, int screenH) {
        // Maps a tap from 0..size pixels to the camera area range -1000..1000 and builds a square
        // around it. With size 1000 and x = 250: 250 / 1000 * 2000 - 1000 = -500, half of 300 is
        // 150, so left -650 and right -350.
        float focusAreaSize = 300;
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        int centerX = (int) (x / screenW * 2000 - 1000);
        int centerY = (int) (y / screenH * 2000 - 1000);
        // The edges are clamped to -1000..1000, so a tap at x = 0 (center -1000) gives left -1000
        // and right -850, a smaller box.
        RectF rectF = new RectF(clamp(centerX - areaSize / 2, -1000, 1000)
                , clamp(centerY - areaSize / 2, -1000, 1000)
                , clamp(centerX + areaSize / 2, -1000, 1000)
                , clamp(centerY + areaSize / 2, -1000, 1000));
        GenseeLog.i(TAG, "calculateTapArea rectF=" + rectF);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private void setFocusParameters() {
        // Reads fresh parameters from the camera, turns flash off, and sets only the area kinds
        // the camera supports before writing them back.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        if (mFocusAreaSupported) {
            //设置聚焦区域
            parameters.setFocusAreas(mFocusArea);
        }
        if (mMeteringAreaSupported) {
            parameters.setMeteringAreas(mMeteringArea);
        }
        mCamera.setParameters(parameters);
    }


    @Override
    public void doCameraSwitch() {
        int numberOfCameras = android.hardware.Camera.getNumberOfCameras();
        if (numberOfCameras < 2) {
            GenseeLog.w("this device can't switch camera,getNumberOfCameras=" + numberOfCameras);
            return;
        }
        // The index cycles: with two cameras 0 goes to 1 and 1 to 0, and an unset index of -1
        // becomes 0.
        cameraIndex = (cameraIndex + 1) % numberOfCameras;
        // The reopen is queued on the GL pipeline instead of run here, since it refreshes the
        // texture; this method returns before the new camera is open.
        pipeline.queueEvent(new Runnable() {
            @Override
            public void run() {
                openCameraAndPreview();
            }
        });
        // The new index is saved as soon as the reopen is queued, before it is known whether the
        // camera opens.
        if (iVideoCoreInterface != null)
            iVideoCoreInterface.saveCameraId(cameraIndex);
    }


    @Override
    public void releaseCamera() {
        // Stopping the preview also releases the camera and clears mCamera.
        stopPreview();
    }

    @Override
    protected void doCloseCamera() {
        stopPreview();
    }

    @Override
    public void release() {
        // Besides releasing the camera, resets both running flags so a later open starts from a
        // stopped state.
        stopPreview();
        mBeginPreviewRunning = false;
        mPreviewRunning = false;
    }
}
