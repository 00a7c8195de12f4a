package com.gensee.glivesdk.holder.reward.pad;

import android.view.View;

import com.gensee.glivesdk.holder.reward.AmountInputHolder;

/**
 * The custom reward amount on the pad screen.
 */
public class PadAmountInputHolder extends AmountInputHolder {

    public PadAmountInputHolder(View rootView, Object value) {
        super(rootView, value);
    }
}
