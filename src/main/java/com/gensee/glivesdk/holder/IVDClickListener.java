package com.gensee.glivesdk.holder;

/**
 * What the video and document views ask of the screen that lays them out (viewType tells which
 * view asks): the layout mode, whether the view is the one on top, showing or hiding the floating
 * buttons, and going full screen.
 */
public interface IVDClickListener {
    int getUIMode();

    boolean isTop(int viewType);

    void onFloatBtnShow(int viewType, int easeLevel);

    void onSwitchToFull(int viewType);

    void onFullContentSwitch(int switchMode);

    void onFullScreenVDClick(int viewType, boolean isPlayView);
}
