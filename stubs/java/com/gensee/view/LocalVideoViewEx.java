package com.gensee.view;

public class LocalVideoViewEx extends android.view.TextureView {
}
