package com.gensee.glivesdk.holder.qa.impl;

/**
 * Told when the room allows or forbids this user's questions.
 */
public interface OnQaSelfEnableListener {
    void onQaSelfEnable(boolean enable);
}
