package com.gensee.master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gensee.master.flame.danmaku.controller.IDanmakuView;

/**
 * Stand-in for the Gensee SDK bullet-comment (danmaku) view that layouts place under the ids the
 * UI casts to IDanmakuView: a plain View that shows nothing and keeps its paused state.
 */
public class DanmakuView extends View implements IDanmakuView {
    private boolean paused;
    private boolean released;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isPrepared() {
        return !released;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void clearDanmakusOnScreen() {
    }

    @Override
    public void release() {
        released = true;
    }
}
