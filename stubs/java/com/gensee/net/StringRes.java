package com.gensee.net;

/**
 * Stand-in for the Gensee SDK string response callback of an HTTP action.
 */
public interface StringRes {
    void onRes(String res);

    void onConnectError(int code, String msg);
}
