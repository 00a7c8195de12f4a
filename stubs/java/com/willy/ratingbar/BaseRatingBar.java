package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Stand-in for SimpleRatingBar's BaseRatingBar: the platform rating bar, five whole stars.
 */
public class BaseRatingBar extends AppCompatRatingBar {

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
    }
}
