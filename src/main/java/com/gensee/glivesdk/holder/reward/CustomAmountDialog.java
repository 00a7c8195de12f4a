/*
 * Builds a dialog that holds the custom amount view, docked at the bottom or the right side. The
 * Builder takes the content layout and the AmountInputHolder. create builds the dialog and lays it
 * out for the current orientation. onConfigChanged can be called again on rotation to resize the
 * window of the last dialog created.
 */
package com.gensee.glivesdk.holder.reward;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gensee.glivesdk.view.ResizeLayout;

/**
 * The dialog with the custom reward amount, at the bottom in portrait and at the right in
 * landscape.
 */
public class CustomAmountDialog extends Dialog {

    public CustomAmountDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private ResizeLayout resizeLayout;
        private AmountInputHolder amountInputHolder;
        private CustomAmountDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setResizeLayout(ResizeLayout resizeLayout) {
            this.resizeLayout = resizeLayout;
            return this;
        }

        public Builder setAmountInputHolder(AmountInputHolder amountInputHolder) {
            this.amountInputHolder = amountInputHolder;
            return this;
        }

        public CustomAmountDialog create() {
            dialog = new CustomAmountDialog(context);
            // Must come before setContentView, because Android rejects window feature requests
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (resizeLayout != null) {
                // With no layout given, the dialog is created with no content.
                dialog.setContentView(resizeLayout);
            }
            if (amountInputHolder != null) {
                // A valid commit in the holder closes this dialog; a later create points the
                // holder at the new dialog instead.
                amountInputHolder.setOnCommitted(dialog::dismiss);
            }
            onConfigChanged(context.getResources().getConfiguration().orientation);
            return dialog;
        }

        /**
         * Lays the dialog out for the orientation.
         */
        public void onConfigChanged(int orientation) {
            // Does nothing until create has run.
            if (dialog == null || dialog.getWindow() == null) {
                return;
            }
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.gravity = Gravity.RIGHT;
                // 330 dp in pixels: at density 2.0 the panel is 660 px wide and spans the full
                // height.
                params.width = (int) (330 * context.getResources().getDisplayMetrics().density);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
        }
    }
}
