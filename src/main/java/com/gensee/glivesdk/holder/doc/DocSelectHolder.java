package com.gensee.glivesdk.holder.doc;

import android.view.View;

import com.gensee.glivesdk.holder.BaseHolder;

/**
 * The host's document picker, opened over the document area.
 */
public class DocSelectHolder extends BaseHolder {

    public DocSelectHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        show(false);
    }

    @Override
    protected void initData(Object value) {
    }
}
