/*
 * Circular countdown widget: a ring-shaped progress bar fills as time runs out, with a centred
 * mm:ss label and a small dot marking the end of the filled arc. startAnimWithDuration drives a
 * linear ValueAnimator from the duration in seconds down to 0, and each update stores the
 * remaining time, formats the label, recomputes the filled sweep angle and redraws. onMeasure
 * makes the view square and fits the arc rectangle inside it, inset by half the bar width plus a
 * margin. onDraw uses that same inset to put the dot on the arc's centre line. Detaching cancels
 * the animation.
 */
package com.gensee.glivesdk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;

/**
 * 带进度条的圆形倒计时控件
 */

public class CircleBarView extends View {

    // 进度条默认颜色
    private int progressColor;
    // 进度条背景颜色
    private int bgColor;

    //默认宽度
    private int defaultSize;

    //进度条宽度
    private float barWidth;


    //绘制进度圆弧的画笔
    private Paint progressPaint;

    //绘制圆弧背景的画笔
    private Paint bgPaint;

    //进度条圆弧所在矩形
    private RectF mRectF;

    /**
     * circlePaint fills the end dot with the background colour, and circleStrokePaint outlines it
     * in the progress colour.
     */
    private Paint circlePaint;
    private Paint circleStrokePaint;

    /**
     * Extra inset, in pixels, between the view edge and the outside of the ring.
     */
    private int outMargin;
    //进度数
    private float progressNum;

    private float mRemainTime;
    private String mRemainTimeText = "";
    //最大数
    private float maxNum;

    /**
     * Angles are in degrees, clockwise from the 3 o'clock direction as Canvas.drawArc measures
     * them; the default of 270 starts at 12 o'clock.
     */
    private float startAngle;

    private float sweepAngle;

    //绘制字体画笔
    private Paint textPaint;

    //是否显示文字
    private boolean isShowText;

    private int textColor;

    private int textHeight;

    private float textSize;

