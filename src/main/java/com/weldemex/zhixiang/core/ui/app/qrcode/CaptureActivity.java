/*
 * Runs a camera scanner whose preview frames reach onPreviewFrame and are decoded one at a time on
 * a single background executor. The volatile mDecoding flag drops frames while a decode is in
 * flight, and it stays set after a success. The camera is opened in onResume and released in
 * onPause. The preview starts once both the camera and the surface exist, from whichever of the
 * two arrives second. A decoded text is returned with RESULT_OK and the activity finishes.
 */
package com.weldemex.zhixiang.core.ui.app.qrcode;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivityCaptureBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.qr.callback.ViewfinderResultPointCallback;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机预览显示在 surface_view 上，逐帧交给 zxing 解码，取景框画出解码时找到的点；解出的文字作为
 * 结果（RESULT）交回打开它的页面，iv_close 关闭。
 */
public class CaptureActivity extends BaseActivity<ActivityCaptureBinding, IBasePresenter>
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String RESULT = "result";

    private final ExecutorService mDecoder = Executors.newSingleThreadExecutor();
    /**
     * The reader is used only from the single decoder thread, one frame at a time, and is reset
     * after each attempt.
     */
    private final QRCodeReader mReader = new QRCodeReader();
    private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume checks it to know whether it can
     * start the preview itself.
     */
    private boolean mHasSurface;
    /** A frame is being decoded, or a code was read: later frames are skipped. */
    private volatile boolean mDecoding;

    /** Opens the scanner once the camera may be used; the callback gets RESULT_OK and the text. */
    public static void launch(BaseActivity<?, ?> activity, OnActivityCallback callback) {
        // Without the camera permission the scanner is not started; only a toast is shown.
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                activity.startActivityForResult(new Intent(activity, CaptureActivity.class), callback);
            } else {
                ToastUtils.showShort(R.string.permission_camera);
            }
        });
    }

    /**
     * The status bar is black like the camera view under it, with light icons; the window behind
     * it is black too.
     */
    @Override
    protected ImmersionBar getImmersionBarParams() {
        getWindow().setBackgroundDrawableResource(R.color.black);
        return super.getImmersionBarParams().statusBarColor(R.color.black).statusBarDarkFont(false);
    }

    @Override
    protected void initView() {
        // zxing reports each point it finds while decoding to the viewfinder view through this
        // callback, and the viewfinder draws those points.
        mHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(getBinding().viewfinderView));
        getBinding().ivClose.setOnClickListener(v -> finish());
        getBinding().surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opening throws a RuntimeException when the camera is unavailable or in use; the page
            // then shows the permission toast and closes.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtils.showShort(R.string.permission_camera);
            finish();
            return;
        }
        // This rotates only the on-screen preview for portrait; the frame bytes keep the sensor's
        // orientation.
        mCamera.setDisplayOrientation(90);
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        mCamera.setPreviewCallback(this);
        if (mHasSurface) {
            startPreview(getBinding().surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        if (mCamera != null) {
            // The callback is removed before stopping and releasing, so no frame arrives for a
            // released camera; releasing also frees the camera for other apps.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued decodes once the page is destroyed.
        mDecoder.shutdownNow();
        super.onDestroy();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mHasSurface = true;
        if (mCamera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        mHasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDecoding) {
            return;
        }
        mDecoding = true;
        // The size is read on the main thread and handed to the task as locals, so the task uses
        // the size that matches the frame being decoded.
        int width = mPreviewSize.width;
        int height = mPreviewSize.height;
        mDecoder.execute(() -> {
            // the centred square of the frame, the part the viewfinder frames
            int side = Math.min(width, height);
            // For example, a 1920x1080 frame gives side 1080, left (1920-1080)/2 = 420 and top 0,
            // so the crop is 1080x1080. A centred square stays centred whatever the display
            // rotation.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    (width - side) / 2, (height - side) / 2, side, side, false);
            try {
                String text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)), mHints).getText();
                // The text is captured and posted to the main thread, where the result is set
                // before finish so that it reaches the opener.
                runOnUiThread(() -> {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
                    finish();
                });
            } catch (ReaderException e) {
                // no code in this frame: the next one is tried
                mDecoding = false;
            } finally {
                mReader.reset();
            }
        });
    }
}
