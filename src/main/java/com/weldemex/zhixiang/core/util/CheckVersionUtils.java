package com.weldemex.zhixiang.core.util;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import androidx.fragment.app.FragmentActivity;

public class CheckVersionUtils {

    /**
     * The testpaper screens need a school that serves the mobile testpaper API (support level 0).
     * On an older or unknown school this tells the user, closes the screen on confirm and returns
     * true; the caller then stops its setup.
     */
    public static boolean checkTestpaper(Activity activity) {
        if (CompatibleUtils.isSupportVersion(0)) {
            return false;
        }
        if (activity instanceof FragmentActivity) {
            ESAlertDialog.newInstance(null, StringUtils.getString(R.string.test_module_old),
                            StringUtils.getString(R.string.confirm), null)
                    .setDialogCancelable(false)
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        activity.finish();
                    })
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), "CheckVersionUtils");
        } else {
            activity.finish();
        }
        return true;
    }
}
