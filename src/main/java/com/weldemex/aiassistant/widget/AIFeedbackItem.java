/*
 * A compound view that inflates its layout into itself and sets the face image and word from the
 * two attributes listed in ATTRS.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weldemex.aiassistant.databinding.ItemFeedbackBinding;

/**
 * One choice of the chat rating panel: a face (android:src) and its word (android:text).
 */
public class AIFeedbackItem extends FrameLayout {
    /**
     * Index 0 is src and 1 is text; obtainStyledAttributes needs the ids ascending, as here.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    public final ItemFeedbackBinding binding;

    public AIFeedbackItem(Context context) {
        this(context, null);
    }

    public AIFeedbackItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemFeedbackBinding.inflate(LayoutInflater.from(context), this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            binding.tvItemText.setText(a.getText(1));
            int face = a.getResourceId(0, 0);
            // 0 means no src, so the layout's default face stays.
            if (face != 0) {
                binding.ivFace.setImageResource(face);
            }
            // The array is pooled and must not be read after recycling.
            a.recycle();
        }
    }
}
