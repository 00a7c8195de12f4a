/*
 * Holds the user's own name, which RxNotify posts on RxBus for the watermark.
 */
package com.gensee.glivesdk.holder.watermark;

public class WaterMarkNameEvent {
    private final String name;

    public WaterMarkNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
