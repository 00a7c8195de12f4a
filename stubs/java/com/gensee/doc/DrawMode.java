package com.gensee.doc;

/**
 * Stand-in for the Gensee SDK annotation tool.
 */
public enum DrawMode {
    PEN, ERASE
}
