/*
 * A full-screen debug settings dialog that slides up from the bottom. Its single checkbox mirrors
 * the network proxy switch held by AppServiceImpl. The checkbox is loaded from the service when
 * the view is built, and every toggle is written straight back.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import static android.view.Gravity.BOTTOM;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogDebugOptionBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

public class DebugOptionDialog extends BaseDialogFragment<DialogDebugOptionBinding, IBasePresenter> {

    private final IAppService mAppService = new AppServiceImpl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, for the DialogFullScreen
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = BOTTOM;
        param.width = MATCH_PARENT;
        window.setAttributes(param);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside do not close the dialog, but the back key does, because it stays
        // cancelable.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initToolBar("调试选项");
        getBinding().cbHttpProxy.setChecked(mAppService.getNetProxySwitch());
        // The listener is attached after the initial setChecked, so loading the stored value does
        // not trigger a redundant save.
        getBinding().cbHttpProxy.setOnCheckedChangeListener((compoundButton, check) -> mAppService.saveNetProxySwitch(check));
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
