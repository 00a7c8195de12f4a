package com.weldemex.kuozhi.imserver.listener;

/**
 * Told of the IM connection's state changes, always on the main thread: onConnect when a connect
 * attempt starts, onOpen when the server accepted it, onClose when it closed, onError when it
 * failed (a reconnect follows), onInvalid with the refused addresses when the server turned the
 * login down (no reconnect follows).
 */
public interface IMConnectStatusListener {

    void onError();

    void onClose();

    void onConnect();

    void onOpen();

    void onInvalid(String[] strings);
}
