package com.gensee.glivesdk.glive;

import android.content.Intent;

/**
 * A holder that started an activity for a result (screen capture permission, a picture) and
 * takes that result from its screen.
 */
public interface OnActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
