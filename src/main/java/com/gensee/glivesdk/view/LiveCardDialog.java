/*
 * Builds the live card in onCreate from code alone: a padded vertical column with a title, the
 * subject and the share address, both read from GLiveSharePreferences. The values are read when
 * the dialog is created, not when the constructor runs.
 */
package com.gensee.glivesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.glivesdk.R;

/**
 * The live card: the room's subject and the address to join it from.
 */
public class LiveCardDialog extends Dialog {

    public LiveCardDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before the setContentView call at the end, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16dp in pixels, so at density 2.0 this is 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(R.string.gl_live_card_title);
        title.setTextSize(18);
        root.addView(title);
        TextView subject = new TextView(context);
        subject.setText(GLiveSharePreferences.getIns().getSubject());
        root.addView(subject);
        TextView addr = new TextView(context);
        // The address fills the gl_live_card_addr format string and can be selected, for example
        // to copy it.
        addr.setText(context.getString(R.string.gl_live_card_addr, GLiveSharePreferences.getIns().getShareAddr()));
        addr.setTextIsSelectable(true);
        root.addView(addr);
        setContentView(root);
        // A touch outside the card closes it.
        setCanceledOnTouchOutside(true);
    }
}
