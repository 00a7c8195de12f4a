package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.gensee.media.IVideoIndication;

/**
 * Stand-in for the Gensee SDK hardware-decoded video view: a plain SurfaceView; frames are not
 * shown.
 */
public class GSAudoDecodeViewEx extends SurfaceView implements IVideoIndication {

    public GSAudoDecodeViewEx(Context context) {
        super(context);
    }

    public GSAudoDecodeViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onReceiveFrame(byte[] data, int width, int height) {
    }
}
