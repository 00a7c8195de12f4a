/*
 * Draws one filled dot whose colour and position are set from outside: along the top edge when the
 * orientation value is 1, and along the left edge otherwise. setCurrentColorAndPosition also shows
 * or hides the whole view, and the setters request a redraw so onDraw picks up the new values.
 */
package com.gensee.glivesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.glivesdk.glivesdk.R;

/**
 * 小圆圈控件
 */

public class CircleView extends View {


    private Paint circlePaint;
    //当前圆圈的位置
    private int currentPosition = 0;
    //当前圆圈颜色
    private int currentColor = 0;

    //小圆圈半径
    private int circleRadius = 0;
    //当前屏幕方向，横屏，竖屏
    private int mOrientation = 1;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        circlePaint = new Paint();
        circlePaint.setColor(currentColor);
        circlePaint.setStyle(Paint.Style.FILL);

        // Radius in pixels from a dimension resource. It is also the dot's offset from the edge,
        // so the dot just touches that edge.
        circleRadius = context.getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_pop_radius);
    }


    /**
     * 设置当前小圈的颜色和位置
     *
     * @param color   当前颜色
     * @param lcamount 当前位置
     * @param isShow   是否出现小圈
     */
    public void setCurrentColorAndPosition(int color, int lcamount, boolean isShow) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        setVisibility(isShow ? View.VISIBLE : View.GONE);
        this.currentColor = color;
        this.currentPosition = lcamount;
        if (circlePaint != null) {
            circlePaint.setColor(currentColor);
        }
        invalidate();

    }


    public void setVisibilityGone() {
        // Skips the call when the view is already gone, avoiding a redundant visibility change.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for a position of 0 or below, or for colour 0, which is fully
        // transparent. The position is the dot's centre in pixels along the edge.
        if (currentPosition > 0 && currentColor != 0) {
            //x轴
            if (mOrientation == 1) {
                canvas.drawCircle(currentPosition, circleRadius, circleRadius, circlePaint);
            } else {
                //手机左右顺序横着放置
                canvas.drawCircle(circleRadius, currentPosition, circleRadius, circlePaint);
            }

        }
    }
}
