package com.gensee.videoparam;

/**
 * Stand-in for the Gensee SDK capture parameters.
 */
public class VideoParam {
    public int width = 320;
    public int height = 240;
    public int cameraIndex = 1;
    public int bitCount;
    public int fmt;
}
