package com.weldemex.zhixiang.core.ui.user.captcha.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Picture of the slide captcha: the background image scaled to the given width, with the puzzle
 * piece drawn on it at the position the slider sets (0 = left edge, 1 = right edge).
 * getBitmapDeltaX gives the piece's left edge as a fraction of the picture's width.
 */
public class ValidateImageView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBackground;
    private Bitmap mBlock;
    private int mWidth;
    private int mHeight;
    private float mScale = 1f;
    private double mMove;

    public ValidateImageView(Context context) {
        super(context);
    }

    public ValidateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the piece back at the left edge.
     */
    public void init() {
        mMove = 0;
        invalidate();
    }

    /**
     * @param background the picture with the hole
     * @param block      the piece, at the picture's scale
     * @param desWidth   the width to show the picture at
     */
    public void setResource(Bitmap background, Bitmap block, int desWidth) {
        mBackground = background;
        mBlock = block;
        mWidth = Math.max(1, desWidth);
        mScale = mWidth / (float) background.getWidth();
        mHeight = Math.round(background.getHeight() * mScale);
        mMove = 0;
        requestLayout();
    }

    /**
     * @param move how far the piece is along the picture, from 0 to 1
     */
    public void setMove(double move) {
        mMove = Math.max(0, Math.min(1, move));
        invalidate();
    }

    private float blockWidth() {
        return mBlock == null ? 0 : mBlock.getWidth() * mScale;
    }

    private float blockLeft() {
        return (float) (mMove * (mWidth - blockWidth()));
    }

    public double getBitmapDeltaX() {
        return mWidth == 0 ? 0 : blockLeft() / mWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBackground == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBackground == null) {
            return;
        }
        canvas.drawBitmap(mBackground, new Rect(0, 0, mBackground.getWidth(), mBackground.getHeight()),
                new RectF(0, 0, mWidth, mHeight), mPaint);
        if (mBlock != null) {
            float left = blockLeft();
            canvas.drawBitmap(mBlock, new Rect(0, 0, mBlock.getWidth(), mBlock.getHeight()),
                    new RectF(left, 0, left + blockWidth(), mBlock.getHeight() * mScale), mPaint);
        }
    }
}
