/*
 * Shows a badge with a new-message count over a chat list and reports taps on it. initComp uses
 * the root itself when it is a TextView, otherwise adds a centred TextView to it, and starts
 * hidden. setNewMsg posts its work, so the text and visibility change on the holder's thread. A
 * tap anywhere on the root hides the badge and calls onNewMsgClick.
 */
package com.gensee.glivesdk.holder.chat;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;

/**
 * The "n new messages" badge over a chat list; a tap brings the list to the newest message.
 */
public class NewMsgHolder extends BaseHolder {

    public interface OnNewMsgListener {
        void onNewMsgCount(int count);

        void onNewMsgClick();
    }

    private TextView tvNewMsg;
    private OnNewMsgListener onNewMsgListener;

    public NewMsgHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        // With no root nothing is built and no listener set; tvNewMsg stays null, which setNewMsg
        // checks.
        if (rootView == null) {
            return;
        }
        if (rootView instanceof TextView) {
            tvNewMsg = (TextView) rootView;
        } else if (rootView instanceof ViewGroup) {
            tvNewMsg = new TextView(getContext());
            tvNewMsg.setGravity(Gravity.CENTER);
            ((ViewGroup) rootView).addView(tvNewMsg);
        }
        rootView.setOnClickListener(this);
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }

    public void setOnNewMsgListener(OnNewMsgListener onNewMsgListener) {
        this.onNewMsgListener = onNewMsgListener;
    }

    /**
     * Shows the badge with the count, or hides it.
     */
    public void setNewMsg(final boolean hasNew, final int count) {
        post(new Runnable() {
            @Override
            public void run() {
                if (tvNewMsg != null) {
                    // The text is updated even when the badge is about to hide.
                    tvNewMsg.setText(getString(R.string.gl_new_msg_count, count));
                }
                // Shown only with the flag set and a positive count: (true, 0) hides it.
                show(hasNew && count > 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hides first, whether or not a listener is set.
        show(false);
        if (onNewMsgListener != null) {
            onNewMsgListener.onNewMsgClick();
        }
    }
}
