/*
 * Carries which WaterMarkType, tiled or single, the watermark should use; the value is not checked
 * for null.
 */
package com.gensee.glivesdk.holder.watermark;

public class WaterMarkTypeEvent {
    private final WaterMarkType waterMarkType;

    public WaterMarkTypeEvent(WaterMarkType waterMarkType) {
        this.waterMarkType = waterMarkType;
    }

    public WaterMarkType getWaterMarkType() {
        return waterMarkType;
    }
}
