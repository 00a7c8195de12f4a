/*
 * Makes a view float over an activity and follow drags. The private constructor, reached through
 * Builder.build, adds the view to the content frame and installs itself as the view's touch
 * listener. onTouch then moves the view by translation only, so its laid-out position never
 * changes and every bound is computed against that position.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a floating view on top of an activity's content (bottom right at first) and lets the user
 * drag it; a short touch is still a click. With setNeedNearEdge(true) it settles against the
 * nearer side edge when let go. The view is kept inside the content area.
 */
public class FloatViewTouchHelper implements View.OnTouchListener {
    private final View mView;
    private final boolean isNeedNearEdge;
    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean isDragging;

    @SuppressLint("ClickableViewAccessibility")
    private FloatViewTouchHelper(Builder builder) {
        mView = builder.view;
        isNeedNearEdge = builder.needNearEdge;
        // The system touch slop separates a tap from a drag; movement that stays within it still
        // ends in a click.
        mTouchSlop = ViewConfiguration.get(builder.activity).getScaledTouchSlop();
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM);
        // The margins are 16 dp on three sides and 96 dp at the bottom; at density 3 that is 48
        // and 288 pixels.
        int margin = (int) (16 * builder.activity.getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin * 6);
        // The view must not have a parent yet, because addView rejects a view that already has
        // one.
        content.addView(mView, params);
        mView.setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View parent = (View) v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift any reference taken relative to the view.
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = v.getTranslationX();
                mStartY = v.getTranslationY();
                isDragging = false;
                // Returning true claims the gesture, so the move and up events that follow are
                // delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // With a slop of 24 pixels, a move of (15, 20) is 25 pixels away and starts the
                // drag; the flag then stays set until up or cancel.
                if (!isDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    isDragging = true;
                }
                if (isDragging && parent != null) {
                    // The bounds keep the view inside its parent: with a parent 1080 wide and the
                    // view laid out from 900 to 1040, the X translation stays between -900 and 40.
                    v.setTranslationX(clamp(mStartX + dx, -v.getLeft(), parent.getWidth() - v.getRight()));
                    v.setTranslationY(clamp(mStartY + dy, -v.getTop(), parent.getHeight() - v.getBottom()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    // The touch was consumed, so the click is raised here; otherwise a click
                    // listener would never run.
                    v.performClick();
                } else if (isNeedNearEdge && parent != null) {
                    float centerX = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
                    // Only X is animated, to the left or right edge depending on which half holds
                    // the view's center; Y stays where the drag left it.
                    float target = centerX < parent.getWidth() / 2f ? -v.getLeft() : parent.getWidth() - v.getRight();
                    v.animate().translationX(target).setDuration(200).start();
                }
                isDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                return true;
            default:
                return false;
        }
    }

    private static float clamp(float value, float min, float max) {
        // When min is greater than max, as with a view wider than its parent, min is returned.
        return Math.max(min, Math.min(max, value));
    }

    public static class Builder {
        private Activity activity;
        private View view;
        private boolean needNearEdge;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public FloatViewTouchHelper build() {
            return new FloatViewTouchHelper(this);
        }
    }
}
