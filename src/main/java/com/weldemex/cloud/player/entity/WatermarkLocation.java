package com.weldemex.cloud.player.entity;

/**
 * Corner of the player the watermark sits in.
 */
public enum WatermarkLocation {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
