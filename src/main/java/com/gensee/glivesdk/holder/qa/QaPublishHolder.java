package com.gensee.glivesdk.holder.qa;

import android.view.View;

/**
 * The Q&A tab of a room joined as its host (publish mode).
 */
public class QaPublishHolder extends QaHolder {

    public QaPublishHolder(View rootView, Object value) {
        super(rootView, value);
    }
}
