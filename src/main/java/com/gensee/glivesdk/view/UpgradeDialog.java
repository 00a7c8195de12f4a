/*
 * UpgradeBuilder collects texts and listeners through chained setters, and create lays them out in
 * code: a padded column of the non-empty title and messages, then a row of buttons aligned to the
 * end. A button appears only if its text was set. Clicking it calls its listener with the dialog
 * and the button's which value, or dismisses the dialog when no listener was given. CustomDialog
 * removes the title bar.
 */
package com.gensee.glivesdk.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "new version" dialog: a title, two lines of text and one or two buttons.
 */
public class UpgradeDialog extends CustomDialog {

    public UpgradeDialog(Context context) {
        super(context);
    }

    public static class UpgradeBuilder {
        private final Context context;
        private String title;
        private String message0;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public UpgradeBuilder(Context context) {
            this.context = context;
        }

        public UpgradeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UpgradeBuilder setMessage0(String message0) {
            this.message0 = message0;
            return this;
        }

        public UpgradeBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public UpgradeBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public UpgradeBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so one builder can
         * create several dialogs.
         */
        public CustomDialog create() {
            final UpgradeDialog dialog = new UpgradeDialog(context);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            // The title is 18sp and the two messages 14sp; a null or empty text adds no view.
            addText(root, title, 18);
            addText(root, message0, 14);
            addText(root, message, 14);
            LinearLayout buttons = new LinearLayout(context);
            // END gravity packs the buttons to the right in left-to-right layouts.
            buttons.setGravity(Gravity.END);
            root.addView(buttons);
            // The negative button is added first, so it sits left of the positive one. If only one
            // text is set, only that button shows.
            if (negativeText != null) {
                addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, padding);
            }
            if (positiveText != null) {
                addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, padding);
            }
            dialog.setContentView(root);
            return dialog;
        }

        private void addText(LinearLayout root, String text, int sizeSp) {
            if (text == null || text.length() == 0) {
                return;
            }
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(sizeSp);
            root.addView(tv);
        }

        private void addButton(LinearLayout buttons, final UpgradeDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which, int padding) {
            TextView button = new TextView(context);
            button.setText(text);
            // The bottom gets half the padding of the other sides, so with padding 32 px it is 16
            // px.
            button.setPadding(padding, padding, padding, padding / 2);
            button.setTextColor(0xFF2E7DF6);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener takes the place of the default dismiss, so it must close the
                    // dialog itself if that is wanted.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
    }
}
