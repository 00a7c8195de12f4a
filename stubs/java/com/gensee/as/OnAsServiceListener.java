package com.gensee.as;

import android.content.Context;

/**
 * Stand-in for the Gensee SDK screen-share service listener.
 */
public interface OnAsServiceListener {
    void onAsRotationChanged(int rotation);

    /** Asks the sharer to confirm that the share should end (the end button then calls asEnd). */
    void showAsStopConfirmDialog(Context context);
}
