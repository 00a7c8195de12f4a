package com.gensee.pdu;

import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the Gensee SDK pointer annotation: keeps the drawables it is drawn with.
 */
public class AnnoPointerEx {
    private static BitmapDrawable pointerCircleDrawable;
    private static BitmapDrawable pointerCrossDrawable;

    public static void setPointerCircleDrawable(BitmapDrawable drawable) {
        pointerCircleDrawable = drawable;
    }

    public static void setPointerCrossDrawable(BitmapDrawable drawable) {
        pointerCrossDrawable = drawable;
    }
}
