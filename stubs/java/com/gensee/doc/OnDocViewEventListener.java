package com.gensee.doc;

import com.gensee.pdu.IGSDocView;

/**
 * Stand-in for the Gensee SDK document view gesture listener.
 */
public interface OnDocViewEventListener {
    boolean onEndHDirection(IGSDocView ds, int flag, int position);

    boolean onDoubleClicked(IGSDocView ds);

    boolean onSingleClicked(IGSDocView ds);
}
