package com.gensee.doc;

/**
 * Stand-in for the Gensee SDK document control mode: viewing or annotating.
 */
public enum CtrlMode {
    SIGHT, EDIT
}
