package com.gensee.adapter;

import android.view.View;

/**
 * Stand-in for the Gensee SDK row holder: finds its views once and binds a row on demand.
 */
public abstract class AbstractViewHolder {

    public AbstractViewHolder(View view) {
        initView(view);
    }

    public abstract void initView(View view);

    public abstract void initValue(int position);
}
