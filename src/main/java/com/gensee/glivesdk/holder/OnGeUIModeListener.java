package com.gensee.glivesdk.holder;

/**
 * The live room's layout as holders need to know it.
 */
public interface OnGeUIModeListener {
    boolean isFullScreen();

    boolean isDocFullScreen();
}
