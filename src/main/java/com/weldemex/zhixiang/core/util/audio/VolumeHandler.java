/*
 * Drives the recording state image from Handler messages. A what value from 0 to 3 shows one of
 * four speaker animation frames. COUNT_DOWN draws arg1 as white text on a transparent bitmap the
 * size of the view.
 */
package com.weldemex.zhixiang.core.util.audio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.weldemex.kuozhi.imserver.R;

public class VolumeHandler extends Handler {
    /**
     * The value 4 lies just past the last frame index, so it never clashes with a frame message.
     */
    public final static int COUNT_DOWN = 4;
    private ImageView ivRecordImage;
    private int[] mSpeakerAnimResId = {R.drawable.record_animate_1, R.drawable.record_animate_2,
            R.drawable.record_animate_3, R.drawable.record_animate_4};

    public VolumeHandler(ImageView imageView) {
        ivRecordImage = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == COUNT_DOWN) {
            int width = ivRecordImage.getWidth();
            int height = ivRecordImage.getHeight();
            ivRecordImage.setImageBitmap(getCountDownBitmap(width, height, msg.arg1));
        } else {
            // Any what value other than 0–3 or COUNT_DOWN is out of range for the array and
            // throws.
            ivRecordImage.setImageResource(mSpeakerAnimResId[msg.what]);
        }
    }

    private Bitmap getCountDownBitmap(int width, int height, int number) {
        // createBitmap needs a width and height above zero, so the view must be laid out before a
        // countdown message arrives.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();
        float font_size = width * 0.9f;
        p.setTextSize(font_size);
        p.setAntiAlias(true);
        p.setColor(Color.WHITE);
        Rect textRect = new Rect();
        // Only the first character is measured, so the centring assumes a single-digit number.
        p.getTextBounds(String.valueOf(number), 0, 1, textRect);
        // The top bound is negative, so subtracting bottom and top centres the baseline
        // vertically. For example, with width 200 the font size is 180, and a glyph 100 px wide is
        // drawn at x = (200−100)/2−16 = 34.
        canvas.drawText(String.valueOf(number), (width - (textRect.right - textRect.left)) / 2 - 16, (height - textRect.bottom - textRect.top) / 2, p);
        return bitmap;
    }
}
