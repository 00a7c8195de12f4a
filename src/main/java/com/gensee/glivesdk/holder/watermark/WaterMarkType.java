package com.gensee.glivesdk.holder.watermark;

/**
 * How the mark is laid out: repeated over the whole view, or once in the middle.
 */
public enum WaterMarkType {
    TILE, SINGLE
}
