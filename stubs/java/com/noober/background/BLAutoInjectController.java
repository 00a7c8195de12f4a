package com.noober.background;

/**
 * Stand-in for the BackgroundLibrary switch that lets the library inject into every inflated
 * view. Here the BL* views are plain views and nothing is injected; the flag is only kept.
 */
public class BLAutoInjectController {

    private static boolean sEnableAutoInject = true;

    public static void setEnableAutoInject(boolean enable) {
        sEnableAutoInject = enable;
    }
}
