/*
 * Builds its page in code, with no layout file: a centred message taken from the starting intent
 * and, below it, a tappable text that finishes the activity. When the extra is missing, the
 * message text stays empty.
 */
package com.gensee.glivesdk.glive;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;

/**
 * A room that could not be joined: the reason (extra "glive.err.act.intent.msg") and a button
 * that closes the page.
 */
public class ErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra("glive.err.act.intent.msg");
        // 24 dp in pixels: at a density of 3.0 that is 72 px, and the int cast drops any fraction.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        TextView tvMsg = new TextView(this);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setText(msg);
        root.addView(tvMsg);
        TextView tvClose = new TextView(this);
        tvClose.setText(R.string.gl_i_known);
        tvClose.setPadding(padding, padding, padding, padding);
        // A fixed opaque ARGB colour for the close text, not one taken from the theme.
        tvClose.setTextColor(0xFF2E7DF6);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(tvClose);
        setContentView(root);
    }
}
