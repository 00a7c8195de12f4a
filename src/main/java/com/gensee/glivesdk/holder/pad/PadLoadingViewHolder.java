package com.gensee.glivesdk.holder.pad;

import android.view.View;

import com.gensee.glivesdk.holder.LoadingViewHolder;

/**
 * The loading cover of the pad screen.
 */
public class PadLoadingViewHolder extends LoadingViewHolder {

    public PadLoadingViewHolder(View rootView, Object value) {
        super(rootView, value);
    }
}
