/*
 * Shows a centered dialog from the dialog_testpaper_facein layout, with wrap-content width and a
 * transparent window background. The confirm view is looked up in onViewCreated, and its listener
 * is attached later in onActivityCreated. The callback is supplied through the chainable
 * setClickListener after newInstance.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.zhixiang.core.R;

/**
 * Centered confirm dialog; the confirm tap is forwarded to the callback, and the dialog
 * dismisses itself only when no callback is set.
 */
public class TestpaperFaceInDialog extends DialogFragment {

    private TextView mTvConfirm;
    /**
     * Kept only as a field, not in the arguments Bundle, so it is absent after the system
     * recreates the fragment.
     */
    private CallBackClickListener mCallBackClickListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_testpaper_facein, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied in onStart because the dialog and its window exist by
        // then. They are reapplied on every start.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // The transparent background leaves only the inflated layout visible instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static TestpaperFaceInDialog newInstance(){
        Bundle args = new Bundle();
        TestpaperFaceInDialog fragment = new TestpaperFaceInDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns this for chaining, as in newInstance().setClickListener(listener) followed by show.
     */
    public TestpaperFaceInDialog setClickListener(CallBackClickListener clickListener) {
        mCallBackClickListener = clickListener;
        return this;
    }

    /**
     * Relies on mTvConfirm having been set in onViewCreated, which runs before onActivityCreated.
     */
    private void init() {
        mTvConfirm.setOnClickListener(mTvClickListener);
    }
    /**
     * The handler reads mCallBackClickListener at click time, not at wiring time, so a listener
     * set after init still takes effect.
     */
    private View.OnClickListener mTvClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses if no listener is set, as after recreation. The callback receives the
            // dialog so it can dismiss it.
            if (mCallBackClickListener == null) {
                dismiss();
                return;
            }
            mCallBackClickListener.onClick(TestpaperFaceInDialog.this,v);
        }
    };
    public interface CallBackClickListener{
        void onClick(TestpaperFaceInDialog dialogFragment, View view);
    }
}
