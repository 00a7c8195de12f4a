/*
 * Shows a school fraud-warning dialog built from a SchoolFraudInfo passed in its arguments,
 * choosing the Chinese or English fields by app locale. newInstance stores the info as a
 * Serializable. initView reads it back, fills the bound views, and wires the confirm button to
 * open the info's URL in X5WebViewActivity before dismissing; the close icon only dismisses.
 * setDialogStyle centres the window at content width over a transparent background.
 */
package com.weldemex.zhixiang.core.ui.app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.zhixiang.core.bean.school.SchoolFraudInfo;
import com.weldemex.zhixiang.core.databinding.DialogSchoolFraudBinding;
import com.weldemex.zhixiang.core.ui.app.webview.X5WebViewActivity;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.util.i18n.I18NHelper;

import java.util.Locale;

public class SchoolFraudDialog extends BaseDialogFragment<DialogSchoolFraudBinding, IBasePresenter> {
    public static final String SCHOOL_FRAUD_INFO = "school_fraud_info";
    private SchoolFraudInfo mInfo;

    public static SchoolFraudDialog newInstance(SchoolFraudInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SCHOOL_FRAUD_INFO,info);
        SchoolFraudDialog dialog = new SchoolFraudDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void setDialogStyle() {
        // Expects the dialog to exist already, since the window is taken from getDialog() without
        // a null check.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The key must match the one newInstance stored, so the dialog has to be created through
        // newInstance for mInfo to be set.
        mInfo = (SchoolFraudInfo) getSerializable(SCHOOL_FRAUD_INFO);
        // Only an exact simplified Chinese locale uses the Chinese fields; every other locale gets
        // the En fields.
        if (I18NHelper.getCurrentAppLocale().equals(Locale.SIMPLIFIED_CHINESE)){
            getBinding().tvTitle.setText(mInfo.getTitle());
            getBinding().tvContent1.setText(mInfo.getContentOne());
            getBinding().tvContent2.setText(mInfo.getContentTwo());
            getBinding().tvConfirm.setText(mInfo.getButton());
        } else {
            getBinding().tvTitle.setText(mInfo.getTitleEn());
            getBinding().tvContent1.setText(mInfo.getContentOneEn());
            getBinding().tvContent2.setText(mInfo.getContentTwoEn());
            getBinding().tvConfirm.setText(mInfo.getButtonEn());
        }
        getBinding().tvConfirm.setOnClickListener(v -> {
            // Passes a fixed Chinese page title along with the URL, and then closes this dialog.
            X5WebViewActivity.toActivity(getContext(),mInfo.getUrl(),"手机防诈骗及防骚扰设置");
            dismiss();
        });
        getBinding().ivClose.setOnClickListener(v -> dismiss());
    }
}
