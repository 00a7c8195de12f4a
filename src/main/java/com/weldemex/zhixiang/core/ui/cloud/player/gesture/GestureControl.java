/*
 * Each touch event on the view goes two ways. The GestureDetector only turns it into single and
 * double taps. A small state machine in onTouch handles drags: mMode, the down point and the last
 * y are reset on DOWN, set once on MOVE and cleared on UP or CANCEL. A listener set or replaced at
 * any time receives the results. The lock flag silences drag reports only; taps and the end of a
 * gesture still arrive.
 */
package com.weldemex.zhixiang.core.ui.cloud.player.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Reads the touches on the player's controller view. A drag is classified once it passes the touch
 * slop: sideways drags report (down x, current x); vertical drags on the left or right half report
 * (previous y, current y) so that each call is one step. Taps, double taps and the end of a gesture
 * are reported too. While locked, drags are not reported.
 */
public class GestureControl {

    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int LEFT_VERTICAL = 2;
    private static final int RIGHT_VERTICAL = 3;

    private final View mView;
    private final int mTouchSlop;
    private final GestureDetector mGestureDetector;
    private GestureListener mListener;
    private boolean mLockControl;
    private int mMode = NONE;
    private float mDownX;
    private float mDownY;
    private float mLastY;

    @SuppressLint("ClickableViewAccessibility")
    public GestureControl(Context context, View view) {
        mView = view;
        // A drag must move further than this many pixels before it is classified.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) {
                    mListener.onDoubleTap();
                }
                return true;
            }
        });
        mView.setOnTouchListener((v, event) -> onTouch(event));
    }

    public void setLockControl(boolean lockControl) {
        mLockControl = lockControl;
    }

    public void setOnGestureControlListener(GestureListener listener) {
        mListener = listener;
    }

    private boolean onTouch(MotionEvent event) {
        // The detector sees every event before the mode logic, so tap recognition runs whatever
        // the drag state is.
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                // Seeding mLastY with the down y makes the first vertical step measure from the
                // touch point itself.
                mDownY = mLastY = event.getY();
                mMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag is classified only once per gesture. A drag that later turns direction
                // keeps its first mode. With slop 16, dx 30 and dy 10 give HORIZONTAL. With dx 20
                // and dy 20, dy >= dx wins, so ties go vertical.
                if (mMode == NONE) {
                    float dx = Math.abs(event.getX() - mDownX);
                    float dy = Math.abs(event.getY() - mDownY);
                    if (dx > mTouchSlop && dx > dy) {
                        mMode = HORIZONTAL;
                    } else if (dy > mTouchSlop && dy >= dx) {
                        // The side comes from where the finger went down, not where it is now. On
                        // a 1080 px wide view, a down at x 400 is LEFT_VERTICAL even if the drag
                        // drifts right.
                        mMode = mDownX < mView.getWidth() / 2f ? LEFT_VERTICAL : RIGHT_VERTICAL;
                    }
                }
                // Classification and mLastY still update while locked. Unlocking in mid drag
                // therefore resumes with small steps instead of one jump from the down point.
                if (mListener != null && !mLockControl) {
                    if (mMode == HORIZONTAL) {
                        // Horizontal reports are cumulative from the down x. The vertical ones
                        // below are per move event, from the previous y.
                        mListener.onHorizontalDistance(mDownX, event.getX());
                    } else if (mMode == LEFT_VERTICAL) {
                        mListener.onLeftVerticalDistance(mLastY, event.getY());
                    } else if (mMode == RIGHT_VERTICAL) {
                        mListener.onRightVerticalDistance(mLastY, event.getY());
                    }
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end is reported only when a drag was classified, even while locked. A plain
                // tap never produces onGestureEnd.
                if (mMode != NONE && mListener != null) {
                    mListener.onGestureEnd();
                }
                mMode = NONE;
                break;
            default:
                break;
        }
        // Always consuming makes the view receive the whole event sequence, so its own click
        // handling is bypassed.
        return true;
    }

    public interface GestureListener {
        void onHorizontalDistance(float oldX, float newX);

        void onLeftVerticalDistance(float oldY, float newY);

        void onRightVerticalDistance(float oldY, float newY);

        void onGestureEnd();

        void onSingleTap();

        void onDoubleTap();
    }
}
