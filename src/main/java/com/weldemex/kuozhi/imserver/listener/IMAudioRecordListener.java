package com.weldemex.kuozhi.imserver.listener;

/**
 * Handed to the host when the user asks for voice input; the host calls showSpeakButton once the
 * recording permission is granted.
 */
public interface IMAudioRecordListener {

    void showSpeakButton();
}
