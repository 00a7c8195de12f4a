/*
 * One shared instance holds the current text, colour, size and angle. The chainable setters only
 * change that state; nothing is drawn until show runs, and show copies the state into a new
 * drawable at that moment. Setter calls after show therefore leave an overlay already on screen
 * unchanged until show is called again. Each call first takes out the overlay it finds by tag, so
 * repeated calls never stack layers.
 */
package com.weldemex.zhixiang.commonlib.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The school's text watermark, laid over answering screens. The user service sets text, colour,
 * size and angle once the watermark task is loaded; show puts the current watermark over an
 * activity's content. Empty text shows nothing.
 */
public final class WatermarkUtils {

    /**
     * findViewWithTag searches the whole content subtree, so no other view in it should carry this
     * tag, or show would remove that view instead.
     */
    private static final String OVERLAY_TAG = "watermark_overlay";

    /**
     * Created eagerly; every activity shares this one instance and its settings.
     */
    private static final WatermarkUtils INSTANCE = new WatermarkUtils();

    private String mText = "";
    /**
     * Black with alpha 0x33, that is 51 of 255, about 20 percent opaque.
     */
    private int mTextColor = Color.parseColor("#33000000");
    private float mTextSizeSp = 14;
    private float mRotation = -30;

    private WatermarkUtils() {
    }

    public static WatermarkUtils getInstance() {
        return INSTANCE;
    }

    public WatermarkUtils setText(String text) {
        // Null becomes "", so the isEmpty check in show treats both alike.
        mText = text == null ? "" : text;
        return this;
    }

    public WatermarkUtils setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * Size in sp.
     */
    public WatermarkUtils setTextSize(float sizeSp) {
        mTextSizeSp = sizeSp;
        return this;
    }

    /**
     * Angle in degrees; negative tilts the text upwards to the right.
     */
    public WatermarkUtils setRotation(float degrees) {
        mRotation = degrees;
        return this;
    }

    /**
     * Lays the watermark over the activity's content view, replacing one shown before. The layer
     * takes no touches.
     */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // The old layer is removed before the empty-text check, so calling show with empty text
        // clears a watermark shown earlier.
        View old = content.findViewWithTag(OVERLAY_TAG);
        if (old != null) {
            content.removeView(old);
        }
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        // Converts sp to pixels with the activity's metrics, so the user's font scale applies: 14
        // sp at density 3 and font scale 1 gives 42 px.
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp,
                activity.getResources().getDisplayMetrics());
        View overlay = new View(activity);
        overlay.setTag(OVERLAY_TAG);
        // A plain view that is neither clickable nor focusable does not consume touches, so they
        // reach the views beneath it.
        overlay.setClickable(false);
        overlay.setFocusable(false);
        overlay.setBackground(new WatermarkDrawable(mText, mTextColor, textSizePx, mRotation));
        // Added as the last child, so it is drawn above the existing content and covers all of it.
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Repeats the text in rotated rows across the whole bounds.
     */
    private static final class WatermarkDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String mText;
        private final float mRotation;

        WatermarkDrawable(String text, int color, float textSizePx, float rotation) {
            mText = text;
            mRotation = rotation;
            mPaint.setColor(color);
            mPaint.setTextSize(textSizePx);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            float textWidth = mPaint.measureText(mText);
            // Rows are spaced four text sizes apart horizontally and six vertically: 42 px text
            // 200 px wide gives stepX 368 and stepY 252.
            float stepX = textWidth + mPaint.getTextSize() * 4;
            float stepY = mPaint.getTextSize() * 6;
            // For 1080 by 1920 bounds the diagonal is about 2202. Tiling from minus the diagonal
            // to the diagonal plus the size fills every corner after the canvas is rotated about
            // the centre.
            int diagonal = (int) Math.sqrt(width * width + height * height);
            // Save and restore keep the rotation from affecting whatever is drawn on the canvas
            // afterwards.
            canvas.save();
            canvas.rotate(mRotation, width / 2f, height / 2f);
            for (float y = -diagonal; y < diagonal + height; y += stepY) {
                for (float x = -diagonal; x < diagonal + width; x += stepX) {
                    canvas.drawText(mText, x, y, mPaint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            // Replaces the alpha part of the paint's colour, including the alpha that came with
            // the text colour.
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reports translucent because the text covers only part of the bounds, so nothing
            // beneath may be treated as hidden.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
