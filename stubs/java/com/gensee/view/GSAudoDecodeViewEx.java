package com.gensee.view;

public class GSAudoDecodeViewEx extends android.view.SurfaceView {
}
