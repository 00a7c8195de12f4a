package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.gensee.media.IVideoIndication;

/**
 * Stand-in for the Gensee SDK video view: a plain SurfaceView; no video is decoded, so frames are
 * not shown.
 */
public class GSVideoView extends SurfaceView implements IVideoIndication {

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onReceiveFrame(byte[] data, int width, int height) {
    }
}
