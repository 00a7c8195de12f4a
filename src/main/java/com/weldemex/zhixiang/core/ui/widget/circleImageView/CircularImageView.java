/*
 * Swaps the parent's rounded rectangle for a black anti-aliased circle, drawn on a transparent
 * bitmap the size of the view.
 */
package com.weldemex.zhixiang.core.ui.widget.circleImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class CircularImageView extends CircleImageView {
    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Bitmap getBitmap(int width, int height) {
        //构建一个矩形画布
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //黑色的圆形遮罩
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF000000);
        // The centre and radius come from integer division, and the radius uses width only. A
        // 101x60 view gets centre (50, 30) and radius 50, so the circle is cut off above and
        // below.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // This unqualified call binds to this class's static getBitmap, which hides the parent's
        // static one, so a circle is drawn rather than a rounded rectangle.
        return getBitmap(getWidth(), getHeight());
    }
}
