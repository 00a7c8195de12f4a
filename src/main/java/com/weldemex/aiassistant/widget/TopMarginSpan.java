/*
 * Adds fixed space above each line the span covers by raising its negative ascent; ascent -30 with
 * margin 10 becomes -40.
 */
package com.weldemex.aiassistant.widget;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class TopMarginSpan implements LineHeightSpan {
    private final int margin;

    public TopMarginSpan(int margin) {
        this.margin = margin;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        fm.ascent -= margin;
    }
}
