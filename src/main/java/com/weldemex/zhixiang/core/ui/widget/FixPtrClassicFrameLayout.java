/*
 * Tracks each gesture from its down event and fixes its direction once the finger has moved past
 * the touch slop. Until then, and for vertical gestures, events take the pull-to-refresh dispatch.
 * After a horizontal decision, move, up and cancel events go through dispatchTouchEventSupper,
 * which passes them to the children without the pull handling.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Pull-to-refresh frame that leaves horizontal drags to its content (banners, pagers): once a drag
 * is clearly sideways, the events go straight to the children until the finger lifts.
 */
public class FixPtrClassicFrameLayout extends PtrClassicFrameLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;
    private boolean mDecided;

    public FixPtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public FixPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            // Each new gesture clears the decision, so a sideways drag does not carry over to the
            // next touch.
            case MotionEvent.ACTION_DOWN:
                mStartX = e.getX();
                mStartY = e.getY();
                mHorizontalDrag = false;
                mDecided = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDecided) {
                    float dx = Math.abs(e.getX() - mStartX);
                    float dy = Math.abs(e.getY() - mStartY);
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDecided = true;
                        // With a 16px slop, dx 20 and dy 10 make the drag horizontal; equal dx and
                        // dy count as vertical.
                        mHorizontalDrag = dx > dy;
                    }
                }
                if (mHorizontalDrag) {
                    return dispatchTouchEventSupper(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mHorizontalDrag) {
                    mHorizontalDrag = false;
                    // Clearing the flag ends the bypass with the gesture's last event.
                    return dispatchTouchEventSupper(e);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
