package com.gensee.media;

/**
 * Stand-in for the Gensee SDK video sink that decoded frames are handed to.
 */
public interface IVideoIndication {
    void onReceiveFrame(byte[] data, int width, int height);
}
