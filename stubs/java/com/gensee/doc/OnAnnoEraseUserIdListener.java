package com.gensee.doc;

/**
 * Stand-in for the Gensee SDK hook that names whose annotations the eraser may remove.
 */
public interface OnAnnoEraseUserIdListener {
    long getAnnoEraseUserId();
}
