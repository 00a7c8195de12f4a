package com.gensee.view;

public class GSVideoView extends android.view.SurfaceView {
}
