package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.gensee.media.IVideoIndication;

/**
 * Stand-in for the Gensee SDK software-decoded video view: a plain SurfaceView that counts the
 * frames handed to it and shows nothing of them.
 */
public class GSGPUVideoView extends SurfaceView implements IVideoIndication {
    private int frames;

    public GSGPUVideoView(Context context) {
        super(context);
    }

    public GSGPUVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onReceiveFrame(byte[] data, int width, int height) {
        frames++;
    }

    /** Back to the empty picture. */
    public void renderDefault() {
        frames = 0;
    }
}
