package com.weldemex.zhixiang.commonlib.utils;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Null-safe reads of Serializable extras; callers cast the result.
 */
public final class IntentUtilsEx {

    private IntentUtilsEx() {
    }

    @SuppressWarnings("deprecation")
    public static Serializable getSerializableExtra(Intent intent, String key) {
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    @SuppressWarnings("deprecation")
    public static Serializable getSerializableExtra(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getSerializable(key);
    }
}
