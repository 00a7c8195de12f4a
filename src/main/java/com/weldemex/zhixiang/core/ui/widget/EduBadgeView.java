/*
 * Builds the badge look in code (red background with 9dp corners, white 10sp centred text, 4dp
 * side padding, 18dp minimum width). Every text change passes through setText(CharSequence,
 * BufferType), which rewrites large counts before display and then sets visibility from the text
 * actually shown.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round red unread badge. It hides itself while its text is empty or "0", and shows "99+" for
 * counts above 99.
 */
public class EduBadgeView extends AppCompatTextView {

    public EduBadgeView(Context context) {
        this(context, null);
    }

    public EduBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFF4A4A);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                getResources().getDisplayMetrics()));
        setBackground(drawable);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(p, 0, p, 0);
        setMinWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        // Applies the visibility rule to the text the view holds once styling is done, such as
        // text from the layout.
        updateVisibility(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence shown = text;
        if (text != null) {
            try {
                // Text is trimmed before parsing: " 120 " shows "99+", "99" stays, and "abc" or ""
                // fails to parse and is shown unchanged.
                if (Integer.parseInt(text.toString().trim()) > 99) {
                    shown = "99+";
                }
            } catch (NumberFormatException ignored) {
                // not a count: shown as it is
            }
        }
        super.setText(shown, type);
        updateVisibility(shown);
    }

    private void updateVisibility(CharSequence text) {
        // The shown text is checked untrimmed, so only an exact "0" hides the badge; "99+" and any
        // other text keep it visible.
        boolean empty = text == null || text.length() == 0 || "0".contentEquals(text);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
