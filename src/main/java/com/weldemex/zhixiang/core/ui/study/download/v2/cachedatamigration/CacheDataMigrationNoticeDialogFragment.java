/*
 * Shows a full-width, centred notice before cache data migration that cannot be dismissed by
 * tapping outside or pressing back. Tapping OK first requires a network connection, then requests
 * storage write permission. If permission is granted, the notice closes and
 * CacheDataMigrationingDialogFragment opens; if it is denied, a toast asks for permission and the
 * notice stays open.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.weldemex.zhixiang.core.databinding.DialogCacheDataMigrationNoticeBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CacheDataMigrationNoticeDialogFragment extends BaseDialogFragment<
        DialogCacheDataMigrationNoticeBinding,
        CacheDataMigrationNoticeContract.Presenter>
        implements CacheDataMigrationNoticeContract.View {

    @Override
    public void onStart() {
        super.onStart();
        // Window styling runs in onStart because the dialog window exists only by then.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling off, the OK button is the only way forward.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    protected void initView(android.view.View root) {
        getBinding().tvOk.setOnClickListener(v -> onViewClicked());
    }

    @SuppressLint("CheckResult")
    public void onViewClicked() {
        // Stops before the permission request when offline, so no permission prompt appears
        // without a connection.
        if (!NetworkUtils.isConnected()) {
            showToast("请检查网络链接后重试");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits true only when the permission is granted.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        // Closes this notice first, then shows the next dialog on the same
                        // fragment manager.
                        close();
                        new CacheDataMigrationingDialogFragment().show(getFragmentManager());
                    } else {
                        showToast("请先同意SD卡读写权限～");
                    }
                });
    }
}
