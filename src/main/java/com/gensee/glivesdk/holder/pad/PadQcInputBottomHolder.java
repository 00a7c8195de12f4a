package com.gensee.glivesdk.holder.pad;

import android.view.View;

import com.gensee.glivesdk.holder.bottom.QcInputBottomHolder;

/**
 * The pad screen's input bar under its chat and Q&A lists.
 */
public class PadQcInputBottomHolder extends QcInputBottomHolder {

    public PadQcInputBottomHolder(View rootView, Object value) {
        super(rootView, value);
    }
}
