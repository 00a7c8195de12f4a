/*
 * Turns a text view into a press-and-hold recording control that reports start, slide and stop
 * events to one VoiceButtonListener. A press starts recording and arms a 30-second timer. Moving
 * more than 50 px above the press point marks the gesture as slid, with a haptic pulse on each
 * change. Release sends unless slid, an intercepted gesture always discards, and the timer sends
 * if the button is still held. isRecording ensures that only one of the timer and the release
 * reports a stop.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * description: 语音输入按钮
 */
public class AISpeakButton extends AppCompatTextView {
    private Context mContext;
    // 触发取消的滑动距离
    private final float SLIDE_THRESHOLD = 50f;
    /**
     * In milliseconds; the timer is armed on each press and removed only in handleActionUp.
     */
    private static final long AUTO_SEND_DELAY = 30000; // 30秒后自动发送
    private final Handler autoSendHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper 30 s after a press. If recording is still active it ends it with
     * send set to true, and the later release then finds isRecording false and reports nothing.
     */
    private final Runnable autoSendRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRecording) {
                isRecording = false;
                if (listener != null) {
                    listener.onRecordStop(true);
                }
            }
        }
    };

    /**
     * Guards both stop paths and move handling; after an auto-send, further moves are ignored.
     */
    private boolean isRecording = false;
    private boolean isEnoughDistance = false;
    /**
     * getRawY is a screen coordinate, so the slide distance does not depend on where the view
     * itself sits.
     */
    private float initialY = 0; // 手指按下时的Y坐标
    private boolean isSlided = false; // 标志是否已触发滑动状态
    private boolean lastSlided = false; // 上一次滑动状态,用于判断当前状态是否有改变

    private VoiceButtonListener listener;


    public interface VoiceButtonListener {
        void onRecordStart();

        void onRecordSlide(boolean isSlide);

        void onRecordStop(boolean isSend);
    }

    public void setVoiceButtonListener(VoiceButtonListener listener) {
        this.listener = listener;
    }


    private void triggerStrongVibration() {
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    public AISpeakButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public AISpeakButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public AISpeakButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 手指按下
                    isRecording = true;
                    initialY = event.getRawY();
                    isSlided = false;
                    lastSlided = false;
                    // 超时自动发送
                    autoSendHandler.postDelayed(autoSendRunnable, AUTO_SEND_DELAY);
                    if (listener != null) {
                        listener.onRecordStart();
                    }
                    triggerStrongVibration();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (isRecording) {
                        // 判断是否满足滑动距离
                        isSlided = (initialY - event.getRawY()) > SLIDE_THRESHOLD;
                        // 如果状态发生改变，触发震动
                        if (isSlided != lastSlided) {
                            triggerStrongVibration();
                            lastSlided = isSlided; // 更新上次状态
                        }
                        if (listener != null) {
                            // Called on every move event, not only when the slid state changes.
                            listener.onRecordSlide(isSlided); // 实时回调滑动状态
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // 手指抬起
                    handleActionUp();
                    // All four handled actions return true to keep receiving the rest of the
                    // gesture.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // 手势被父视图拦截，放弃本次录音
                    isSlided = true;
                    handleActionUp();
                    return true;
            }
            // Other actions are not consumed here.
            return false;
        });
    }

    /**
     * Does nothing if the timer already auto-sent; otherwise cancels the timer and sends unless
     * the finger slid up.
     */
    private void handleActionUp() {
        // 结束录音
        if (isRecording) {
            autoSendHandler.removeCallbacks(autoSendRunnable);
            isRecording = false;
            if (listener != null) {
                listener.onRecordStop(!isSlided); // 根据是否半程滑动触发结束录音回调
            }
        }
    }
}
