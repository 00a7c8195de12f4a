/*
 * Carries one fixed flag: whether the watermark should be visible.
 */
package com.gensee.glivesdk.holder.watermark;

public class WaterMarkVisibleEvent {
    private final boolean visible;

    public WaterMarkVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
