/*
 * Handles the page's request to take a photo with the device camera. handleAction parses the
 * message and rejects sizes under 100. Then, on the UI thread, it shows a notice over the top
 * activity and requests camera permission. On a grant, openCamera creates a temporary file, passes
 * its URI to the system capture activity under REQUEST_CODE, and hands the file to the host when
 * it is an HTML5WebViewActivity. On a denial, a dialog leads to the permission settings, and the
 * subscription is disposed when the observed activity is destroyed.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsParam;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsPhotoEntity;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.webview.html5.exception.PhotoParamsErrorException;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import me.nereo.multi_image_selector.utils.FileUtils;

public class JsTakePhoto extends JsMediaAction implements LifecycleObserver {

    public static final String ACTION = "kuozhi_take_photo";

    public static final int REQUEST_CODE = 10001;

    private RxPermissions mRxPermissions;

    private Disposable mDisposable;

    @Override
    protected void handleAction(AppCompatActivity activity, String jsMsg) {
        super.handleAction(activity, jsMsg);
        // Registered first, so the ON_DESTROY callback can dispose the subscription created below.
        activity.getLifecycle().addObserver(this);

        try {
            mJsParam = new Gson().fromJson(jsMsg, JsParam.class);
        } catch (Exception e) {
            handleError(JsTakePhoto.class, activity, e);
            return;
        }

        // A width or height under 100 goes to handleError, and no permission is requested.
        if (mJsParam.getData().getHeight() < 100 || mJsParam.getData().getWidth() < 100) {
            handleError(JsPhotoEntity.class, activity, new PhotoParamsErrorException("width或height 不能小于 100"));
            return;
        }

        mRxPermissions = new RxPermissions(activity);

        activity.runOnUiThread(() -> {

            WidgetStoragePermissionNotificationBinding binding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(ActivityUtils.getTopActivity()));

            binding.tvContent.setText("为了帮您拍摄图片等功能。");

            ActivityUIUtils.attachAndFill(binding.getRoot());

            // requestEachCombined emits one Permission for all listed permissions, whose granted
            // flag is true only if every one was granted; here CAMERA is the only one.
            mDisposable = mRxPermissions.requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // Hidden on every result, so the notice is gone before the camera or the
                    // dialog appears.
                    binding.getRoot().setVisibility(View.GONE);
                    if (permission.granted) {
                        openCamera(activity);
                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("请求相机权限");
                        builder.setPositiveButton(StringUtils.getString(R.string.go_setting), (dialogInterface, i) -> {
                            ActivityUIUtils.launchPermissionSetting();
                        });
                        builder.setNegativeButton(StringUtils.getString(R.string.cancel), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                        });
                        builder.show();
                    }
                });
        });
    }

    /**
     * 打开相机
     *
     * @param activity
     */
    private void openCamera(AppCompatActivity activity) {

        // When no installed app handles image capture, a no-camera toast is shown instead.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // A failed temp-file creation leaves photoFile null, which leads to the
                // image-not-exist toast below.
                photoFile = FileUtils.createTmpFile(activity);
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            if (photoFile != null && photoFile.exists()) {
                final Uri pictureUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
                    pictureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
                } else {
                    pictureUri = Uri.fromFile(photoFile);
                }
                // EXTRA_OUTPUT makes the capture app write the full image into photoFile rather
                // than return a thumbnail.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                activity.startActivityForResult(captureIntent, REQUEST_CODE);

                // Only an HTML5WebViewActivity host receives the file reference.
                if (activity instanceof HTML5WebViewActivity) {
                    ((HTML5WebViewActivity) activity).setCameraFile(photoFile);
                }
            } else {
                Toast.makeText(activity,
                    me.nereo.multi_image_selector.R.string.mis_error_image_not_exist,
                    Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, me.nereo.multi_image_selector.R.string.mis_msg_no_camera,
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up, by reflection, a public static field on the class named by the app's package name
     * plus .BuildConfig. A missing class, a missing field or an inaccessible field is logged, and
     * null is returned.
     */
    public static Object getBuildConfigValue(Context appContext, String fieldName){
        Object object = null;
        try {
            Class<?> clazz = Class.forName(appContext.getPackageName()+".BuildConfig");
            Field field = clazz.getField(fieldName);
            object = field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return object;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
