package com.gensee.glivesdk.holder;

import android.view.View;

/**
 * The share panel of the pure-video (host camera) room.
 */
public class PureNewShareHolder extends NewShareHolder {

    public PureNewShareHolder(View rootView, Object value) {
        super(rootView, value);
    }
}
