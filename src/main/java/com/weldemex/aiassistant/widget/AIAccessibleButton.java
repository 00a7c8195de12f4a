/*
 * A compound view that inflates its layout into itself and fills the icon and label from the two
 * attributes listed in ATTRS. getText reads back the label exactly as shown.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weldemex.aiassistant.databinding.AiAccessibleButtonBinding;

/**
 * A shortcut of the assistant screen: an icon (android:src) and the text it sends (android:text).
 */
public class AIAccessibleButton extends FrameLayout {
    /**
     * Values come back in this array's order, so index 0 is src and 1 is text;
     * obtainStyledAttributes needs the ids in ascending order, which holds here.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    public final AiAccessibleButtonBinding binding;

    public AIAccessibleButton(Context context) {
        this(context, null);
    }

    public AIAccessibleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AiAccessibleButtonBinding.inflate(LayoutInflater.from(context), this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Without android:text the label is set to null and shows empty.
            binding.tvAccessibleText.setText(a.getText(1));
            int icon = a.getResourceId(0, 0);
            // 0 means no src was given, so the layout's own image stays.
            if (icon != 0) {
                binding.ivIcon.setImageResource(icon);
            }
            // The array goes back to the pool and must not be read after this.
            a.recycle();
        }
    }

    public String getText() {
        return binding.tvAccessibleText.getText().toString();
    }
}
