/*
 * Shared player constants: the cache subfolder name used by VideoCache, an unset-position marker,
 * and watermark width and height.
 */
package com.weldemex.cloud.player.utils;

public class Const {

    public static final String EXO_PLAYER_CACHE = "resource-player-cache";

    public static final int PLAYER_UNSPECIFIED_POS = -1;

    public static final int WATERMARK_WIDTH = 200;

    public static final int WATERMARK_HEIGHT = 80;

}
