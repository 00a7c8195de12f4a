package com.gensee.pdu;

import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the Gensee SDK free-pen annotation: keeps the drawable it is drawn with.
 */
public class AnnoFreepenEx {
    private static BitmapDrawable freepenExDrawable;

    public static void setFreepenExDrawable(BitmapDrawable drawable) {
        freepenExDrawable = drawable;
    }
}
