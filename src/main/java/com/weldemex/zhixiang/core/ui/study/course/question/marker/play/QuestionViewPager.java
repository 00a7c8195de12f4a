/*
 * Stops swiping by overriding both touch methods to return a flag without calling the ViewPager
 * touch handling, so the pager never scrolls from touches. When the flag is true, the events are
 * consumed instead of being passed on.
 */
package com.weldemex.zhixiang.core.ui.study.course.question.marker.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class QuestionViewPager extends ViewPager {

    /**
     * False by default, so the pager neither intercepts nor consumes touches, and its children get
     * them.
     */
    private boolean scrollable = false;

    public QuestionViewPager(Context context) {
        super(context);
    }

    public QuestionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable;
    }
}
