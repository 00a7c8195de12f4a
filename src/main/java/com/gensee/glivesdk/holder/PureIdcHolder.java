package com.gensee.glivesdk.holder;

import android.view.View;

/**
 * The line (IDC node) picker of the pure-video room.
 */
public class PureIdcHolder extends IdcHolder {

    public PureIdcHolder(View rootView, Object value) {
        super(rootView, value);
    }
}
