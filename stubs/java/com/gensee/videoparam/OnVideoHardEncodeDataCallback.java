package com.gensee.videoparam;

/**
 * Stand-in for the Gensee SDK hard-encoded video data callback. The stand-in has no encoder, so
 * nothing is ever handed to it.
 */
public interface OnVideoHardEncodeDataCallback {
}
