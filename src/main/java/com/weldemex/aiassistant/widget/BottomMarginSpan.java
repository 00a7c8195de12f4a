/*
 * Adds fixed space below each line the span covers by growing the line's descent by margin pixels;
 * margin 12 turns descent 8 into 20.
 */
package com.weldemex.aiassistant.widget;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class BottomMarginSpan implements LineHeightSpan {
    private final int margin;

    public BottomMarginSpan(int margin) {
        this.margin = margin;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        fm.descent += margin;
    }
}
