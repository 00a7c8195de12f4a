/*
 * A Dialog whose Builder inflates the bottom input layout, makes the window transparent, full size
 * and resized by the soft keyboard, and then wires a DialogInputHolder to the content. The dialog
 * keeps that holder and passes onStart to it each time the dialog starts. A dialog made with the
 * public constructor alone has no holder.
 */
package com.gensee.glivesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.chat.DialogInputHolder;

/**
 * The chat input that opens over the room (full screen and portrait rooms): the input bar with its
 * emotion panel at the bottom; a touch above it closes it.
 */
public class CustomInputDialog extends Dialog {

    private DialogInputHolder inputHolder;

    public CustomInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (inputHolder != null) {
            inputHolder.onStart();
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomInputDialog create() {
            CustomInputDialog dialog = new CustomInputDialog(context);
            // Must come before setContentView, because the platform accepts window features only
            // before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = LayoutInflater.from(context).inflate(R.layout.gl_h_input_bottom, null);
            content.findViewById(R.id.gl_input_top).setVisibility(View.VISIBLE);
            dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent, so the room stays visible around the bar.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // ADJUST_RESIZE shrinks the window to the space above the keyboard, which keeps
                // the bar at the bottom in view.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            dialog.inputHolder = new DialogInputHolder(content, dialog);
            return dialog;
        }
    }
}
