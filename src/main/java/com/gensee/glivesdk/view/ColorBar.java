/*
 * Draws a rounded bar split into equal segments, one per entry of COLORS, with a thumb the user
 * drags along it, and reports the color under the thumb. Touch events move currentThumbOffset
 * along the bar's axis and set STATUS. Each redraw in onDraw derives the color from that offset
 * and passes color, offset and a drag flag to ColorChangeListener. On release, initTimer slides
 * the thumb to its segment's center in ten steps, each redraw reporting again with the flag false.
 */
package com.gensee.glivesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.utils.GenseeLog;

import java.util.Timer;
import java.util.TimerTask;

public class ColorBar extends View{
    private static final String TAG = "ColorBar";
    /**
     * Replaced in the constructor by a dimension resource; it is the corner radius of both the bar
     * and the thumb.
     */
    private int CORNER_RADIUS = 16;
    /**
     * Segment colors in order from the bar's start; the array length sets the segment count in
     * drawBar, getCurrentColor and initTimer.
     */
    private int[] COLORS = new int[8];
    /**
     * This bar's own state. onDraw chooses its drawing and listener behaviour from it.
     */
    private int STATUS;
    /**
     * INIT pins the thumb to the first segment's center on every draw, SEEK reports with drag
     * true, UP with drag false.
     */
    private static final int STATUS_INIT = 0;
    private static final int STATUS_SEEK = 1;
    private static final int STATUS_UP = 2;


    /**
     * Along the axis in use, barWidth or barHeight is the bar's length from measuring; the other
     * is its thickness from a resource.
     */
    private int barWidth;
    private int barStartX;
    private int barStartY;
    private int barHeight = 30;
    private int currentColor;
    private int thumbWidthRadius = 0;
    private int thumbHeigthRadius = 0;
    /**
     * Thumb center in view pixels along the bar's axis, clamped by touch to thumbPopRadius through
     * thumbPopRadius plus the bar length; the Timer thread writes it during the snap and onDraw
     * reads it.
     */
    private int currentThumbOffset = 0;
    private int thumbPopRadius = 0;
    ColorChangeListener colorChangeListener;

    Paint thumbPaint = new Paint();

    /**
     * At most one snap animation runs: initTimer cancels any previous timer and cancelTimer clears
     * it.
     */
    private Timer timer = null;

    // 1 lays the bar out horizontally, any other value vertically
    private int mOrientation = 1;

