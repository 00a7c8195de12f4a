/*
 * Shows a like icon and a dislike icon and reflects one rating state on them, taken from the XML
 * rate attribute at inflation or from setRate in code. The panel has no click handling of its own,
 * so callers change the state through setRate.
 */
package com.weldemex.aiassistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.weldemex.aiassistant.R;
import com.weldemex.aiassistant.databinding.AiLikePanelBinding;

/**
 * description: 点赞和点踩控件
 */
public class AIRatePanel extends LinearLayoutCompat {
    /**
     * Holds the two icons that setRate updates; created in init before any rate is applied.
     */
    private AiLikePanelBinding binding;

    public AIRatePanel(Context context) {
        super(context);
        init(context, null); // 最简单的构造函数，没有属性
    }

    public AIRatePanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs); // 处理XML属性
    }

    public AIRatePanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs); // 处理XML属性和默认样式
    }

    /**
     * With null attrs, as from the code constructor, setRate is not called and the icons keep
     * their layout defaults.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // 通过ViewBinding加载布局
        binding = AiLikePanelBinding.inflate(LayoutInflater.from(context), this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AILikePanel);
            try {
                // 从XML属性中获取rate属性
                int rate = a.getInt(R.styleable.AILikePanel_rate, 0);
                setRate(rate);
            } finally {
                a.recycle(); // 必须recycle，否则内存泄漏
            }
        }
    }

    /**
     * 通过代码更新ImageView的状态
     *
     * @param rate 状态值，0表示未选择，1表示选择like，2表示选择dislike
     */
    public void setRate(int rate) {
        // Values other than 0, 1 and 2 leave the icons unchanged. Case 0 shows both icons
        // unselected and tappable.
        switch (rate) {
            case 0: {
                binding.ivLike.setImageResource(R.drawable.ai_icon_like_normal);
                binding.ivLike.setEnabled(true);
                binding.ivDislike.setImageResource(R.drawable.ai_icon_dislike_normal);
                binding.ivDislike.setEnabled(true);
                break;
            }
            // The chosen icon is both shown pressed and disabled so it cannot be tapped again,
            // while the other stays tappable. For example, rate 1 gives a pressed, disabled like
            // and a normal, enabled dislike.
            case 1: {
                binding.ivLike.setImageResource(R.drawable.ai_icon_like_pressed);
                binding.ivLike.setEnabled(false);
                binding.ivDislike.setImageResource(R.drawable.ai_icon_dislike_normal);
                binding.ivDislike.setEnabled(true);
                break;
            }
            // Mirror of case 1: dislike is pressed and disabled, and like is normal and enabled.
            case 2: {
                binding.ivLike.setImageResource(R.drawable.ai_icon_like_normal);
                binding.ivLike.setEnabled(true);
                binding.ivDislike.setImageResource(R.drawable.ai_icon_dislike_pressed);
                binding.ivDislike.setEnabled(false);
                break;
            }

        }
    }
}
