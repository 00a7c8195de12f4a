/*
 * Shows a frameless loading indicator sized 80dp square. It uses the same show and dismiss
 * safeguards as the alert dialog: a null manager is ignored, and a normal call that throws is
 * retried with its state-loss variant. It carries no arguments or state. BaseActivity builds a new
 * one for each showLoadingDialog call and keeps only the reference.
 */
package com.weldemex.assessment.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.assessment.R;
import com.weldemex.itemcard.utils.ConvertUtils;

import java.lang.reflect.Field;

public class LoadingDialog extends DialogFragment {

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog, which builds the Dialog using the
        // theme stored here.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_NoActionBar);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assessment_dialog_loading_layout, container, false);
        return view;
    }

    @Override
    public void onStart() {

        super.onStart();
        // The window is sized after super.onStart has shown the dialog, and a null window keeps
        // its default size.
        Window window = getDialog().getWindow();
        int size = ConvertUtils.dp2px(80f);
        if (window != null) {
            window.setLayout(size, size);
        }

    }

    public void show(FragmentManager fragmentManager) {
        // The default tag is the simple class name, the same tag BaseActivity passes.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        safeShow(manager, tag);
    }

    private void safeShow(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            showAllowingLoss(manager, tag);
        }
    }

    private void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            // Reflection sets the private flags that show() would set, then commits allowing state
            // loss. If a field lookup fails, the exception is printed and nothing is added.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // With no fragment manager the fragment is not attached, so dismissing is skipped.
        if (getFragmentManager() == null) {
            return;
        }
        safeDismiss();
    }

    private void safeDismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // This retries with a state-loss dismissal, whose own failure is only printed.
            dismissAllowingLoss();
        }
    }

    private void dismissAllowingLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
