package com.gensee.glivesdk.holder.smallclass;

import com.gensee.glivesdk.holder.medalpraise.medal.MedalCount;

/**
 * Told when the medal count of a user on the small-class videos changes.
 */
public interface OnMedalsAskListener {
    void onNotifyMedalCount(MedalCount medalCount);
}
