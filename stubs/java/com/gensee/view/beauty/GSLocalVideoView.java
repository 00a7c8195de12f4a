package com.gensee.view.beauty;

public class GSLocalVideoView extends android.view.TextureView {
}
