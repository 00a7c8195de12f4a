package com.gensee.doc;

/**
 * Stand-in for the Gensee SDK annotation line width.
 */
public enum LINE_SIZE {
    L(2), M(4), H(8);

    private final int width;

    LINE_SIZE(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
