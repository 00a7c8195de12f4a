/*
 * Draws one line of text that slides leftward across the view like a marquee, driven by a
 * java.util.Timer whose ticks are posted onto the UI thread. initScrollTextView resets all scroll
 * state and starts the timer, the first onDraw then fixes the per-tick step, and each tick in
 * countTx moves the text and redraws it. A round ends when the text has fully left on the left
 * side, and after the second round the timer stops and the listener's scrollClose is called.
 * Detaching from the window pauses the timer, and reattaching resumes from the same offset.
 */
package com.gensee.glivesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollTextView extends TextView {
    private Timer timer;
    private float textLength = 0f;// 文本长度
    /**
     * Horizontal drawing offset: it starts at 0 and grows more negative as the text scrolls left.
     */
    private float tx = 0f;
    private float ty = 0f;
    private Paint paint = null;
    private String text = "";
    private boolean bInit = false;
    /**
     * Pixels moved per tick. It stays 0 until the first onDraw after initScrollTextView sets it,
     * so ticks before that do not move the text.
     */
    private float perMoveLenght = 0.0f;

    private int haveScrollTime = 0;
    private int nScrollCount = 0;

    private int nTimerCount = 0;
    private int nWidth = 0;
    private boolean bPausedByDetach = false;

    private static final int SCROLL_TIME = 6000;
    private static final int PER_SCROLL_TIME = 25;

    private OnAutoScrollTextViewListener onAutoScrollTextViewListener;


    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAutoScrollTextViewListener(OnAutoScrollTextViewListener onAutoScrollTextViewListener) {
        this.onAutoScrollTextViewListener = onAutoScrollTextViewListener;
    }

    /**
     * Returns without touching any state when mText is empty. Otherwise it cancels any running
     * timer before starting a new one, so repeated calls restart from the left edge instead of
     * stacking timers.
     */
    public void initScrollTextView(WindowManager wm, String mText, int color) {
        if ("".equals(mText))
            return;
        this.paint = this.getPaint();
        paint.setColor(color);
        this.text = mText;
        bInit = true;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        perMoveLenght = 0;//速度
        haveScrollTime = 0;
        nScrollCount = 0;
        textLength = paint.measureText(text); // 获取文本长度（相对于设置的文本尺寸）
        ty = getTextSize() + getPaddingTop();
        nTimerCount = 0;
        nWidth = 0;
        tx = 0;//起点坐标
        startTimer();
        invalidate();

    }


    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's background thread, so the step is posted to
                // the view's UI thread, where invalidate and drawing happen.
                post(new Runnable() {
                    @Override
                    public void run() {
                        countTx();
                    }
                });
            }
        }, 2000, PER_SCROLL_TIME);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if a detach stopped the timer, so a view that finished its two rounds is
        // not revived; tx is kept, so scrolling resumes where it stopped.
        if (bPausedByDetach) {
            bPausedByDetach = false;
            if (null == timer) {
                startTimer();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != timer) {
            _close();
            bPausedByDetach = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bInit) {
            nWidth = getWidth();
            bInit = false;

            float textLength1 = paint.measureText("000000");
            // Moves the width of "000000" every second: if that width is 60 px, each 25 ms tick
            // shifts 60 / 1000 * 25 = 1.5 px.
            perMoveLenght = (textLength1 / 1000 * PER_SCROLL_TIME);// 获得每次滚动坐标
        }
        // 文本Y坐标为控件顶部到文字基线的距离（文本尺寸 + PaddingTop）
        canvas.drawText(text, tx, ty, paint);
        super.onDraw(canvas);
    }

    private void countTx() {
        tx -= perMoveLenght;
        nTimerCount += 1;
        invalidate();
        //判断文字是否滚动完成
        if (tx + textLength <= 0) {
            nScrollCount++;
            if (nScrollCount >= 2) {//如果2轮滚完，则直接关闭
                close();
                return;
            }
            //重置到起点，重新开始一轮滚动
            haveScrollTime = 0;
            nTimerCount = 0;
            tx = 0;
            invalidate();
            // The timer is replaced so the restarted round gets the initial 2000 ms delay again.
            _close();
            startTimer();

        }
    }

    private void _close() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    private void close() {
        _close();
        if (null != onAutoScrollTextViewListener) {
            onAutoScrollTextViewListener.scrollClose();
        }
    }


    public interface OnAutoScrollTextViewListener {
        /**
         * 滚动结束
         */
        void scrollClose();
    }

}
