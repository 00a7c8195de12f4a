/*
 * Frameless loading dialog fragment. onCreateDialog applies the no-frame style before the dialog
 * is built, onCreateView inflates the spinner layout, and onStart fixes the window at 80 by 80 dp
 * on a transparent background. show does nothing while the fragment is already added. If the
 * normal show throws, it commits with state loss allowed.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.core.databinding.DialogLoadingLayoutBinding;

/**
 * 无边框的方形加载框（一个转圈的进度条）。宿主已保存状态时，show/dismiss 改用允许状态丢失的方式。
 */
public class LoadingDialog extends DialogFragment {

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, because the theme
        // is read at that point.
        setStyle(DialogFragment.STYLE_NO_FRAME, com.weldemex.zhixiang.core.R.style.Theme_AppCompat_NoActionBar);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogLoadingLayoutBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                int size = SizeUtils.dp2px(80f);
                window.setLayout(size, size);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Guards against a second show of the same instance, which would add it twice.
        if (isAdded()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // The fallback adds the fragment with commitAllowingStateLoss, so it still appears
            // after the host has saved its state.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // A dialog that is not attached has nothing to dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        // super.dismiss() marks the dialog dismissed before its commit throws once the host's state is
        // saved (a screen above it), so a later dismissAllowingStateLoss() would do nothing
        if (getFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }
}
