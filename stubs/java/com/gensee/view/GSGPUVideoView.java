package com.gensee.view;

public class GSGPUVideoView extends android.view.SurfaceView {
}
