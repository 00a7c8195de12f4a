package com.weldemex.kuozhi.imserver.ui.presenter;

/**
 * The host's side of a chat screen (MessageListFragment.setPresenter): picking ("select") or
 * taking ("take") a photo to send, posting a question or discussion about the course or classroom,
 * whether IM is enabled for the school, and the dialog shown when recording is not allowed.
 */
public interface IMessageListPresenter {

    void selectPhoto(String type);

    void postQuestion();

    void postDiscuss();

    boolean isIMEnable();

    void showRequestAudioPermissionDialog();
}
