/*
 * Builder.create makes a title-less dialog with a transparent, full-size window that resizes for
 * the soft keyboard. It inflates the pad private-chat layout into that window and hands the
 * content, the user and the dialog to a PadPrivateInputHolder. The dialog keeps no reference to
 * that holder.
 */
package com.gensee.glivesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.pad.PadPrivateInputHolder;
import com.gensee.routine.UserInfo;

/**
 * The pad screen's private chat with one user: the conversation and its input bar.
 */
public class PadPrivateDialog extends Dialog {

    public PadPrivateDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public PadPrivateDialog create(UserInfo userInfo) {
            PadPrivateDialog dialog = new PadPrivateDialog(context);
            // Before setContentView, as the platform requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View content = LayoutInflater.from(context).inflate(R.layout.gl_h_pad_private_dialog, null);
            dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                // Without this, the dialog window wraps its content even though the content asks
                // for MATCH_PARENT.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // The holder is not stored here; it gets only the content, the user and the dialog.
            new PadPrivateInputHolder(content, userInfo, dialog);
            return dialog;
        }
    }
}
