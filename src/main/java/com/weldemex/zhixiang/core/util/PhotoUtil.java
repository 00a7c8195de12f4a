/*
 * Starts picking an image from the gallery, or taking one with the camera, from a Fragment, each
 * behind a runtime permission request. Each method first attaches an inflated permission notice
 * view, then requests the permission through RxPermissions. When the answer arrives the notice is
 * hidden, and either the picker or camera is launched for a result, or a dialog offers to open the
 * permission settings. Results come back to the fragment's onActivityResult under CAREMA_REQUEST
 * or CHOOSE_PHOTO_REQUEST, and the camera's output file is left in the static tempFile.
 */
package com.weldemex.zhixiang.core.util;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.WidgetCameraPermissionNotificationBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

public class PhotoUtil {

    /**
     * Request codes passed to startActivityForResult, which let the fragment tell camera results
     * (11) from gallery results (22).
     */
    public final static int CAREMA_REQUEST = 11;
    public final static int CHOOSE_PHOTO_REQUEST = 22;

    /**
     * Shared static state: each openCamera call replaces tempFile, so only the most recent capture
     * target is kept.
     */
    public static File tempFile;
    public static Uri tempUri;

    /**
     * 打开相册
     */
    public static void openAlbum(Fragment fragment) {
        WidgetStoragePermissionNotificationBinding binding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(fragment.getActivity()));
        binding.tvContent.setText("为了帮您实现图片上传等功能。");
        ActivityUIUtils.attachAndFill(binding.getRoot());
        new RxPermissions(fragment).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(result -> {
            // The notice is hidden whether the permission was granted or denied.
            binding.getRoot().setVisibility(View.GONE);
            if (result) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                fragment.startActivityForResult(intent, PhotoUtil.CHOOSE_PHOTO_REQUEST);
            } else {
                ESAlertDialog.newInstance("提示", fragment.getString(R.string.permission_write_external_storage), StringUtils.getString(R.string.go_setting), StringUtils.getString(R.string.cancel))
                        .setMessageGravity(Gravity.LEFT)
                        .setCancelListener(dialog1 -> dialog1.dismiss())
                        .setConfirmListener(dialog1 -> {
                            dialog1.dismiss();
                            ActivityUIUtils.launchPermissionSetting();
                        }).show(fragment.getChildFragmentManager(), "dialog");
            }
        });
    }

    /**
     * 打开相机
     */
    public static void openCamera(Fragment fragment) {
        WidgetCameraPermissionNotificationBinding binding = WidgetCameraPermissionNotificationBinding.inflate(LayoutInflater.from(fragment.getActivity()));
        ActivityUIUtils.attachAndFill(binding.getRoot());
        new RxPermissions(fragment).request(Manifest.permission.CAMERA).subscribe(result -> {
            binding.getRoot().setVisibility(View.GONE);
            if (result) {
                // Naming the file by the current time in milliseconds gives each capture its own
                // file in the external cache directory.
                tempFile = new File(WeldemexApp.app.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                if (!tempFile.exists()) {
                    try {
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        // If the file cannot be created the camera is not launched at all, and
                        // tempFile still points at the file that was not created.
                        ToastUtils.showShort("照片创建失败!");
                        return;
                    }
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera app writes the photo to this URI instead of
                // returning it in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriFromFile(tempFile));
                fragment.startActivityForResult(intent, CAREMA_REQUEST);
            } else {
                ESAlertDialog.newInstance("提示", fragment.getString(R.string.permission_camera), StringUtils.getString(R.string.go_setting), StringUtils.getString(R.string.cancel))
                        .setMessageGravity(Gravity.LEFT)
                        .setCancelListener(dialog1 -> dialog1.dismiss())
                        .setConfirmListener(dialog1 -> {
                            dialog1.dismiss();
                            ActivityUIUtils.launchPermissionSetting();
                        }).show(fragment.getChildFragmentManager(), "dialog");
            }
        });
    }
}
