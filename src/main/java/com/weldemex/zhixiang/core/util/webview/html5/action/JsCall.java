/*
 * Dials a phone number that the web page sends. The JSON payload is parsed for a number, and a
 * notice banner about the phone permission is attached to the screen. The CALL_PHONE permission is
 * then requested. If it is granted, an ACTION_CALL intent is started; if not, a dialog offers to
 * open the permission settings. The instance registers itself as a lifecycle observer of the host
 * activity, so the permission subscription kept in mDisposable is disposed when that activity is
 * destroyed.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsCallEntity;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.RxBus;
import com.weldemex.zhixiang.core.util.webview.html5.HandleResult;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public class JsCall extends JsAction implements LifecycleObserver {
    public static final String ACTION = "kuozhi_call";
    private RxPermissions mRxPermissions;
    /**
     * Holds the subscription of the latest permission request; each call() overwrites it, so
     * onDestroy disposes only the newest one.
     */
    private Disposable mDisposable;

    @Override
    protected void handleAction(AppCompatActivity activity, String data) {
        // The observer is registered before parsing, so it is attached even when the payload
        // proves unusable and the method returns early.
        activity.getLifecycle().addObserver(this);

        // A result is posted on the shared bus before the payload is parsed, so the page receives
        // it whether or not a call follows.
        HandleResult result = new HandleResult();
        result.setData(new JsCall());
        RxBus.getInstance().post(result);
        JsCallEntity number;
        // Malformed JSON ends the action silently, and nothing is posted beyond the result already
        // sent.
        try {
            number = new Gson().fromJson(data, JsCallEntity.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // A null entity or a missing data object also ends the action before any permission is
        // requested.
        if (number == null || number.getData() == null) {
            return;
        }
        call(activity, number.getData().getNumber());
    }

    private void call(AppCompatActivity activity, String number) {
        mRxPermissions = new RxPermissions(activity);
        // The banner is inflated with the top activity's inflater, which need not be the activity
        // passed in.
        WidgetStoragePermissionNotificationBinding view = WidgetStoragePermissionNotificationBinding.inflate(
                LayoutInflater.from(ActivityUtils.getTopActivity()));
        view.tvContent.setText("为了帮您实现拨打客服电话功能。");
        ActivityUIUtils.attachAndFill(view.getRoot());
        // The request, the banner change, the dialog and the intent all run on the UI thread.
        activity.runOnUiThread(() -> {
            mDisposable = mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                // The banner is hidden as soon as the user answers, whichever way the answer goes.
                view.getRoot().setVisibility(View.GONE);
                if (granted) {
                    // For example, the number "123" gives the URI tel:123, which ACTION_CALL dials
                    // directly.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    activity.startActivity(intent);
                } else {
                    // On denial, the positive button opens the system permission settings and the
                    // negative button only dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage("请求电话权限");
                    builder.setPositiveButton(StringUtils.getString(R.string.go_setting), (dialog, which) -> {
                        ActivityUIUtils.launchPermissionSetting();
                    });
                    builder.setNegativeButton(StringUtils.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                    builder.show();
                }
            });
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // mDisposable is null when call() was never reached, for example after a parse failure.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
