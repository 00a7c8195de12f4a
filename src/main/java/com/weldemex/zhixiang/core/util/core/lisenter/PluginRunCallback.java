package com.weldemex.zhixiang.core.util.core.lisenter;

import android.content.Intent;

/**
 * Fills the intent of a screen CoreEngine is about to start (extras, flags).
 */
public interface PluginRunCallback {
    void setIntentDate(Intent startIntent);
}
