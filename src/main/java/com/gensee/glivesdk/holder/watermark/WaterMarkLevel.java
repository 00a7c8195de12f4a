package com.gensee.glivesdk.holder.watermark;

/**
 * How strongly the mark shows: its text alpha.
 */
public enum WaterMarkLevel {
    LOW(40), MIDDLE(80), HIGHER(130);

    private final int alpha;

    WaterMarkLevel(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }
}
