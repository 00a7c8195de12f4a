package com.gensee.glivesdk.holder.medalpraise.medal;

/**
 * Tells whether the document (or users) tab is the one selected.
 */
public interface OnCheckSelectDocTabListener {
    boolean isSelectDocOrUserTab();
}
