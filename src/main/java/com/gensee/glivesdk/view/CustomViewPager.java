/*
 * ViewPager that decides in onInterceptTouchEvent whether to take a gesture from its children. It
 * records the down point, then leaves the gesture to the children while a second finger is down or
 * while OnDragScaleListener reported a drag or scale at the down. Otherwise it intercepts once
 * horizontal and vertical travel differ by at least the touch slop, gating left swipes with
 * bEnableScroll.
 */
package com.gensee.glivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {


     static final int NONE = 0;
     static final int DRAG = 1;
     static final int ZOOM = 2;
     /**
      * Set to ZOOM by a second finger and back to NONE by pointer up or a new down.
      */
     int mode = NONE;
    /**是否可以滑动的标记*/
    private boolean bEnableScroll = true;
    /**滑动手指左右的的距离大于该值认为是左右滑动*/
    private int mTouchSlop = 5;
    /**按下是时候记录手指坐标*/
    private int nDownX;/**按下是时候记录手指坐标*/
    private int nDownY;
    private OnDragScaleListener onDragScaleListener;
    private boolean isDragScale =false;

    public void setOnDragScaleListener(OnDragScaleListener onDragScaleListener) {
        this.onDragScaleListener = onDragScaleListener;
    }

    public CustomViewPager(Context context) {
        this(context,null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the default of 5 with the system slop for this display.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking removes the pointer index so POINTER_DOWN and POINTER_UP match for any finger.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN://按下时记录坐标 x,y值
                nDownY = (int) ev.getRawY();
                nDownX = (int) ev.getRawX();
                // Asked once per gesture; the answer holds until the next down.
                isDragScale = isDragScale();
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if(isDragScale)
                    return false;
                if(mode == ZOOM){
                    return false;
                }

                int yMove = (int) ev.getRawY() - nDownY;//计算移动偏移量
                int xMove = (int)ev.getRawX() - nDownX;
                // Example with slop 16: x -40, y 10 differ by 30, a left swipe returning
                // bEnableScroll; x 20, y 18 differ by 2, so ViewPager decides.
                if (Math.abs(Math.abs(xMove) - Math.abs(yMove)) >= mTouchSlop) {//横竖移动距离之差超过阈值
                    if (Math.abs(xMove) > Math.abs(yMove))//左右左右移动距离大于上下移动距离认为是左右浏览
                    {
                        if(xMove < 0){
                            //左划
                            return  bEnableScroll;

                        }else{
                            //右划
                            return  true;
                        }

                    }else{
                        //上下划
                        return true;

                    }

                }


                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // Gestures not settled above fall through to ViewPager's own interception.
        return super.onInterceptTouchEvent(ev);
    }


    public boolean isbEnableScroll() {
        return bEnableScroll;
    }

    /**
     * false stops interception of leftward swipes only; right and vertical swipes are still taken.
     */
    public void setbEnableScroll(boolean bEnableScroll) {
        this.bEnableScroll = bEnableScroll;
    }


    private boolean isDragScale(){
        return onDragScaleListener !=null && onDragScaleListener.isDragScale();
    }

    public interface OnDragScaleListener{
        boolean isDragScale();
    }
}
