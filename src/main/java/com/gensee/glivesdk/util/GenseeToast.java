package com.gensee.glivesdk.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The rooms' short notices: plain, or centred on a background of their own.
 */
public class GenseeToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * A notice in the middle of the screen (when centered) on the given background (0: none).
     */
    @SuppressWarnings("deprecation")
    public static void showToast(Context context, String msg, boolean centered, int backgroundResId, int yOffset) {
        Toast toast = new Toast(context.getApplicationContext());
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(0xFFFFFFFF);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        if (backgroundResId != 0) {
            tv.setBackgroundResource(backgroundResId);
        } else {
            tv.setBackgroundColor(0xCC333333);
        }
        toast.setView(tv);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (centered) {
            toast.setGravity(Gravity.CENTER, 0, yOffset);
        }
        toast.show();
    }
}
