/*
 * Carries one fixed flag: whether the watermark is enabled.
 */
package com.gensee.glivesdk.holder.watermark;

public class WaterMarkEnableEvent {
    private final boolean enable;

    public WaterMarkEnableEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
