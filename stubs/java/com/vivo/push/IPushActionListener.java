package com.vivo.push;

/**
 * Stand-in for the vivo push action callback; state 0 means success.
 */
public interface IPushActionListener {

    void onStateChanged(int state);
}