    public ColorBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        CORNER_RADIUS=getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_radius);
        COLORS[0] = getContext().getResources().getColor(R.color.gl_pen_black);
        COLORS[1] = getContext().getResources().getColor(R.color.gl_pen_red);
        COLORS[2] = getContext().getResources().getColor(R.color.gl_pen_green);
        COLORS[3] = getContext().getResources().getColor(R.color.gl_pen_rose_red);
        COLORS[4] = getContext().getResources().getColor(R.color.gl_pen_blue);
        COLORS[5] = getContext().getResources().getColor(R.color.gl_pen_yellow);
        COLORS[6] = getContext().getResources().getColor(R.color.gl_pen_orange);
        COLORS[7] = getContext().getResources().getColor(R.color.gl_pen_coffee);
        resetValue();
        invalidate();
    }

    public void resetValue()
    {
        currentColor = COLORS[0];
        STATUS=STATUS_INIT;
        // Read before initValue, because initValue starts the bar at thumbPopRadius.
        thumbPopRadius = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_pop_radius);
        initValue();
        // With STATUS at INIT, the next onDraw overwrites this offset with the first segment's
        // center.
        if(mOrientation == 1) {
            currentThumbOffset =thumbWidthRadius;
        }else {
            currentThumbOffset =thumbHeigthRadius;
        }
    }

    /**
     * In vertical mode the two thumb radius resources swap roles and the bar-height resource
     * becomes the bar's thickness.
     */
    private void initValue(){
        if(mOrientation == 1) {
            thumbWidthRadius =getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_thumb_width_radius);
            thumbHeigthRadius =getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_thumb_height_radius);
            barHeight = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_height);
            barStartX = thumbPopRadius;
            // Centers the bar on the thumb: thumbHeigthRadius 20 and barHeight 10 give barStartY
            // 15, so the bar spans 15 to 25 and the thumb rect starts at 0.
            barStartY = thumbHeigthRadius - barHeight / 2 ;
        }else{
            thumbWidthRadius =getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_thumb_height_radius);
            thumbHeigthRadius =getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_thumb_width_radius);
            barWidth = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_height);
            barStartX = thumbWidthRadius - barWidth / 2 ;
            barStartY = thumbPopRadius;
        }
    }

    /**
     * Step counter advanced by the timer task and reset to 0 only by cancelTimer.
     */
    private int index = 0;
    // Animates the thumb to the center of the color segment it was released on
    private void initTimer(){
        // Example: length 400 over 8 colors gives 50 px segments; with thumbPopRadius 20 and a
        // release at 160, the segment is 2, its center 20+2*50+25 = 145 and centerAbs 15.
        int barLenth = mOrientation == 1?barWidth:barHeight;
        float lenth = barLenth *1.0f/ COLORS.length;
        final int color = (int)((currentThumbOffset - thumbPopRadius) / lenth);
        final int center = (int)(thumbPopRadius+(color > COLORS.length-1?COLORS.length-1:color)*lenth+lenth/2);
        final int centerAbs = Math.abs(center - currentThumbOffset);
        // Steps interpolate from this fixed start, so step ten lands exactly on the center.
        final int currentPosition = currentThumbOffset;
        if(timer !=null)
        {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Runs on the Timer thread every 10 ms, hence postInvalidate. If the thumb already sits on
        // the center, the timer is cancelled on its first tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(currentPosition > center)
                {
                    index++;
                    // Steps 1 to 10 move the thumb; the eleventh tick stops the timer.
                    if(index > 10)
                    {
                        cancelTimer();
                    }else{
                        // Integer math: centerAbs 15 at step 3 moves 45/10 = 4, so 160 becomes
                        // 156.
                        currentThumbOffset = currentPosition - centerAbs * index /10;
                        postInvalidate();
                    }

                }else if(currentPosition < center  ){
                    index++;
                    if(index > 10)
                    {
                        cancelTimer();
                    }else{
                        currentThumbOffset = currentPosition + centerAbs * index /10;
                        postInvalidate();
                    }
                }else{
                    cancelTimer();
                }
            }
        },10,10);
    }

    /**
     * Resetting index makes the next animation start from step one.
     */
    private void cancelTimer() {
        if(timer !=null)
        {
            index = 0;
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        GenseeLog.d(TAG,"onSizeChanged w = "+w+" h = "+h+" mOrientation = "+mOrientation);
        // Width 440 with thumbPopRadius 20 gives barWidth 400.
        if(mOrientation == 1) {
            barWidth = w - thumbPopRadius * 2;
        }else{
            barHeight = h - thumbPopRadius * 2;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever its mode, so the view takes all the space the parent
        // offers.
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        if(mOrientation == 1) {
            barWidth = width - thumbPopRadius * 2;
        }else{
            barHeight = height - thumbPopRadius * 2;
        }
        setMeasuredDimension(width, height);
    }


    private int measureWidth(int measureSpec) {
        MeasureSpec.getMode(measureSpec);
        return MeasureSpec.getSize(measureSpec);
    }

    private int measureHeight(int measureSpec) {
        MeasureSpec.getMode(measureSpec);
        return MeasureSpec.getSize(measureSpec);
    }

    /**
     * 1 selects horizontal, anything else vertical; the length along the new axis is set only by
     * onMeasure and onSizeChanged, so the bar needs a following layout.
     */
    public void setOrientation(int orientation){
        mOrientation = orientation;
        GenseeLog.d(TAG,"setOrientation mOrientation = "+mOrientation);
        initValue();
        invalidate();
    }

    public void setOnColorChangerListener(ColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }
    /**
     * Draws the whole rounded bar, then clips to each segment's slice and redraws the full rounded
     * rect in that color, so only the first and last slices show rounded ends.
     */
    private void drawBar(Canvas canvas)
    {
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(barStartX,barStartY, barStartX + barWidth,barStartY + barHeight);
        canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);
        int count = COLORS.length;
        int i =0;
        if(mOrientation == 1)
        {
            float barWdith = barWidth *1.0f/ count;
            for(i = 0;i<count;i++)
            {
                canvas.save();
                canvas.clipRect(new RectF(barStartX+i*barWdith,barStartY,barStartX+(i+1)*barWdith,barStartY + barHeight));
                paint.setColor(COLORS[i]);
                rectF = new RectF(barStartX,barStartY, barStartX + barWidth,barStartY + barHeight);
                canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);
                canvas.restore();
            }
        }else {
            // This local is the slice height and hides the field, so the full length is read as
            // this.barHeight.
            float barHeight = this.barHeight *1.0f/ count;
            for(i = 0;i<count;i++)
            {
                canvas.save();
                canvas.clipRect(new RectF(barStartX,barStartY+i*barHeight,barStartX+barWidth,barStartY+(i+1)*barHeight));
                paint.setColor(COLORS[i]);
                rectF = new RectF(barStartX,barStartY, barStartX + barWidth,barStartY + this.barHeight);
                canvas.drawRoundRect(rectF, CORNER_RADIUS, CORNER_RADIUS, paint);
                canvas.restore();
            }
        }

    }
    /**
     * Consumes every event so the whole gesture arrives here; the final invalidate makes onDraw
     * report the new color.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                if(mOrientation == 1)
                {
                    currentThumbOffset = (int)(event.getX());
                    // With margin 20 and barWidth 400, x 5 becomes 20 and x 430 becomes 420.
                    if(currentThumbOffset <= thumbPopRadius)
                    {
                        currentThumbOffset = thumbPopRadius;
                    }
                    if(currentThumbOffset >= barWidth + thumbPopRadius)
                    {
                        currentThumbOffset = barWidth + thumbPopRadius;
                    }
                }else{
                    currentThumbOffset = (int)(event.getY());
                    if(currentThumbOffset <= thumbPopRadius)
                    {
                        currentThumbOffset = thumbPopRadius;
                    }
                    if(currentThumbOffset >= barHeight + thumbPopRadius)
                    {
                        currentThumbOffset = barHeight + thumbPopRadius;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so its ticks do not overwrite the finger position.
                cancelTimer();
                if(mOrientation == 1)
                {
                    currentThumbOffset = (int)(event.getX());
                    if(currentThumbOffset <= thumbPopRadius)
                    {
                        currentThumbOffset = thumbPopRadius;
                    }
                    if(currentThumbOffset >= barWidth + thumbPopRadius)
                    {
                        currentThumbOffset = barWidth + thumbPopRadius;
                    }
                }else{
                    currentThumbOffset = (int)(event.getY());
                    if(currentThumbOffset <= thumbPopRadius)
                    {
                        currentThumbOffset = thumbPopRadius;
                    }
                    if(currentThumbOffset >= barHeight + thumbPopRadius)
                    {
                        currentThumbOffset = barHeight + thumbPopRadius;
                    }
                }
                STATUS = STATUS_SEEK;
                break;
            case MotionEvent.ACTION_UP:
                STATUS = STATUS_UP;
                initTimer();
                break;
            case MotionEvent.ACTION_CANCEL:
                STATUS = STATUS_UP;
                initTimer();
                break;
        }
        GenseeLog.i("onTouchEvent","event.getAction() = "+event.getAction()+" currentThumbOffset = "+currentThumbOffset);
        invalidate();
        return true;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        switch (STATUS)
        {
            case STATUS_INIT:
                // Integer math: 400/8/2 = 25, so with margin 20 the thumb sits at 45.
                this.currentThumbOffset = thumbPopRadius + barWidth/COLORS.length/2 ;
                drawBar(canvas);
                drawThumb(canvas);
                break;

            case STATUS_SEEK:
                drawBar(canvas);
                // Computed before drawThumb, which fills the thumb with currentColor; the listener
                // then hears every redraw with drag true.
                currentColor = getCurrentColor();
                drawThumb(canvas);
                if(colorChangeListener !=null)
                    colorChangeListener.colorChange(currentColor,currentThumbOffset,true);
                break;

            case STATUS_UP:
                // Each postInvalidate of the snap lands here, so the listener gets the release and
                // then each step with drag false.
                currentColor = getCurrentColor();
                drawBar(canvas);
                drawThumb(canvas);
                if(colorChangeListener !=null)
                    colorChangeListener.colorChange(currentColor,currentThumbOffset,false);
                break;

        }
        GenseeLog.i("onDraw","event.getAction() = "+STATUS+" currentThumbOffset = "+currentThumbOffset);
        super.onDraw(canvas);
    }

    /**
     * Integer interpolation from s toward d: s 0, d 100, num 10, pos 3 gives 30.
     */
    private int ave(int s,int d,int num,int pos){
        return s+(d-s)*pos/num;
    }


    private int getCurrentColor() {
        // With margin 20 and 50 px segments, offset 130 gives (130-20)/50 = 2, so COLORS[2]; the
        // far end 420 gives 8, clamped to index 7.
        int barLenth = mOrientation == 1?barWidth:barHeight;
        float  lenth = barLenth *1.0f/ COLORS.length;
        int color = (int)((currentThumbOffset - thumbPopRadius) / lenth);
        color = color > COLORS.length-1?COLORS.length-1:color;
        return COLORS[color];
    }

    //绘制拖动颜色
    private void drawThumb(Canvas canvas) {
        // Fills the thumb, then outlines the same rect with a 2 px white stroke.
        thumbPaint.setColor(currentColor);
        thumbPaint.setStrokeWidth(2);
        thumbPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(getThumbRect(), CORNER_RADIUS, CORNER_RADIUS, thumbPaint);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(getThumbRect(),CORNER_RADIUS,CORNER_RADIUS,paint);
    }

    /**
     * Centered on currentThumbOffset along the axis and on the bar across it: offset 145 with
     * thumbWidthRadius 10 spans 135 to 155.
     */
    private RectF getThumbRect()
    {
        if(mOrientation == 1) {
            return new RectF(
                    currentThumbOffset - thumbWidthRadius,barStartY+ barHeight / 2 - thumbHeigthRadius,
                    currentThumbOffset + thumbWidthRadius,barStartY+ barHeight / 2+thumbHeigthRadius
            );
        }else{
            return new RectF(
                    barStartX + barWidth / 2 - thumbWidthRadius,currentThumbOffset - thumbHeigthRadius,
                    barStartX + barWidth / 2+thumbWidthRadius,currentThumbOffset + thumbHeigthRadius
            );
        }
    }

    /**
     * color is one of COLORS, offset the thumb center in pixels along the axis, drag true while
     * the finger is down.
     */
    public interface ColorChangeListener{
         void colorChange(int color,int offset,boolean drag);
    }

}
