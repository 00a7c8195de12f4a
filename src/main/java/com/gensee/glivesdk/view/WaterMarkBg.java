/*
 * A Drawable that paints the first of its content strings rotated 20 degrees counter-clockwise
 * about the centre of its bounds, either once in the middle or repeated in a grid. The setters
 * change the text, mode or alpha and call invalidateSelf so the host redraws. The text is grey,
 * and its alpha starts at the MIDDLE level.
 */
package com.gensee.glivesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.gensee.glivesdk.holder.watermark.WaterMarkLevel;
import com.gensee.glivesdk.holder.watermark.WaterMarkType;

import java.util.ArrayList;
import java.util.List;

/**
 * The watermark over the video: the user's name, slanted, either repeated over the whole view or
 * once in its middle, as strong as the level says.
 */
public class WaterMarkBg extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> contents = new ArrayList<>();
    private WaterMarkType waterMarkType = WaterMarkType.TILE;

    public WaterMarkBg(Context context, List<String> contents) {
        // Copied, so later changes to the caller's list do not reach the drawable; only element 0
        // is drawn.
        this.contents.addAll(contents);
        paint.setColor(0xFF999999);
        // 14sp in pixels, scaled with the user's font-size setting.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setAlpha(WaterMarkLevel.MIDDLE.getAlpha());
    }

    public void updateWaterMarkContent(String content) {
        contents.clear();
        contents.add(content);
        invalidateSelf();
    }

    public void setWaterMarkType(WaterMarkType waterMarkType) {
        this.waterMarkType = waterMarkType;
        invalidateSelf();
    }

    public void setWaterMarkLevel(WaterMarkLevel waterMarkLevel) {
        paint.setAlpha(waterMarkLevel.getAlpha());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // No text or zero-size bounds means nothing is drawn.
        if (contents.isEmpty() || bounds.isEmpty()) {
            return;
        }
        String text = contents.get(0);
        float textWidth = paint.measureText(text);
        canvas.save();
        // A negative angle turns the canvas counter-clockwise on screen.
        canvas.rotate(-20, bounds.centerX(), bounds.centerY());
        if (waterMarkType == WaterMarkType.SINGLE) {
            // drawText takes the baseline as y, so the text sits just above the centre.
            canvas.drawText(text, bounds.centerX() - textWidth / 2, bounds.centerY(), paint);
        } else {
            // The gaps are three text sizes across and five down. At a 42 px text size and a 200
            // px text width, the steps are 326 px and 210 px.
            float stepX = textWidth + paint.getTextSize() * 3;
            float stepY = paint.getTextSize() * 5;
            // The grid runs from minus one to twice the bounds in each direction, so it still
            // covers the corners after the rotation.
            for (float y = -bounds.height(); y < bounds.height() * 2; y += stepY) {
                for (float x = -bounds.width(); x < bounds.width() * 2; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Also overrides the level's alpha, because both write to the same paint.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the text leaves most pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
