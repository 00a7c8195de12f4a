package com.gensee.pdu;

/**
 * Stand-in for the Gensee SDK annotation undo/redo state listener.
 */
public interface OnReAndUndoListener {
    void onNextStepEnable(boolean enable);

    void onPreStepEnable(boolean enable);

    void onSwitchDocOrPage();
}
