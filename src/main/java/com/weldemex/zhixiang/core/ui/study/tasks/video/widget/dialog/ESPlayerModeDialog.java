/*
 * Builds a non-cancelable dialog in code: a message and three centred text buttons, each wired to
 * one of the listeners set through the chained setters. A button whose listener is null simply
 * dismisses the dialog. The listeners must be set before the view is created, because createButton
 * captures them at that moment.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video.widget.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.core.R;

/**
 * Asked before a video plays on mobile data: go on with the video, listen to it as audio instead
 * (less data), or leave. Each choice goes to its listener, which gets this dialog to dismiss.
 */
public class ESPlayerModeDialog extends DialogFragment {

    /**
     * Any of these may be null; createButton then falls back to dismissing.
     */
    private ClickListener mVideoClickListener;
    private ClickListener mAudioClickListener;
    private ClickListener mCancelClickListener;

    public static ESPlayerModeDialog newInstance() {
        return new ESPlayerModeDialog();
    }

    /**
     * Returns this, so the setters can be chained after newInstance.
     */
    public ESPlayerModeDialog setVideoClickListener(ClickListener listener) {
        mVideoClickListener = listener;
        return this;
    }

    public ESPlayerModeDialog setAudioClickListener(ClickListener listener) {
        mAudioClickListener = listener;
        return this;
    }

    public ESPlayerModeDialog setCancelClickListener(ClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so the user has to pick one of
        // the buttons.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Spacing is converted from dp so it keeps its physical size on any density: 20dp on three
        // sides and 8dp at the bottom.
        int padding = SizeUtils.dp2px(20);
        root.setPadding(padding, padding, padding, SizeUtils.dp2px(8));
        root.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(getContext());
        message.setText(R.string.play_with_4g_info);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(getResources().getColor(R.color.primary_font_color));
        root.addView(message);
        root.addView(createButton(R.string.screens_player_mode_video, mVideoClickListener));
        root.addView(createButton(R.string.screens_player_mode_audio, mAudioClickListener));
        root.addView(createButton(R.string.label_exit, mCancelClickListener));
        return root;
    }

    /**
     * The listener is captured when the button is built, so calling a setter after the view exists
     * does not change that button.
     */
    private TextView createButton(int textRes, ClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(getResources().getColor(R.color.main_color));
        // A 44dp minimum height gives each plain text button a reasonable tap area.
        button.setMinHeight(SizeUtils.dp2px(44));
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
        return button;
    }

    /**
     * The handler receives the dialog so it can dismiss it itself.
     */
    public interface ClickListener {
        void onClick(DialogFragment dialog);
    }
}
