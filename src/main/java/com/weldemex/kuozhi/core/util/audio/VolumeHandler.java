/*
 * Updates the recording state image from messages: what values 0 to 3 pick one of four animation
 * frames, and COUNT_DOWN draws the number in arg1 as a white bitmap the size of the view.
 */
package com.weldemex.kuozhi.core.util.audio;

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

    private int[] mSpeakerAnimResId = new int[]{R.drawable.record_animate_1, R.drawable.record_animate_2,
            R.drawable.record_animate_3, R.drawable.record_animate_4};
    private ImageView ivRecordImage;
    public static final int COUNT_DOWN = 4;

    public VolumeHandler(ImageView ivRecordImage) {
        this.ivRecordImage = ivRecordImage;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == COUNT_DOWN) {
            int width = ivRecordImage.getWidth();
            int height = ivRecordImage.getHeight();
            ivRecordImage.setImageBitmap(getCountDownBitmap(width, height, msg.arg1));
        } else {
            // Any what value outside 0 to 3 would index past the four-frame array.
            ivRecordImage.setImageResource(mSpeakerAnimResId[msg.what]);
        }
    }

    private Bitmap getCountDownBitmap(int width, int height, int number) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        mPaint.setTextSize(width * 0.9f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        Rect rect = new Rect();
        mPaint.getTextBounds(String.valueOf(number), 0, 1, rect);
        // Centers the first digit horizontally, then shifts it 16 px left; e.g. width 200 and a
        // 100 px wide glyph give x = 50 - 16 = 34. The baseline (height - bottom - top) / 2
        // centers the glyph vertically because top is negative: height 200, top -120 and bottom 0
        // give 160.
        int centerOffset = (width - (rect.right - rect.left)) / 2;
        canvas.drawText(String.valueOf(number), centerOffset - 16, (height - rect.bottom - rect.top) / 2, mPaint);
        return bitmap;
    }
}
