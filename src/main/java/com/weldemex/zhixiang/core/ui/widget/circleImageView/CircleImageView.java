/*
 * Builds a black anti-aliased rounded rectangle on a transparent ARGB_8888 bitmap the size of the
 * view. The instance getBitmap override feeds the static builder the view's current width and
 * height.
 */
package com.weldemex.zhixiang.core.ui.widget.circleImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Bitmap getBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF000000);
        // The corner radius is fixed at 10 pixels on both axes, so a 40x40 view and a 400x400 view
        // get the same corners.
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, width, height), 10.0f, 10.0f, paint);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // Before layout, getWidth() and getHeight() return 0, and Bitmap.createBitmap rejects a
        // zero size with an exception.
        return getBitmap(getWidth(), getHeight());
    }
}
