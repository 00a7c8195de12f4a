/*
 * Shows a progress bar in a dialog fragment whose maximum is fixed when the dialog is created, and
 * callers move it forward through setProgress. The maximum passes from newInstance through the
 * arguments into mMax in onCreate, and onViewCreated applies it to the bar. onStart then sizes the
 * window. Both show and dismiss try the normal framework call first. If that call throws, they log
 * the error and retry with a commit that tolerates state loss, so a dialog shown or closed at a
 * bad moment in the host's lifecycle does not crash the app.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldemex.zhixiang.core.R;

import java.lang.reflect.Field;

public class ReplayPlayerUpdateDialog extends DialogFragment {

    /**
     * Argument key under which newInstance stores the bar maximum and onCreate reads it back.
     */
    public static final String MAX = "max";

    private ProgressBar mProgressBar;
    /**
     * Held from onCreate until onViewCreated, because the ProgressBar does not exist before the
     * view is inflated.
     */
    private int mMax;

    public static ReplayPlayerUpdateDialog newInstance(int max) {
        ReplayPlayerUpdateDialog fragment = new ReplayPlayerUpdateDialog();
        Bundle args = new Bundle();
        args.putInt(MAX, max);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; Bundle.getInt returns 0 when the key is
        // absent, which gives a bar with maximum 0.
        mMax = getArguments().getInt(MAX);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of the
        // inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_shape_background);
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the width is worked out again, for example after a rotation
        // changes the screen width.
        initLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mProgressBar.setMax(mMax);
        // Only outside touches are ignored; the back key can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);

    }

    public void setProgress(int progress) {
        // Progress set before onViewCreated is dropped, not queued.
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    public int getLayoutResId() {
        return R.layout.dialog_replay_player_update_fragment;
    }

    private void initLayout() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int maxLayoutWidth = getResources().getDimensionPixelSize(R.dimen.common_dialog_width);
        // Integer math, multiply first: on a 1080 px wide screen 1080*3/4 = 810, and a 600 px
        // dimen then wins with a width of 600.
        int width = Math.min(screenWidth * 3 / 4, maxLayoutWidth);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(FragmentManager fm) {
        // The default tag is the simple class name, so a subclass gets its own tag.
        show(fm, getClass().getSimpleName());
    }

    @Override
    public void show(@NonNull FragmentManager fm, @Nullable String tag) {
        // A null manager makes show a silent no-op.
        if (fm == null) return;
        safeShow(fm, tag);
    }

    private void safeShow(FragmentManager fm, String tag) {
        try {
            // The normal show commits without allowing state loss and can throw once the host has
            // saved its state, so failures fall through to the state-loss path.
            super.show(fm, tag);
        } catch (Exception e) {
            e.printStackTrace();
            showAllowingLoss(fm, tag);
        }
    }

    // Sets DialogFragment's internal shown state by reflection, then commits allowing state loss
    private void showAllowingLoss(FragmentManager fm, String tag) {
        try {
            // Both lookups use the private field names of the DialogFragment class in use; if
            // either fails, the catch logs it and the dialog is not shown at all.
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // A fragment that is not attached has no manager, so dismiss does nothing.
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
            // Same fallback as show: if the normal dismiss throws, it is retried allowing state
            // loss.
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

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialogFragment);
    }
}
