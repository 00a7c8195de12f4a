package com.weldemex.itemcard.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.weldemex.itemcard.databinding.ItemAiPersonalityBinding;
import com.weldemex.itemcard.utils.AIHelper;

/**
 * The AI tutor bar under an item card. Its close button switches the AI personality off.
 */
public class AIPersonalityView extends FrameLayout {
    public final ItemAiPersonalityBinding binding;

    public AIPersonalityView(Context context) {
        super(context);
        binding = ItemAiPersonalityBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivAiClose.setOnClickListener(v -> {
            AIHelper.setAIPersonalityValue(false);
            setVisibility(GONE);
        });
    }
}
