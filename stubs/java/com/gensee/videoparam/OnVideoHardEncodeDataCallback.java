package com.gensee.videoparam;

public interface OnVideoHardEncodeDataCallback {
}
