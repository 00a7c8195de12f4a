package com.gensee.glivesdk.holder.reward.pad;

import android.view.View;

import com.gensee.glivesdk.holder.reward.TipEffectHolder;

/**
 * The reward effect of the pad screen.
 */
public class PadTipEffectHolder extends TipEffectHolder {

    public PadTipEffectHolder(View rootView, Object value) {
        super(rootView, value);
    }
}
