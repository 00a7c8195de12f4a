package com.gensee.glivesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mic level, drawn as a row of bars whose height follows the last volume set (0-100).
 */
public class VoiceLineView extends View {

    private static final int BAR_COUNT = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public VoiceLineView(Context context) {
        super(context);
        paint.setColor(0xFF2E7DF6);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2E7DF6);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float barWidth = width / (BAR_COUNT * 2f);
        for (int i = 0; i < BAR_COUNT; i++) {
            // The middle bars are the tallest, so the row reads as a wave.
            float weight = 1f - Math.abs(i - BAR_COUNT / 2) / (float) BAR_COUNT;
            // Silence leaves a low dash per bar, so the row still reads as a level meter.
            float barHeight = Math.max(barWidth / 4, height * volume / 100f * weight);
            float left = i * barWidth * 2 + barWidth / 2;
            float top = (height - barHeight) / 2;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, paint);
        }
    }
}
