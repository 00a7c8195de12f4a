package com.gensee.master.flame.danmaku.controller;

/**
 * Stand-in for the Gensee SDK bullet-comment (danmaku) view.
 */
public interface IDanmakuView {
    boolean isPrepared();

    boolean isPaused();

    void pause();

    void resume();

    void clearDanmakusOnScreen();

    void release();

    void setVisibility(int visibility);
}
