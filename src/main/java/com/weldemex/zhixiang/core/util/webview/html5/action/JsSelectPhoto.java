/*
 * Handles the page's request to pick one photo from the gallery. handleAction parses the message
 * into mJsParam and rejects sizes under 100. It then shows a storage notice over the top activity
 * and requests write-storage permission on the UI thread. A grant starts the image selector for a
 * result under REQUEST_CODE, while a denial shows a dialog leading to the permission settings.
 * Being a lifecycle observer lets the permission subscription be disposed when the activity is
 * destroyed.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsParam;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsPhotoEntity;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.webview.html5.exception.PhotoParamsErrorException;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class JsSelectPhoto extends JsMediaAction implements LifecycleObserver {

    public static final String ACTION = "kuozhi_select_photo";

    public static final int REQUEST_CODE = 10002;

    private RxPermissions mRxPermissions;

    private Disposable mDisposable;

    @Override
    protected void handleAction(AppCompatActivity activity, String jsMsg) {
        super.handleAction(activity, jsMsg);

        // Registered before parsing, so onDestroy runs on ON_DESTROY and disposes the permission
        // subscription.
        activity.getLifecycle().addObserver(this);

        try {
            mJsParam = new Gson().fromJson(jsMsg, JsParam.class);
        } catch (Exception e) {
            handleError(JsTakePhoto.class, activity, e);
            return;
        }

        // Either dimension below 100 is reported through handleError and stops here, e.g. 120x80
        // fails on its height.
        if (mJsParam.getData().getHeight() < 100 || mJsParam.getData().getWidth() < 100) {
            handleError(JsPhotoEntity.class, activity, new PhotoParamsErrorException("width 或 height 不能小于 100"));
            return;
        }

        mRxPermissions = new RxPermissions(activity);


        // The notice is inflated from the top activity and stays visible until the permission
        // result arrives.
        WidgetStoragePermissionNotificationBinding binding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(ActivityUtils.getTopActivity()));

        binding.tvContent.setText("为了帮您实现照片发送、上传等功能。");

        ActivityUIUtils.attachAndFill(binding.getRoot());

        activity.runOnUiThread(() -> {

            mDisposable = mRxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {

                    // Hidden on every result, granted or not, before the gallery or the denial
                    // dialog appears.
                    binding.getRoot().setVisibility(View.GONE);

                    if (granted) {
                        openGalley(activity);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("请求读写权限");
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
     * 打开相册
     *
     * @param activity
     */
    private void openGalley(AppCompatActivity activity) {
        // Opens the selector without a camera entry and with at most one selectable image; the
        // pick comes back to the activity's onActivityResult with request code 10002.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra(
            "max_select_count",
            1);
        intent.putExtra("select_count_mode", 0);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
