package com.weldemex.kuozhi.imserver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldemex.kuozhi.imserver.R;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;

/**
 * The state of a sent message beside its bubble: a spinner while sending, a red mark when it
 * failed (the list sends it again on a tap), nothing once sent.
 */
public class MessageStatusView extends FrameLayout {

    private View mProgressView;
    private View mFailedView;

    public MessageStatusView(Context context) {
        this(context, null);
    }

    public MessageStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.im_message_status_view, this, true);
        mProgressView = findViewById(R.id.im_status_progress);
        mFailedView = findViewById(R.id.im_status_failed);
        setStatus(MessageEntity.STATUS_SUCCESS);
    }

    /**
     * Shows one of MessageEntity's STATUS_* values.
     */
    public void setStatus(int status) {
        mProgressView.setVisibility(status == MessageEntity.STATUS_SENDING ? VISIBLE : GONE);
        mFailedView.setVisibility(status == MessageEntity.STATUS_FAILED ? VISIBLE : GONE);
    }
}
