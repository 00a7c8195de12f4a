package com.weldemex.kuozhi.imserver.ui.listener;

import com.weldemex.kuozhi.imserver.listener.IMAudioRecordListener;

/**
 * What the message input view asks of its host: picking or taking a photo, posting a question or
 * discussion, whether IM is enabled, and showing voice input (after the host got the recording
 * permission it calls the listener's showSpeakButton).
 */
public interface InputViewControllerListener {

    void onSelectPhoto();

    void onTakePhoto();

    void onInputViewFocus(boolean focus);

    void postQuestion();

    void postDiscuss();

    boolean isIMEnable();

    void showAudioRecordLayout(IMAudioRecordListener listener);
}