    private ValueAnimator anim;
    /**
     * Filled part of the arc in degrees: 0 at the start of a countdown, rising to sweepAngle when
     * it reaches zero.
     */
    private float progressSweepAngle;
    /**
     * Read with getInteger, so the dot radius and its stroke width are raw pixels, not scaled
     * dimensions.
     */
    private int circleRadius;
    private int ciclrStrokeRadius;


    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.gl_GS_CircleBarView);
        progressColor = ta.getColor(R.styleable.gl_GS_CircleBarView_gl_cbv_progress_color, Color.parseColor("#2F9AFF"));
        bgColor = ta.getColor(R.styleable.gl_GS_CircleBarView_gl_cbv_bg_color, Color.parseColor("#4F5466"));
        startAngle = ta.getFloat(R.styleable.gl_GS_CircleBarView_gl_cbv_start_angle, 270);
        sweepAngle = ta.getFloat(R.styleable.gl_GS_CircleBarView_gl_cbv_sweep_angle, 360);
        barWidth = ta.getDimension(R.styleable.gl_GS_CircleBarView_gl_cbv_bar_width, GenseeUtils.dp2px(context, 10));
        circleRadius = ta.getInteger(R.styleable.gl_GS_CircleBarView_gl_cbv_radius, 18);
        ciclrStrokeRadius = ta.getInteger(R.styleable.gl_GS_CircleBarView_gl_cbv_stroke_radius, 15);
        isShowText = ta.getBoolean(R.styleable.gl_GS_CircleBarView_gl_cbv_isShowText, true);
        textColor = ta.getColor(R.styleable.gl_GS_CircleBarView_gl_cbv_textColor, 0xFF0000FF);
        textSize = ta.getDimension(R.styleable.gl_GS_CircleBarView_gl_cbv_textSize, GenseeUtils.dp2px(context, 18));
        ta.recycle();

        progressNum = 0;
        maxNum = 100;
        defaultSize = GenseeUtils.dp2px(context, 100);

        mRectF = new RectF();
        outMargin = GenseeUtils.dp2px(getContext(), 4);
        //圆环颜色
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        //宽度
        progressPaint.setStrokeWidth(barWidth);
        //设置为圆弧形状
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //圆环背景颜色
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        //宽度
        bgPaint.setStrokeWidth(barWidth);
        //端点为方形
        bgPaint.setStrokeCap(Paint.Cap.SQUARE);


        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(bgColor);

        circleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setStrokeWidth(ciclrStrokeRadius);
        circlePaint.setStrokeWidth(ciclrStrokeRadius);
        circleStrokePaint.setColor(progressColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //得到宽高
        int width = measureSize(defaultSize, widthMeasureSpec);
        int height = measureSize(defaultSize, heightMeasureSpec);

        // Both axes use measureSize with a 100 dp default, and the smaller result is used for both
        // sides, so the view is always square.
        int realSize = Math.min(width, height);

        setMeasuredDimension(realSize, realSize);

        // The arc rectangle is updated only when the side fits two bar widths; otherwise the
        // previous rectangle is kept, which is empty until the first fitting measure. Example: a
        // 200 px side, 30 px bar and 12 px margin give a rectangle from 27 to 173 on both axes.
        if (realSize >= 2 * barWidth) {
            mRectF.set(barWidth / 2 + outMargin, barWidth / 2 + outMargin, realSize - barWidth / 2 - outMargin, realSize - barWidth / 2 - outMargin);
        }
    }

    /**
     * duration is in seconds. Any previous animation is cancelled and its listeners removed first,
     * so only one countdown updates the view.
     */
    public void startAnimWithDuration(int duration, final AnimatorSimpleListener listener) {
        stopAnim();
        maxTime = duration;
        // Animates the remaining seconds downward, for example from 60 to 0 over 60000 ms.
        anim = ValueAnimator.ofFloat(duration, 0);
        anim.setDuration(duration * 1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // This must run before mRemainTime is overwritten below, because getTimerStr
                // compares the new value with the previous one stored there.
                mRemainTimeText = getTimerStr(value);

                if (listener != null)
                    listener.onTimeTextUpdate(mRemainTimeText);
                mRemainTime = value;
                // Example: with maxTime 60 and 45 s left, (60 - 45) / 60 * 360 gives 90 degrees
                // filled.
                progressSweepAngle = (float) (maxTime - mRemainTime) / maxTime * sweepAngle;
                invalidate();

            }
        });

        if (listener != null)
            anim.addListener(listener);
        anim.start();
    }

    /**
     * Supplies empty start, cancel and repeat callbacks, so subclasses still implement
     * onAnimationEnd and onTimeTextUpdate. One instance receives both the label updates and the
     * animator's lifecycle callbacks.
     */
    public abstract static class AnimatorSimpleListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        public abstract void onTimeTextUpdate(String timeText);

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制环形进度条背景
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, bgPaint);
        //绘制环形进度条
        canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, progressPaint);

        //绘制文字
        //文字横坐标
        int textX = (int) (canvas.getWidth() / 2 - textPaint.measureText(mRemainTimeText) / 2);
        // Subtracting the average of descent and ascent (ascent is negative) shifts the baseline
        // so the glyphs are centred vertically.
        int baseline = (int) (canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));
        if (isShowText) {
            canvas.drawText(mRemainTimeText, textX, baseline, textPaint);
        }

        float startPointradius = getWidth() / 2;
        float center = getHeight() / 2;

        // This matches the radius of the arc rectangle's centre line from onMeasure, so the dot
        // sits on the ring.
        float distance = startPointradius - barWidth / 2 - outMargin;

        float offLineAngle = startAngle + progressSweepAngle;

        // Example: at 270 degrees cos is 0 and sin is -1, and canvas y grows downward, so the dot
        // is drawn straight above the centre at the top of the ring.
        double radian = (offLineAngle * Math.PI) / 180;

        float circleX = (float) (startPointradius + distance * Math.cos(radian));
        float circleY = (float) (center + distance * Math.sin(radian));
        canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        canvas.drawCircle(circleX, circleY, circleRadius, circleStrokePaint);
    }

    private int maxTime;

    private String mTimeStr = "";

    /**
     * Turns seconds into zero-padded mm:ss, truncating fractions, so 65.4 becomes "01:05"; 100
     * minutes or more print with three digits. If the whole minute and second match the previous
     * remaining time and a string is cached, the cached string is returned instead of building a
     * new one.
     */
    private String getTimerStr(float remainTime) {
        float preRemainTime = mRemainTime;
        int preMinute = (int) (preRemainTime / 60);
        int preSecond = (int) (preRemainTime % 60);
        int minute = (int) (remainTime / 60);
        int second = (int) (remainTime % 60);
        if (preMinute == minute && preSecond == second && !TextUtils.isEmpty(mTimeStr)) {
            return mTimeStr;
        }

        StringBuilder time = new StringBuilder();
        if (minute < 10) {
            time.append("0");
        }

        time.append(minute);
        time.append(":");

        if (second < 10) {
            time.append("0");
        }

        time.append(second);
        mTimeStr = time.toString();
        return mTimeStr;
    }

    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the given size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
        // default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result;
    }


    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    /**
     * cancel runs before the listeners are removed, so a registered listener is still told about
     * the cancellation of a running countdown.
     */
    public void stopAnim() {
        if (anim != null) {
            anim.cancel();
            anim.removeAllUpdateListeners();
            anim.removeAllListeners();
            anim = null;
        }
    }
}
