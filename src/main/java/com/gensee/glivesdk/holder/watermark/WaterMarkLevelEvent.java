package com.gensee.glivesdk.holder.watermark;

/**
 * The mark's strength as the room sends it: 0 low, 1 middle, 2 higher.
 */
public class WaterMarkLevelEvent {
    private final int waterMarkLevel;

    public WaterMarkLevelEvent(int waterMarkLevel) {
        this.waterMarkLevel = waterMarkLevel;
    }

    public int getWaterMarkLevel() {
        return waterMarkLevel;
    }
}
